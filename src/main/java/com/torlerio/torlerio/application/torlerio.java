/*
 * Application subclass whose onCreate only runs the framework's default setup.
 */
package com.torlerio.torlerio.application;

import android.app.Application;

public class torlerio extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
