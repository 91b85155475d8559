package com.alvoria.emoji.android;

import com.alvoria.emoji.android.view.activity.MyApplication;
import com.facebook.soloader.SoLoader;
import com.sun.net.httpserver.HttpServer;

import server.ApiServer;

/**
 * The app as the tests start it. Without -Demoji.server it serves the app from an in-process
 * stub server, started once, before AppConfig reads the setting.
 */
public class TestApplication extends MyApplication {
    public static HttpServer server;

    @Override
    public void onCreate() {
        if (System.getProperty("emoji.server") == null) {
            try {
                server = ApiServer.start(0);
                int port = server.getAddress().getPort();
                System.setProperty("emoji.server", "http://127.0.0.1:" + port);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Fresco.initialize calls SoLoader.init, which fails under Robolectric outside test mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
