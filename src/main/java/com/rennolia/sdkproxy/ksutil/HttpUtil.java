/*
 * Sends a form-encoded POST through HttpURLConnection and returns the whole response body as a
 * UTF-8 string, leaving every network failure to the caller as an IOException.
 */
package com.rennolia.sdkproxy.ksutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * 以表单(UTF-8)方式 POST, 返回响应正文; 请求失败时抛出 IOException
     */
    public static String doHttpPost(Map<String, String> params, String url) throws IOException {
        // Each key and value is URL-encoded as UTF-8 and the pairs are joined with & in the map's
        // iteration order; a null value is sent empty, e.g. {a=x y, b=null} gives a=x+y&b=.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append("&");
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        byte[] data = body.toString().getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Connecting may take up to 10 s and each read up to 15 s before a timeout exception
            // is thrown.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Fixed-length streaming sends the body without buffering it and sets Content-Length
            // from data.length, so exactly those bytes must be written.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();

            // getInputStream throws an IOException for error status codes such as 4xx or 5xx, so
            // those replies reach the caller as exceptions, not as a body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                result.write(buf, 0, n);
            }
            in.close();
            return result.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
