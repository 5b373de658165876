package com.albelix.utils;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.albelix.config.Config;
import com.albelix.myfitapplib.App;

/**
 * Hands out the app's AppSync client, or null where Config names no AppSync endpoint.
 */
public class AppSyncDataProvider {

    private static final AppSyncDataProvider instance = new AppSyncDataProvider();

    public static AppSyncDataProvider getInstance() {
        return instance;
    }

    public AWSAppSyncClient getAWSAppSyncClient() {
        String url = Config.getInstance().getAppSyncUrl();
        // This is checked on every call, so the factory is never asked to build a client without
        // an endpoint.
        if (url == null || url.isEmpty()) {
            return null;
        }
        return AppSyncClientFactory.getInstance(App.instance());
    }
}
