package com.albelix.myfitapplib;

import android.app.Application;

/**
 * The application; screens and helpers reach the application context through instance().
 */
public class App extends Application {

    private static App instance;

    public static App instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance() gives null until this line has run.
        instance = this;
    }
}
