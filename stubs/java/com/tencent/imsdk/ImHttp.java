// Part of the Tencent IM SDK stand-in: the plain-HTTP calls to the server stand-in ({base}/im/...),
// answered as {"c":0,"m":"","d":...}. Called on the SDK's background thread only.
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class ImHttp {
    static final class ImException extends Exception {
        final int code;

        ImException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Code reported when the server can't be reached or answers something unreadable. */
    static final int ERR_NETWORK = 6012;

    private ImHttp() {
    }

    static JSONObject get(String base, String path, Map<String, String> params) throws ImException {
        return call(base + path + "?" + form(params), null);
    }

    static JSONObject post(String base, String path, Map<String, String> params) throws ImException {
        return call(base + path, form(params));
    }

    private static String form(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static JSONObject call(String url, String body) throws ImException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            if (status != 200) throw new ImException(ERR_NETWORK, "HTTP " + status);
            JSONObject answer = new JSONObject(read(conn.getInputStream()));
            int c = answer.optInt("c", -1);
            if (c != 0) throw new ImException(c, answer.optString("m"));
            JSONObject d = answer.optJSONObject("d");
            return d == null ? new JSONObject() : d;
        } catch (IOException | JSONException e) {
            throw new ImException(ERR_NETWORK, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static JSONArray elemsToJson(TIMMessage msg) throws JSONException {
        JSONArray arr = new JSONArray();
        for (TIMElem elem : msg.elems) {
            JSONObject o = new JSONObject();
            if (elem instanceof TIMTextElem) {
                o.put("type", "Text").put("text", ((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMCustomElem) {
                TIMCustomElem c = (TIMCustomElem) elem;
                o.put("type", "Custom").put("data", new String(c.getData(), StandardCharsets.UTF_8))
                        .put("desc", c.getDesc()).put("ext", new String(c.getExt(), StandardCharsets.UTF_8));
            } else if (elem instanceof TIMImageElem) {
                o.put("type", "Image").put("path", ((TIMImageElem) elem).getPath());
            } else {
                continue;
            }
            arr.put(o);
        }
        return arr;
    }

    /** A pulled item; elements of unknown types are left out. */
    static TIMMessage messageFromJson(JSONObject item) {
        TIMMessage m = new TIMMessage();
        m.msgId = item.optString("msgId");
        m.seq = item.optLong("seq");
        m.sender = item.optString("sender");
        m.peer = item.optString("peer");
        m.time = item.optLong("time");
        m.status = TIMMessageStatus.SendSucc;
        m.read = item.optBoolean("read", false);
        JSONArray elems = item.optJSONArray("elems");
        for (int i = 0; elems != null && i < elems.length(); i++) {
            JSONObject o = elems.optJSONObject(i);
            if (o == null) continue;
            String type = o.optString("type");
            if ("Text".equals(type)) {
                TIMTextElem t = new TIMTextElem();
                t.setText(o.optString("text"));
                m.addElement(t);
            } else if ("Custom".equals(type)) {
                TIMCustomElem c = new TIMCustomElem();
                c.setData(o.optString("data").getBytes(StandardCharsets.UTF_8));
                c.setDesc(o.optString("desc"));
                c.setExt(o.optString("ext").getBytes(StandardCharsets.UTF_8));
                m.addElement(c);
            } else if ("Image".equals(type)) {
                TIMImageElem img = new TIMImageElem();
                img.setPath(o.optString("path"));
                m.addElement(img);
            }
        }
        return m;
    }
}
