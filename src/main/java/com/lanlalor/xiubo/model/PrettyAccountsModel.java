/*
 * Response model whose d payload is a list of PrettyAccount entries. The list is null until setD
 * or a direct assignment fills it, so check it before iterating.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.PrettyAccount;
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class PrettyAccountsModel extends BaseResponseModel {
    public ArrayList<PrettyAccount> d;

    public ArrayList<PrettyAccount> getD() {
        return d;
    }

    public void setD(ArrayList<PrettyAccount> d) {
        this.d = d;
    }

}
