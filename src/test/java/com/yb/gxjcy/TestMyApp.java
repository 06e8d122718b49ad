package com.yb.gxjcy;

import com.yb.gxjcy.utils.currency.ShardPreferencesTool;

import standin.Backend;

/**
 * The application Robolectric creates (Test + MyApp): starts the stand-in backend and points the
 * app's own server setting (dev_ip, dev_speech) at it before MyApp.onCreate calls the server.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        Backend.start();
        ShardPreferencesTool.saveshare(this, "dev_ip", "127.0.0.1");
        ShardPreferencesTool.saveshare(this, "dev_speech", ":7027");
        super.onCreate();
    }
}
