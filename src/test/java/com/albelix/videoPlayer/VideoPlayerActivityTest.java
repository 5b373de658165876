package com.albelix.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.albelix.Stubs;
import com.albelix.gofitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private static VideoPlayerActivity open(String id) {
        return Robolectric.buildActivity(VideoPlayerActivity.class, Stubs.player(id)).setup().get();
    }

    private static long loadEvents(String id) {
        return Stubs.events().stream()
                .filter(e -> e.contains("getStreamSuccess") && e.contains("\\/streams\\/" + id + "\"")).count();
    }

    @Test
    public void openingAStreamEndsInTheLicenceRefusal() throws Exception {
        Stubs.server();
        VideoPlayerActivity activity = open("demo-vod");
        Stubs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No licence", shadowOf(dialog).getTitle().toString());
        assertEquals("This stream needs a licence, and none was granted.", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_wheel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_title_share_button).getVisibility());
        Stubs.waitFor(() -> Stubs.events().stream().anyMatch(
                e -> e.contains("\\/streams\\/demo-vod\"") && e.contains("\"success\":true")));
    }

    @Test
    public void unknownStreamShowsTheFlashMessageAndRetryLoadsAgain() throws Exception {
        Stubs.server();
        long before = loadEvents("nope");
        VideoPlayerActivity activity = open("nope");
        View flash = activity.findViewById(R.id.flash_message);
        Stubs.waitFor(() -> flash.getVisibility() == View.VISIBLE);
        assertEquals("Stream not found", ((TextView) flash.findViewById(R.id.flash_message_title)).getText());
        assertEquals("No stream with the id nope.", ((TextView) flash.findViewById(R.id.flash_message_subtitle)).getText());
        // With no stream loaded, touches on the video don't reach the media controller.
        View video = activity.findViewById(R.id.video_view);
        assertTrue(shadowOf(video).getOnTouchListener().onTouch(video, MotionEvent.obtain(0, 0, 0, 0, 0, 0)));

        flash.findViewById(R.id.flash_message_button).performClick();
        assertEquals(View.GONE, flash.getVisibility());
        Stubs.waitFor(() -> flash.getVisibility() == View.VISIBLE && loadEvents("nope") == before + 2);
    }

    @Test
    public void sendMessageAddsTheCommentAndClearsTheField() {
        VideoPlayerActivity activity = open("nope");
        EditText editText = activity.findViewById(R.id.editText);
        ListView list = activity.findViewById(R.id.comments_list_view);
        View send = ((ViewGroup) editText.getParent()).getChildAt(1);

        editText.setText("Great class");
        send.performClick();
        send.performClick();

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("", editText.getText().toString());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Great class", ((TextView) first.findViewById(R.id.message_body)).getText());
        assertEquals("Tom", ((TextView) first.findViewById(R.id.name)).getText());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Now, what I want to do is make sure this ImageView is already a square.",
                ((TextView) second.findViewById(R.id.message_body)).getText());
    }
}
