/*
 * Builds the AppSync client once, lazily and under the class lock, so callers arriving together
 * for the first time share a single client.
 */
package com.albelix.utils;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.albelix.config.Config;

/**
 * Builds the app's one AppSync client, for the endpoint that Config names.
 */
public class AppSyncClientFactory {

    private static AWSAppSyncClient client;

    public static synchronized AWSAppSyncClient getInstance(Context context) {
        if (client == null) {
            // Uses the application context so the shared client holds no activity; the URL is read
            // only during this first build.
            client = AWSAppSyncClient.builder()
                    .context(context.getApplicationContext())
                    .serverUrl(Config.getInstance().getAppSyncUrl())
                    .build();
        }
        return client;
    }
}
