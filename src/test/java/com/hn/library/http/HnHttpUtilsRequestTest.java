/*
 * Builds requests with HnHttpUtils without sending them, then checks where they point and what
 * they carry. The setup stores a local base URL and a shop URL, reloads NetConstant and installs a
 * logged-in user with a token. Each built URL or form should therefore carry that token plus the
 * common fields, and the user is cleared again after each test.
 */
package com.hn.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hn.library.HnBaseApplication;
import com.hn.library.global.NetConstant;
import com.hn.library.model.HnLoginBean;
import com.hn.library.user.UserManager;
import com.hn.library.utils.HnPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** How HnHttpUtils builds a request: base URL from the settings, common parameters, GET query and POST form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HnBaseApplication.class)
public class HnHttpUtilsRequestTest {

    @Before
    public void pointAtLocalServerAndLogIn() {
        // Nothing listens on 8089; the requests are only built and inspected, never executed.
        HnPrefUtils.setString("NetConstant", "http://127.0.0.1:8089/v1");
        HnPrefUtils.setString("NetShopUrl", "http://127.0.0.1:8089/shop");
        NetConstant.load();
        HnLoginBean user = new HnLoginBean();
        user.setAccess_token("tok123");
        UserManager.getInstance().mUser = user;
    }

    @After
    public void logOut() {
        UserManager.getInstance().mUser = null;
    }

    @Test
    public void getPutsBusinessAndCommonParametersInTheQueryOfTheConfiguredServer() {
        RequestParams params = new RequestParams();
        params.put("page", 2);
        params.put("nick", "秀 播&1");
        Request request = HnHttpUtils.createGetRequest("/user/profile/index", params, "tagA");

        HttpUrl url = request.url();
        assertEquals("GET", request.method());
        assertEquals("127.0.0.1", url.host());
        assertEquals(8089, url.port());
        assertEquals("/v1/user/profile/index", url.encodedPath());
        assertEquals("2", url.queryParameter("page"));
        // queryParameter returns the decoded value, so the space, the '&' and the non-ASCII text
        // must survive URL encoding.
        assertEquals("秀 播&1", url.queryParameter("nick"));
        assertEquals("tok123", url.queryParameter("access_token"));
        assertEquals("Android", url.queryParameter("app_os"));
        assertTrue(url.queryParameterNames().contains("app_version"));
        assertTrue(url.queryParameter("device_id").length() > 0);
        assertEquals("tagA", request.tag());
    }

    @Test
    public void postSendsAFormWithVersionCodeAndLeavesFullUrlsAlone() throws Exception {
        RequestParams params = new RequestParams();
        params.put("content", "a=b&c d");
        Request request = HnHttpUtils.createPostRequest("/live/live/follow", params, "tagB");

        assertEquals("POST", request.method());
        assertEquals("http://127.0.0.1:8089/v1/live/live/follow", request.url().toString());
        assertTrue(request.body().contentType().toString().startsWith("application/x-www-form-urlencoded"));
        String form = EncryptInterceptor.requestBodyToString(request.body());
        // Business fields come first, then the common ones. In form encoding, '=' becomes %3D, '&'
        // becomes %26 and a space becomes '+'.
        assertTrue(form, form.startsWith("content=a%3Db%26c+d&access_token=tok123&app_os=Android&app_version="));
        assertTrue(form, form.contains("&versionCode="));
        assertTrue(form, form.contains("&device_id="));

        // Shop requests use the separate shop base URL, and null parameters are accepted.
        Request shop = HnHttpUtils.shopPostRequest("/order/list", null, "t");
        assertEquals("http://127.0.0.1:8089/shop/order/list", shop.url().toString());
        // A path that already starts with http is used as the whole URL, with no base prepended.
        Request full = HnHttpUtils.createPostRequest("http://127.0.0.1:9/x", null, "t");
        assertEquals("http://127.0.0.1:9/x", full.url().toString());
    }

    @Test
    public void withoutASettingTheProductionServerIsUsedAndNoTokenIsSent() {
        // Clearing every saved preference removes the server setting, so load() falls back to
        // DEFAULT_SERVER. With no user set, no access_token is added.
        HnPrefUtils.sp.edit().clear().commit();
        NetConstant.load();
        UserManager.getInstance().mUser = null;
        Request request = HnHttpUtils.createGetRequest("/user/app/config", null, "c");
        assertTrue(request.url().toString().startsWith(NetConstant.DEFAULT_SERVER + "/user/app/config?"));
        assertEquals(null, request.url().queryParameter("access_token"));
    }
}
