package com.example.user.alatiffy.WS;

import com.example.user.alatiffy.constant.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts form-encoded parameters to a page of the web service and returns the reply body.
 */
public class RestFullWS {

    /**
     * Applied both to connecting and to each read of the reply: 30 seconds.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * params is an already encoded form string such as "a=1&b=2"; page is the file name under
     * Constant.WS_PATH. Throws IOException when the server cannot be reached or answers with a
     * status outside 2xx.
     */
    public static String serverRequest(String params, String page) throws IOException {
        URL url = new URL(Constant.WS_HTTP + "://" + Constant.WS_DOMAIN_NAME + Constant.WS_PATH + page);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // A null params string sends an empty body.
            byte[] body = (params == null ? "" : params).getBytes("UTF-8");
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is counted in bytes, not characters; for example, "é" counts as 2. The
            // body is streamed with a matching Content-Length.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            // The status is read before getInputStream, which throws for error statuses. This way
            // the IOException names the status code.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, read);
                }
                return reply.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // The connection is released on every path, including a thrown exception.
            connection.disconnect();
        }
    }
}
