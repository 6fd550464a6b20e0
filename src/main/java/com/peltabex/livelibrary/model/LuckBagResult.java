/*
 * Serializable response model whose DBean pairs one LuckBagUserBean in anchor with a List of
 * LuckBagUserBean in user. Both stay null until set, and the class has no other logic.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class LuckBagResult extends BaseResponseModel implements Serializable {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {

        public LuckBagUserBean anchor;
        public List<LuckBagUserBean> user;

        public LuckBagUserBean getAnchor() {
            return anchor;
        }

        public void setAnchor(LuckBagUserBean anchor) {
            this.anchor = anchor;
        }

        public List<LuckBagUserBean> getUser() {
            return user;
        }

        public void setUser(List<LuckBagUserBean> user) {
            this.user = user;
        }
    }
}
