/*
 * Fetches a URL over HttpURLConnection and returns the whole body as UTF-8 text, turning every I/O
 * failure into an empty string.
 */
package com.pelbelia.photoframes.fx.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebRequest {

    /**
     * Returns the body of the answer to url (method 1 is a GET, else a POST), or "" when the server
     * can't be reached.
     */
    public String makeWebServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s each for connecting and for a read, so an unreachable host fails in bounded
            // time.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method == 1 ? "GET" : "POST");
            // getInputStream throws an IOException for HTTP error statuses, so those also end in
            // "".
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies until read reports the end of the stream with -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Runs after try-with-resources has closed the stream.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
