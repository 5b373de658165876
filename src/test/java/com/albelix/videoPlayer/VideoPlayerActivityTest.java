package com.albelix.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.albelix.Stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private ActivityController<VideoPlayerActivity> open(String id) {
        Intent intent = new Intent().putExtra(VideoPlayerActivity.PARCEL_STREAM_ID, id);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    @Test
    public void openingAStreamEndsInTheLicenceRefusal() throws Exception {
        Stubs.server();
        open("demo-vod");
        Stubs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This stream needs a licence, and none was granted.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
