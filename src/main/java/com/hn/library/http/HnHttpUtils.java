/*
 * Issues HTTP calls over one shared OkHttpClient. Each request method first has a builder add the
 * common parameters and resolve a relative path against a base URL. It then runs the call
 * synchronously inside Observable.create and emits a Pair of status code and body text. Handler
 * variants check connectivity first, subscribe themselves and turn that pair into onSuccess or
 * onFailure. Observable variants leave subscription and mapping, for example through NetMap, to
 * the caller. Every request carries the caller's tag so cancelRequest can find it.
 */
package com.hn.library.http;

import android.text.TextUtils;
import android.util.Pair;

import com.hn.library.App;
import com.hn.library.OkHttpFactory;
import com.hn.library.global.NetConstant;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnNetworkUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HnHttpUtils {
    /**
     * Built once in the static initializer and shared by every request and by cancelRequest. It is
     * public and non-final, so assigning it elsewhere changes which client later calls and
     * cancellations go through.
     */
    public static OkHttpClient okHttpClient;
    static {
        // Interceptors run in the order added, so the token and user-agent interceptors change the
        // request before the logging interceptor sees it. The logging interceptor is added without
        // a level being set.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        okHttpClient = OkHttpFactory.createBuilder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new UAInterceptor())
                .addInterceptor(logging)
                .build();
    }

    /**
     * Cancels every queued and running call whose request tag equals the given tag; a null tag
     * does nothing. A call built with a null tag never equals a String tag, so it is not matched.
     * Canceled calls surface as an IOException, which the handler variants filter out.
     */
    public static void cancelRequest(String tag) {
        if (tag == null) return;

        for (final Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (final Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /** A call ended by cancelRequest (or its closed socket) is no failure to report. */
    private static boolean isCanceled(Throwable e){
        // Matching ignores case, and a null message never matches because equalsIgnoreCase(null)
        // returns false.
        return (e instanceof IOException && "Canceled".equalsIgnoreCase(e.getMessage()))
                || (e instanceof SocketException && "Socket closed".equalsIgnoreCase(e.getMessage()));
    }

    /**
     * With no connection it returns at once through hnErr(2, ...) and builds no request. Otherwise
     * the call runs inside the Observable and its result reaches the handler through onNext or
     * onError. The Disposable from onSubscribe is not kept, so stopping the call goes through
     * cancelRequest and the tag.
     */
    public static void getRequest(String url,RequestParams params,String tag,HnResponseHandler httpResponseHandler){
        if(!HnUtils.checkConnectionOk(App.getApplication())){
            httpResponseHandler.hnErr(2,"连接失败，请检查网络是否正常");
            return;
        }
        // Observable.create routes any exception thrown here to onError, such as an IOException
        // from execute() or string(). The body is read in full before the pair is emitted.
        Observable.create(emitter -> {
                    Request request = createGetRequest(url,params, tag);
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    String data = response.body().string();
                    // Only onNext is signalled; no onComplete follows the pair.
                    emitter.onNext(new Pair<>(response.code(),data));
                })
                .compose(RxHelper.io_main())
                .subscribe(new Observer<Pair<Integer,String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Pair<Integer, String> integerStringPair) {
                        // Only status 200 counts as success. Any other code, other 2xx codes
                        // included, calls onFailure with a message-less Exception, and the body
                        // text is dropped.
                        if(integerStringPair.first == 200){
                            httpResponseHandler.onSuccess(integerStringPair.second,tag);
                        }else {
                            httpResponseHandler.onFailure(new Exception());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same filter as isCanceled, written out inline: a canceled call or a
                        // closed socket returns silently instead of reaching onFailure.
                        if(e instanceof IOException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().equalsIgnoreCase("Canceled")){
                            return;
                        }else if(e instanceof SocketException && !TextUtils.isEmpty(e.getMessage())
                                && e.getMessage().equalsIgnoreCase("Socket closed")){
                            return;
                        }
                        httpResponseHandler.onFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Cold Observable variant with no connectivity check and no scheduler: nothing runs until
     * subscription, and the blocking call then runs on the subscribing thread. The emitted
     * Pair<Integer,String> matches NetMap's input for mapping to a model.
     */
    public static Observable getRequest(String url,RequestParams params,String tag){
        return Observable.create(emitter -> {
            Request request = createGetRequest(url,params, tag);
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            String data = response.body().string();
            emitter.onNext(new Pair<>(response.code(),data));
        });
    }

    /**
     * 专门给日志上报用的请求
     */
    public static Observable getRequestLog(String url,RequestParams params,String tag){
        // Same as the Observable getRequest, but the request comes from createGetRequestLog. It
        // therefore carries the log parameters and resolves relative paths against
        // BASE_SERVER_LOG.
        return Observable.create(emitter -> {
            Request request = createGetRequestLog(url,params, tag);
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            String data = response.body().string();
            emitter.onNext(new Pair<>(response.code(),data));
        });
    }

    /**
     * Observable form of a POST built by createPostRequest. Like the Observable getRequest, it has
     * no connectivity check or scheduler.
     */
    public static Observable postRequest(String url,RequestParams params,String tag){
        return Observable.create(emitter -> {
            Request request = createPostRequest(url,params, tag);
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            String data = response.body().string();
            emitter.onNext(new Pair<>(response.code(),data));
        });
    }

    /**
     * Handler form of a POST built by createPostRequest. Connectivity check, status handling and
     * cancellation filtering match the handler getRequest, with isCanceled doing the filtering.
     */
    public static void postRequest(String url,RequestParams params,String tag,HnResponseHandler httpResponseHandler){
        if(!HnUtils.checkConnectionOk(App.getApplication())){
            httpResponseHandler.hnErr(2,"连接失败，请检查网络是否正常");
            return;
        }
        Observable.create(emitter -> {
            Request request = createPostRequest(url,params, tag);
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            String data = response.body().string();
            emitter.onNext(new Pair<>(response.code(),data));
        })
                .compose(RxHelper.io_main())
                .subscribe(new Observer<Pair<Integer,String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Pair<Integer, String> integerStringPair) {
                        if(integerStringPair.first == 200){
                            httpResponseHandler.onSuccess(integerStringPair.second,tag);
                        }else {
                            httpResponseHandler.onFailure(new Exception());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isCanceled(e)){
                            httpResponseHandler.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as the handler postRequest, but shopPostRequest resolves relative paths against
     * BASE_Shop instead of BASE_SERVER.
     */
    public static void postShopRequest(String url, RequestParams params, String tag, HnResponseHandler httpResponseHandler) {
        if(!HnUtils.checkConnectionOk(App.getApplication())){
            httpResponseHandler.hnErr(2,"连接失败，请检查网络是否正常");
            return;
        }
        Observable.create(emitter -> {
            Request request = shopPostRequest(url,params, tag);
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            String data = response.body().string();
            emitter.onNext(new Pair<>(response.code(),data));
        })
                .compose(RxHelper.io_main())
                .subscribe(new Observer<Pair<Integer,String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Pair<Integer, String> integerStringPair) {
                        if(integerStringPair.first == 200){
                            httpResponseHandler.onSuccess(integerStringPair.second,tag);
                        }else {
                            httpResponseHandler.onFailure(new Exception());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isCanceled(e)){
                            httpResponseHandler.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads one file as multipart form data through shopUpFileRequest, then reports the result
     * like postShopRequest. The request is built inside the Observable, so a file that cannot be
     * read fails through onError rather than by throwing here.
     */
    public static void postUpFileRequest(String url, File file,String tag, HnResponseHandler httpResponseHandler) {
        if(!HnUtils.checkConnectionOk(App.getApplication())){
            httpResponseHandler.hnErr(2,"连接失败，请检查网络是否正常");
            return;
        }
        Observable.create(emitter -> {
            Request request = shopUpFileRequest(url,file, tag);
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            String data = response.body().string();
            emitter.onNext(new Pair<>(response.code(),data));
        })
                .compose(RxHelper.io_main())
                .subscribe(new Observer<Pair<Integer,String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Pair<Integer, String> integerStringPair) {
                        if(integerStringPair.first == 200){
                            httpResponseHandler.onSuccess(integerStringPair.second,tag);
                        }else {
                            httpResponseHandler.onFailure(new Exception());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isCanceled(e)){
                            httpResponseHandler.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Adds the common GET parameters to params and turns path plus parameters into a full URL
     * through showHttpLog. A null params gets a new RequestParams. Otherwise the keys are put into
     * the caller's own object, so reusing that object carries them into later calls.
     */
    public static Request createGetRequest(String url,RequestParams params,String tag){
        //处理参数
        if(params == null){
            params = new RequestParams();
        }

        //处理公共参数
        String access_token = UserManager.getInstance().getToken();
        // access_token is sent only when a non-empty token exists; the other common keys are
        // always added. Unlike the POST builders, this one adds no versionCode.
        if(!TextUtils.isEmpty(access_token)){
            params.put("access_token", access_token);
        }
        params.put("app_os","Android");
        params.put("app_version",HnUtils.getVersionNameNotV(App.getApplication()));
        params.put("device_id",HnUtils.getUniqueid(App.getApplication()));

        //拼接完整url
        url = showHttpLog(params,url);

        return new Request.Builder()
                .get()
                .url(url)
                .tag(tag).build();
    }

    /**
     * 专门给日志上报用的请求
     */
    public static Request createGetRequestLog(String url,RequestParams params,String tag){
        //处理参数
        if(params == null){
            params = new RequestParams();
        }

        //处理公共参数
        params.put("network", HnNetworkUtils.getNetworkType().toString());
        params.put("model", android.os.Build.BRAND + "-" + android.os.Build.MODEL);
        params.put("system", "Android");
        params.put("app_version",HnUtils.getVersionNameNotV(App.getApplication()));
        params.put("versionCode",HnUtils.getVersionCode(App.getApplication()));
        params.put("app_id", "100001");
        params.put("APIVersion", "0.6.0");
        params.put("time", System.currentTimeMillis());
        // getUser() is dereferenced directly, so it must return a non-null user before a log
        // request is built.
        params.put("__topic__", UserManager.getInstance().getUser().getUser_id());

        //拼接完整url
        url = showHttpLogLog(params,url);

        return new Request.Builder()
                .get()
                .url(url)
                .tag(tag).build();
    }

    /**
     * Builds a form-urlencoded POST: the common parameters, versionCode included, go into params,
     * which RequestParams.httpFormat serialises as the body. As with GET, a passed params object
     * is modified in place.
     */
    public static Request createPostRequest(String url,RequestParams params,String tag){
        //处理参数
        if(params == null){
            params = new RequestParams();
        }

        //处理公共参数
        String access_token = UserManager.getInstance().getToken();
        if(!TextUtils.isEmpty(access_token)){
            params.put("access_token", access_token);
        }
        params.put("app_os","Android");
        params.put("app_version",HnUtils.getVersionNameNotV(App.getApplication()));
        params.put("versionCode",HnUtils.getVersionCode(App.getApplication()));
        params.put("device_id",HnUtils.getUniqueid(App.getApplication()));

        // The check is on the start of the URL only. A path such as user/info becomes BASE_SERVER
        // + user/info, while anything starting with http, https included, is used as given.
        if(!url.startsWith("http")){
            url = NetConstant.BASE_SERVER + url;
        }

        return new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), RequestParams.httpFormat(params,false)))
                .url(url)
                .tag(tag).build();
    }

    /**
     * Identical to createPostRequest, except that relative paths are joined to BASE_Shop.
     */
    public static Request shopPostRequest(String url,RequestParams params,String tag){
        //处理参数
        if(params == null){
            params = new RequestParams();
        }

        //处理公共参数
        String access_token = UserManager.getInstance().getToken();
        if(!TextUtils.isEmpty(access_token)){
            params.put("access_token", access_token);
        }
        params.put("app_os","Android");
        params.put("app_version",HnUtils.getVersionNameNotV(App.getApplication()));
        params.put("versionCode",HnUtils.getVersionCode(App.getApplication()));
        params.put("device_id",HnUtils.getUniqueid(App.getApplication()));

        if(!url.startsWith("http")){
            url = NetConstant.BASE_Shop + url;
        }

        return new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), RequestParams.httpFormat(params,false)))
                .url(url)
                .tag(tag).build();

    }

    /**
     * Sends the file as a form part named file, under its own file name, followed by the common
     * fields as plain form parts; RequestParams is not used here. versionCode is turned into text
     * with +"" because addFormDataPart takes strings.
     */
    public static Request shopUpFileRequest(String url, File file,String tag) {
        String access_token = UserManager.getInstance().getToken();
        RequestBody fileBody =
                new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file))
                .addFormDataPart("access_token", access_token)
                .addFormDataPart("app_os", "Android")
                .addFormDataPart("app_version", HnUtils.getVersionNameNotV(App.getApplication()))
                .addFormDataPart("versionCode", HnUtils.getVersionCode(App.getApplication())+"")
                .addFormDataPart("device_id", HnUtils.getUniqueid(App.getApplication())).build();

        // Relative paths resolve against BASE_Shop, as in shopPostRequest.
        if(!url.startsWith("http")){
            url = NetConstant.BASE_Shop + url;
        }

        return new Request.Builder()
                .post(fileBody)
                .url(url)
                .tag(tag).build();
    }

    /**
     * 拼接带参数的完整 get 请求 url
     */
    public static String showHttpLog(RequestParams params, String url){
        // Example: with params holding app_os=Android and url user/info, the result is BASE_SERVER
        // + user/info? + the httpFormat output. With empty params the ? and query are left off and
        // only the base is added. A URL already starting with http, in any letter case, keeps its
        // own host.
        if(params.size() > 0){
            if(url.toLowerCase().startsWith("http")){
                url = url + "?" + RequestParams.httpFormat(params, true);
            }else {
                url = NetConstant.BASE_SERVER + url + "?" + RequestParams.httpFormat(params, true);
            }
        }else {
            if(!url.toLowerCase().startsWith("http")){
                url = NetConstant.BASE_SERVER + url;
            }
        }
        return url;
    }

    /**
     * Same URL assembly as showHttpLog, but relative paths are joined to BASE_SERVER_LOG.
     */
    public static String showHttpLogLog(RequestParams params, String url){
        if(params.size() > 0){
            if(url.toLowerCase().startsWith("http")){
                url = url + "?" + RequestParams.httpFormat(params, true);
            }else {
                url = NetConstant.BASE_SERVER_LOG + url + "?" + RequestParams.httpFormat(params, true);
            }
        }else {
            if(!url.toLowerCase().startsWith("http")){
                url = NetConstant.BASE_SERVER_LOG + url;
            }
        }
        return url;
    }
}
