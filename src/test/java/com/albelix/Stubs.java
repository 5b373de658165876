package com.albelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server of stubs/server on the port that the app's settings name, once for all
 * tests, and waits for work that runs off the main thread.
 */
public final class Stubs {

    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(8089, new File("stubs/data")).start();
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
