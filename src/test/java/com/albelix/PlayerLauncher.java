/*
 * main runs the one test through JUnitCore, prints each failure's trace and turns the outcome into
 * the process exit code. start builds the intent, waits through Stubs.waitFor until the progress
 * wheel is hidden, walks the decor view depth first with print, and finally reports the latest
 * alert dialog if it is still showing.
 */
package com.albelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.albelix.gofitness.R;
import com.albelix.videoPlayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part of a start: opens VideoPlayerActivity under Robolectric with the intent that a
 * caller sends (-Dstream=<id>, -Dautoplay=1), lets the main looper and the background work run,
 * and prints what the screen shows. Not a test; the README starts it with exec:java.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {

    public static void main(String[] args) {
        // Set before JUnitCore starts, so the Robolectric runner already sees it when it prepares
        // the test.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(PlayerLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit code is 0 on success and 1 if the test failed or timed out; System.exit also ends
        // the process while other threads still run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Without -Dstream the stream id extra is null.
        Intent intent = Stubs.player(System.getProperty("stream"));
        // Autoplay is passed on as the string given, such as 1, not parsed to a number.
        if (System.getProperty("autoplay") != null) {
            intent.putExtra("autoplay", System.getProperty("autoplay"));
        }
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The progress wheel goes away once the stream has loaded or failed and the licence answered.
        Stubs.waitFor(() -> {
            View wheel = activity.findViewById(R.id.progress_wheel);
            // A missing wheel keeps the wait going, so a layout without one ends in the timeout
            // failure.
            return wheel != null && wheel.getVisibility() != View.VISIBLE;
        });
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed, so only one that is still showing is
        // printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println("  message: " + shadowOf(dialog).getMessage());
            // Only the positive and negative buttons are listed; a neutral button is not.
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    System.out.println("  button: " + button.getText());
                }
            }
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id, and the content frame, print nothing but still have their children
        // walked; indent never grows, so the output is flat. Example: a TextView with id title
        // showing Live prints a line reading title: Live.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            // An id that names no resource makes getResourceEntryName throw.
            String line = indent + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                line += ": " + ((TextView) view).getText();
            } else if (view.getContentDescription() != null) {
                line += " [" + view.getContentDescription() + "]";
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
