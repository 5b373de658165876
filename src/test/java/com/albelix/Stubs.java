package com.albelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.albelix.utils.LicenceResponse;
import com.albelix.videoPlayer.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Starts the stub server of stubs/server on the port that the app's settings name, once for all
 * tests, and waits for work that runs off the main thread.
 */
public final class Stubs {

    /**
     * Test classes with different Robolectric configurations get their own copies of these classes,
     * so the one running server is kept in the system properties.
     */
    private static final String SERVER = "stubs.server";

    public static void server() throws IOException {
        if (System.getProperties().get(SERVER) == null) {
            // The result of start() is kept and later driven by reflection, because a copy loaded
            // by another class loader can't be cast.
            System.getProperties().put(SERVER, new StubServer(8089, new File("stubs/data")).start());
        }
    }

    /**
     * The raw JSON of each event that the running stub server recorded.
     */
    @SuppressWarnings("unchecked")
    public static List<String> events() {
        return (List<String>) call("events");
    }

    /**
     * Takes the stub server down, as if the servers can't be reached; server() starts it again.
     */
    public static void stopServer() {
        // Needs a running server; with none, call() fails on the missing property.
        call("stop");
        System.getProperties().remove(SERVER);
    }

    private static Object call(String method) {
        Object server = System.getProperties().get(SERVER);
        try {
            return server.getClass().getMethod(method).invoke(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the player for a stream of the stub server and, once the stream has loaded, grants its
     * licence with the token "token-1" through the listener that the activity handed over. Needs
     * ShadowLicenceCheckManager.
     */
    public static ActivityController<VideoPlayerActivity> openGranted(Intent intent) throws IOException {
        server();
        // Cleared before the activity is built, so get(0) is this activity's listener.
        ShadowLicenceCheckManager.listeners.clear();
        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        waitFor(() -> !ShadowLicenceCheckManager.listeners.isEmpty());
        // Only the first listener is granted; any later ones stay unanswered.
        ShadowLicenceCheckManager.listeners.get(0).onGrantActionSuccess(new LicenceResponse("token-1"));
        // Lets the main-thread work of the grant finish before the caller sees the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static Intent player(String streamId) {
        return new Intent().putExtra(VideoPlayerActivity.PARCEL_STREAM_ID, streamId);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // A deadline of 10000 ms; with 20 ms sleeps that is at most about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; polling goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle and check, so a condition met just at the deadline still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
