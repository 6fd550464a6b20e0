/*
 * Runs a real round trip through the app's HTTP client. A JDK HttpServer on a free local port
 * decrypts each request, records the raw wire text and the decoded form fields, and answers with
 * encrypted JSON that echoes pk_id. startServer points the app's base URL at that port before each
 * test, so HnHttpUtils builds requests against it. The test then checks that neither the POST body
 * nor the GET query carries the plain form, that the server saw the right fields, and that the
 * answer reaches the caller decrypted and parseable.
 */
package com.hn.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hn.library.HnBaseApplication;
import com.hn.library.OkHttpFactory;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The client from OkHttpFactory against a server on 127.0.0.1 that opens and seals bodies with the
 * agreed AES rules (key "YOUR_HTTP_KEY" zero-padded to 32 bytes, zero IV, CBC/PKCS5, URL-safe Base64
 * without padding), written here independently of the app's HttpEncrypt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HnBaseApplication.class)
public class EncryptedExchangeTest {

    private HttpServer server;
    // written on the server's thread, read on the test's
    private final Map<String, String> lastParams = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * These are volatile because the handler thread writes them. execute() returns only after the
     * handler has sent its answer, so the test reads the values from its own request.
     */
    private volatile String lastRawQuery;
    private volatile String lastRawBody;

    private static Cipher cipher(int mode) throws Exception {
        // Arrays.copyOf pads a shorter key with zero bytes, or cuts a longer one, to exactly 32
        // bytes, which selects AES-256.
        byte[] key = Arrays.copyOf("YOUR_HTTP_KEY".getBytes(StandardCharsets.UTF_8), 32);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return c;
    }

    static String serverDecrypt(String s) throws Exception {
        // Java's URL-safe decoder accepts input without '=' padding, so the client's unpadded text
        // decodes as is. A wrong key or cut text fails in doFinal, and the handler then answers
        // 400.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getUrlDecoder().decode(s)), StandardCharsets.UTF_8);
    }

    static String serverEncrypt(String s) throws Exception {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(s.getBytes(StandardCharsets.UTF_8)));
    }

    private void parseForm(String form) throws Exception {
        lastParams.clear();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' makes indexOf return -1 and substring throw, which also ends in a
            // 400. Keys and values are percent-decoded, so '&' and non-ASCII text come back whole.
            lastParams.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back from getAddress when
        // the base URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // only the calls under test (the app asks /user/profile/index on its own at start)
        server.createContext("/v1/pk/", exchange -> {
            try {
                String form;
                if ("GET".equals(exchange.getRequestMethod())) {
                    lastRawQuery = exchange.getRequestURI().getRawQuery();
                    // The query is expected as a single data= field. The URL-safe Base64 alphabet
                    // needs no percent-decoding, so the raw text after the prefix is the cipher
                    // text.
                    form = serverDecrypt(lastRawQuery.substring("data=".length()));
                } else {
                    InputStream in = exchange.getRequestBody();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                    lastRawBody = buf.toString("UTF-8");
                    form = serverDecrypt(lastRawBody);
                }
                parseForm(form);
                // Echoing the received pk_id lets the test tie each answer to its own request.
                String json = "{\"c\":0,\"m\":\"\",\"d\":{\"pk_id\":\"" + lastParams.get("pk_id") + "\",\"msg\":\"你好\"}}";
                byte[] out = serverEncrypt(json).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            } catch (Exception e) {
                // A length of -1 sends no body, so a decryption or parsing failure shows up on the
                // client as a bare 400.
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
            }
        });
        server.start();
        HnPrefUtils.setString("NetConstant", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1");
        // load() rereads the saved setting, so the URL stored just before takes effect for the
        // requests built in the test.
        NetConstant.load();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postAndGetGoOutEncryptedAndAnswersComeBackDecrypted() throws Exception {
        OkHttpClient client = OkHttpFactory.createBuilder().build();

        RequestParams params = new RequestParams();
        params.put("pk_id", "p-7");
        // The '&' and the non-ASCII characters check that form encoding and encryption keep the
        // value intact end to end.
        params.put("note", "秀播 & co");
        try (Response post = client.newCall(HnHttpUtils.createPostRequest("/pk/pkv2/inviteFriend", params, "t")).execute()) {
            assertEquals(200, post.code());
            assertFalse("the body on the wire is not the plain form", lastRawBody.contains("pk_id"));
            assertEquals("p-7", lastParams.get("pk_id"));
            assertEquals("秀播 & co", lastParams.get("note"));
            assertEquals("Android", lastParams.get("app_os"));
            CommResponModel model = new NetMap<>(CommResponModel.class)
                    .apply(new android.util.Pair<>(post.code(), post.body().string()));
            assertEquals("p-7", model.getD().getPk_id());
            assertEquals("你好", model.getD().getMsg());
        }

        RequestParams query = new RequestParams();
        query.put("pk_id", "g-1");
        try (Response get = client.newCall(HnHttpUtils.createGetRequest("/pk/pkv2/info", query, "t")).execute()) {
            assertTrue(lastRawQuery, lastRawQuery.startsWith("data=") && !lastRawQuery.contains("pk_id"));
            assertEquals("g-1", lastParams.get("pk_id"));
            assertTrue(get.body().string().contains("\"pk_id\":\"g-1\""));
        }
    }
}
