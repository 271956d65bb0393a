/*
 * Stand-in for the app maker's own content library (com.mylibrary, served by no registry). It asks
 * the content server (stubs/server/ContentServer.java, or any server at MyLib.server) for a category
 * over HTTP on a background thread and hands the body to the listener on the main thread.
 */
package com.mylibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyLib {

    /**
     * Address of the content server; the category is appended to it. Set by the system property
     * "mylib.server", else this machine's port 8080.
     */
    public static String server = System.getProperty("mylib.server", "http://localhost:8080/");

    public interface MyListener {
        void onFail(String s);

        void onSuccess(String s);
    }

    /**
     * Starts the request at once. category is already URL-encoded by the caller; page is not sent.
     */
    public MyLib(Context context, final String category, String page, final MyListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String reason;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + category).openConnection();
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        body = read(connection.getInputStream());
                    }
                    reason = "HTTP " + code;
                    connection.disconnect();
                } catch (IOException e) {
                    reason = e.toString();
                }
                final String result = body;
                final String failure = reason;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
