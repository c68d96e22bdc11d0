package com.mirovel.yiqifei;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpRequest {

    /**
     * Posts param as the request's body and returns the reply's body. Throws when the server can't
     * be reached or the reply is not a success.
     */
    public static String sendPost(String url, String param) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(param.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
