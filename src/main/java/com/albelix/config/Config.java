/*
 * Loads the app's bundled properties resource once, on the first getInstance(), and serves the
 * servers' base URLs from it; each getter returns null where its key is missing. It also keeps a
 * per-installation id in the private "config" preferences. Both depend on App.instance() being
 * set, so they can only be used after the application's onCreate has run.
 */
package com.albelix.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.albelix.gofitness.R;
import com.albelix.myfitapplib.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

/**
 * The servers' base URLs, read from the settings shipped with the app (res/raw/app_config.properties).
 */
public class Config {

    /**
     * Created lazily under the class lock by getInstance and kept for the life of the process.
     */
    private static Config instance;

    private final Properties settings = new Properties();

    private Config(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.app_config)) {
            settings.load(in);
        } catch (IOException e) {
            // A settings file that can't be read is fatal: the first getInstance() throws instead
            // of serving null URLs.
            throw new IllegalStateException("The app's settings can't be read", e);
        }
    }

    /**
     * Synchronized so that threads calling it together for the first time share a single loaded
     * instance.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config(App.instance());
        }
        return instance;
    }

    public String getApiUrl() {
        return settings.getProperty("api_url");
    }

    public String getLicenceUrl() {
        return settings.getProperty("licence_url");
    }

    public String getEventLogUrl() {
        return settings.getProperty("event_log_url");
    }

    public String getAtHomeUrl() {
        return settings.getProperty("at_home_url");
    }

    public String getTvAdapterListUrl() {
        return settings.getProperty("tv_adapter_list_url");
    }

    public String getAppSyncUrl() {
        return settings.getProperty("appsync_url");
    }

    /**
     * An id made on the first call and kept by the app for as long as it is installed.
     */
    public static synchronized String getSLAppInstallationId() {
        // Also synchronized on the class, so two first callers can't each make and store a
        // different id. apply() updates the in-memory preferences at once, so the next call reads
        // the stored id even before the disk write finishes.
        SharedPreferences preferences = App.instance().getSharedPreferences("config", Context.MODE_PRIVATE);
        String id = preferences.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installation_id", id).apply();
        }
        return id;
    }
}
