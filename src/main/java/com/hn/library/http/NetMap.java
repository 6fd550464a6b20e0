/*
 * Maps the status-and-body pair emitted by HnHttpUtils to a typed response model, turning failures
 * into exceptions. A non-200 status throws at once. Otherwise the body is parsed twice with
 * HnUtils.gson: first as BaseResponseModel to read c, then as the requested class. Code 201 ends
 * in NetException, and so does 403, after a navigation is posted. Codes 10001 and 10077 post
 * EventBus events but still return the model.
 */
package com.hn.library.http;

import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.hn.library.App;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnUtils;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class NetMap<T extends BaseResponseModel> implements Function<Pair<Integer, String>, T> {
    public Class<T> cls;

    public NetMap(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T apply(Pair<Integer, String> response) throws Exception {
        if (response.first != 200) {
            throw new Exception();
        }
        return dealSuccess(response.second);
    }

    private T dealSuccess(String data) throws Exception {
        BaseResponseModel model = null;
        // 做统一登录失效处理
        try {
            // The first parse only serves to read c, so 201 and 403 are rejected before the full
            // model is built. Any exception from this parse, not only JSON errors, becomes
            // ERR_PARSE.
            model = HnUtils.gson.fromJson(data, BaseResponseModel.class);
        } catch (Exception e) {
            throw new NetException(HnResponseHandler.ERR_PARSE,"开发人员紧急维护中");
        }

        if (model==null || String.valueOf(model.getC()).equals("")){
            throw new NetException(HnResponseHandler.ERR_PARSE,"开发人员紧急维护中");
        }
        int c = model.getC();
        if (c==201){
            throw new NetException(201,model.getM());
        }
        if(c == 403){//没有登录
            // The navigation is posted through App.getMainHandler() and runs later, while the
            // NetException below is thrown at once, so both the caller's error path and the
            // navigation take place.
            App.getMainHandler().post(()->{
                ARouter.getInstance().build("/main/HnLoginTypeSelectActivity","app").navigation();
            });
            throw new NetException(-1,"没有登录！");
        }

        T t = null;
        try{
            // Only JsonParseException is mapped to ERR_PARSE here; other runtime errors from this
            // parse propagate unchanged.
            t = HnUtils.gson.fromJson(data, cls);
        } catch (JsonParseException e) {
            throw new NetException(HnResponseHandler.ERR_PARSE,"开发人员紧急维护中");
        }

        if (t==null || String.valueOf(model.getC()).equals("")){
            throw new NetException(HnResponseHandler.ERR_PARSE,"开发人员紧急维护中");
        }

        // 表示token过期
        if (10001==t.getC()) {
            EventBus.getDefault().post(new EventBusBean(0, "LoginFailure",t));
        }
        // 用户状态异常，通知 UserUnRegister
        if (10077==t.getC()) {
            EventBus.getDefault().post(new EventBusBean(0, "UserUnRegister",t.getM()));
        }
        return t;
    }

}
