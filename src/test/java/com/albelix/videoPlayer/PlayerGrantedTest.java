/*
 * Covers VideoPlayerActivity after the licence check has granted access, using the stub server's
 * demo-vod, demo-live and demo-wait streams and the ShadowLicenceCheckManager shadow. Each test
 * opens the player through Stubs.openGranted, then reads views, private VideoView fields and
 * Robolectric shadows to check titles, request headers, play state, the live badge and message
 * panels. Live tests push stream changes through the AppSync mutation in update; the activity
 * receives them only between scribeStream and unScribeStream. Other tests fire buffering and error
 * callbacks to check licence token revalidation, send connectivity broadcasts to resume playback,
 * and count playback log events that reach the stub.
 */
package com.albelix.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.albelix.ShadowLicenceCheckManager;
import com.albelix.Stubs;
import com.albelix.config.Config;
import com.albelix.gofitness.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppSyncClientFactory;
import com.albelix.utils.DateUtils;
import com.amazonaws.amplify.generated.graphql.UpdateStreamMutation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;
import java.util.Map;

import type.UpdateStreamInput;

/**
 * Replaces the licence manager with the shadow, and has Robolectric instrument the
 * com.albelix.utils classes as well.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowLicenceCheckManager.class, instrumentedPackages = "com.albelix.utils")
public class PlayerGrantedTest {

    private static int visibility(VideoPlayerActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String text(VideoPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's VideoView shadow records the last start or pause as the current video state.
     */
    private static ShadowVideoView video(VideoPlayerActivity activity) {
        return shadowOf(activity.videoView);
    }

    @Test
    public void vodShowsItsDetailsAndPlaysOnTheButton() throws Exception {
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-vod")).get();
        assertEquals("Morning Mobility", text(activity, R.id.video_title));
        assertEquals("Coach Ana", text(activity, R.id.video_sub_title));
        // mUri and mHeaders are private VideoView fields. They are read by reflection to see the
        // source and headers handed to the view.
        assertEquals("http://localhost:8089/media/demo-vod.m3u8",
                ReflectionHelpers.getField(activity.videoView, "mUri").toString());
        Map<String, String> headers = ReflectionHelpers.getField(activity.videoView, "mHeaders");
        // Map equality also proves x-mfa-id is absent, since no member id is stored for this test;
        // autoplayAndSignedInUser covers the signed-in case.
        assertEquals(Map.of("x-token", "token-1", "x-stream-id", "demo-vod",
                "x-mfa-aid", Config.getSLAppInstallationId()), headers);
        assertEquals(View.VISIBLE, visibility(activity, R.id.video_outer_view));
        assertEquals(View.GONE, visibility(activity, R.id.player_message_view));
        assertEquals(View.VISIBLE, visibility(activity, R.id.video_title_share_button));

        // The play button hides itself and the poster image and starts the video.
        activity.findViewById(R.id.video_player_button).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.video_player_button));
        assertEquals(View.GONE, visibility(activity, R.id.video_img_view));
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        // Before the first prepare the spinner shows while playing starts.
        assertEquals(View.VISIBLE, visibility(activity, R.id.buffer_progressbar));
    }

    @Test
    public void autoplayAndSignedInUser() throws Exception {
        // commit writes synchronously, so member_id is stored before the player builds its
        // headers.
        App.instance().getSharedPreferences("app_user", Context.MODE_PRIVATE).edit().putString("member_id", "m-7").commit();
        // The autoplay extra starts playback without a click on the play button.
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-vod").putExtra("autoplay", "1")).get();
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        Map<String, String> headers = ReflectionHelpers.getField(activity.videoView, "mHeaders");
        assertEquals("m-7", headers.get("x-mfa-id"));
    }

    @Test
    public void liveStreamPlaysAtOnceWithTheViewerBadge() throws Exception {
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-live")).get();
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        assertEquals(View.GONE, visibility(activity, R.id.video_player_button));
        assertEquals(View.GONE, visibility(activity, R.id.player_message_view));
        assertEquals(View.VISIBLE, visibility(activity, R.id.live_banner));
        // The badge uses Stream's compact count format, the same one StreamTest checks where 15300
        // becomes 15.3k.
        assertEquals("15.3k", text(activity, R.id.live_count));
        View view = activity.videoView;
        // The touch listener returns false for a down event, so the event is not consumed.
        assertFalse(shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, 0, 0, 0, 0)));
        // Ends the live subscription so later mutations in other tests do not reach this activity.
        activity.unScribeStream();
    }

    @Test
    public void waitingStreamShowsItsPlannedStart() throws Exception {
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-wait")).get();
        // The planned start expected from the stub for demo-wait; the title shows it as a local
        // date string.
        Date start = DateUtils.getDateFromISO8601_SSS_String("2030-01-15T18:30:00.000Z");
        assertEquals(View.VISIBLE, visibility(activity, R.id.player_message_view));
        assertEquals(activity.getString(R.string.stream_not_started_title, DateUtils.getLocalDateString(start, true)),
                text(activity, R.id.player_message_title));
        assertEquals(activity.stream.getPlannedTimeToDisplay(), text(activity, R.id.player_message_desc));
        assertEquals(View.GONE, visibility(activity, R.id.live_banner));
        // A stream that has not started is kept paused.
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());
        activity.unScribeStream();
    }

    @Test
    public void liveUpdatesChangeStatusAndViewers() throws Exception {
        ActivityController<VideoPlayerActivity> controller = Stubs.openGranted(Stubs.player("demo-live"));
        VideoPlayerActivity activity = controller.get();
        Object watcher = ReflectionHelpers.getField(activity, "videoStreamWatcher");
        // Subscribing again while already subscribed keeps the same watcher instead of making a
        // second one.
        activity.scribeStream();
        assertSame(watcher, ReflectionHelpers.getField(activity, "videoStreamWatcher"));

        // PAUSED shows the paused message, hides the live banner and pauses the video.
        update("PAUSED", 42);
        assertEquals(activity.getString(R.string.live_stream_has_been_paused), text(activity, R.id.player_message_title));
        assertEquals(View.GONE, visibility(activity, R.id.live_banner));
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());

        // LIVE with 2,500,000 viewers hides the message, restarts the video and shows the count as
        // 2.5M.
        update("LIVE", 2500000);
        assertEquals(View.GONE, visibility(activity, R.id.player_message_view));
        assertEquals("2.5M", text(activity, R.id.live_count));
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());

        update("DONE", 12);
        assertEquals(activity.getString(R.string.live_stream_has_been_completed), text(activity, R.id.player_message_title));

        // An update without a viewer count goes through NONE, which only pauses.
        activity.videoView.start();
        AppSyncClientFactory.getInstance(App.instance()).mutate(
                new UpdateStreamMutation(UpdateStreamInput.builder().id("demo-live").build()));
        assertEquals(VideoStreamStatus.NONE, activity.stream.getStatus());
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());
        assertEquals(View.GONE, visibility(activity, R.id.player_message_view));

        // After unsubscribing, mutations no longer reach the stream, so its status stays NONE.
        activity.unScribeStream();
        update("LIVE", 99);
        assertEquals(VideoStreamStatus.NONE, activity.stream.getStatus());
        activity.scribeStream();
        // A fresh subscription creates a new watcher object.
        assertNotSame(watcher, ReflectionHelpers.getField(activity, "videoStreamWatcher"));
        // Closing the player ends its subscription.
        controller.pause().stop().destroy();
        // After destroy the subscription is closed, so this LIVE update is not applied either.
        update("LIVE", 99);
        assertEquals(VideoStreamStatus.NONE, activity.stream.getStatus());
    }

    /**
     * Sends an UpdateStreamMutation for demo-live with the given status and viewer count. The
     * activity sees it only while its subscription is open.
     */
    private static void update(String status, int viewers) throws Exception {
        UpdateStreamInput input = UpdateStreamInput.builder().id("demo-live").status(status).viewersCount(viewers).build();
        AppSyncClientFactory.getInstance(App.instance()).mutate(new UpdateStreamMutation(input));
    }

    @Test
    public void controlsAndOrientation() throws Exception {
        ActivityController<VideoPlayerActivity> controller = Stubs.openGranted(Stubs.player("demo-vod"));
        VideoPlayerActivity activity = controller.get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.view_title));
        assertEquals(View.GONE, visibility(activity, R.id.video_close_button));
        assertEquals(View.GONE, visibility(activity, R.id.view_comment));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The video box height is 0.5625 of the screen width, cast down to an int: a 1080 px wide
        // screen gives 607 px.
        assertEquals((int) (width * 0.5625), activity.findViewById(R.id.video_outer_view).getLayoutParams().height);

        // Switches the Robolectric qualifiers to landscape; onConfigurationChanged is then called
        // by hand with the new configuration.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = activity.getResources().getConfiguration();
        activity.onConfigurationChanged(landscape);
        assertEquals(View.GONE, visibility(activity, R.id.view_title));
        assertEquals(View.VISIBLE, visibility(activity, R.id.video_close_button));
        assertEquals(View.VISIBLE, visibility(activity, R.id.video_share_button));
        assertEquals(View.GONE, visibility(activity, R.id.video_title_share_button));
        activity.findViewById(R.id.video_full_screen_button).performClick();
        // In landscape the full-screen button keeps the title bar hidden.
        assertEquals(View.GONE, visibility(activity, R.id.view_title));

        activity.findViewById(R.id.video_close_button).performClick();
        assertTrue(activity.isFinishing());
        // A second player is needed to test the title bar's own close button, because the first
        // one is already finishing.
        VideoPlayerActivity second = Stubs.openGranted(Stubs.player("demo-vod")).get();
        second.findViewById(R.id.video_title_close_button).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void bufferingRevalidatesTheTokenOncePerTimer() throws Exception {
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-vod")).get();
        // The info listener is read from VideoView so that buffering events can be fired directly.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(activity.videoView, "mOnInfoListener");

        // The stub server refuses every token (1007): the token is dropped and the licence asked again.
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, visibility(activity, R.id.buffer_progressbar));
        // The count reaching 2 marks the new licence request made after the refusal.
        Stubs.waitFor(() -> ShadowLicenceCheckManager.listeners.size() == 2);
        assertEquals(null, activity.licenceToken);

        // A second buffering start within the same timer does not ask again: after the pause the
        // count is still 2.
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        Thread.sleep(300);
        Stubs.waitFor(() -> ShadowLicenceCheckManager.listeners.size() == 2);

        // Moves the last validation 301 seconds into the past. The playback error path then asks
        // for the licence again, bringing the count to 3.
        activity.licenceTokenValidatedOn = new Date(System.currentTimeMillis() - 301_000);
        shadowOf(activity.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Stubs.waitFor(() -> ShadowLicenceCheckManager.listeners.size() == 3);

        // With the server down the validation cannot complete. A network error toast shows and no
        // listener is added; finally restarts the server for the tests that follow.
        Stubs.stopServer();
        try {
            // A null timestamp lets this buffering start attempt validation straight away.
            activity.licenceTokenValidatedOn = null;
            info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            Stubs.waitFor(() -> activity.getString(R.string.mf_list_network_error_title).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(3, ShadowLicenceCheckManager.listeners.size());
        } finally {
            Stubs.server();
        }
    }

    @Test
    public void playbackResumesWhenTheNetworkComesBack() throws Exception {
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-live")).get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();

        // Losing and then regaining the network must restart a live video that was paused in
        // between.
        networkChange(connectivity, null);
        activity.videoView.pause();
        networkChange(connectivity, connected);
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());

        // Recorded content seeks back to where the last playback log left it.
        activity.stream.setStatus(VideoStreamStatus.DONE);
        // The resume must seek to this position, in milliseconds.
        activity.prevPostion = 42000;
        networkChange(connectivity, null);
        activity.videoView.pause();
        networkChange(connectivity, connected);
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        assertEquals(42000, activity.videoView.getCurrentPosition());
        activity.unScribeStream();
    }

    /**
     * Sets the shadow's network, sends the same broadcast the system would, then drains the main
     * looper so the activity's receiver has run before the caller asserts.
     */
    private static void networkChange(ConnectivityManager connectivity, NetworkInfo network) {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, network == null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void playbackLogRunsEveryTenSecondsUntilDestroyed() throws Exception {
        Stubs.server();
        ActivityController<VideoPlayerActivity> controller = Stubs.openGranted(Stubs.player("demo-vod"));
        VideoPlayerActivity activity = controller.get();
        int before = logs();
        // Each onPrepared sends one playback log straight away, so two calls add two. Only one
        // more log arrives after ten seconds of looper time.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        Stubs.waitFor(() -> logs() == before + 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Stubs.waitFor(() -> logs() == before + 3);

        // The share image event goes to the same event stub and is matched by its name.
        activity.sendShareImageEvent();
        Stubs.waitFor(() -> Stubs.events().stream().anyMatch(e -> e.contains("pcMessageImageShare")));
        // After destroy, thirty more seconds of looper time add no log, so the periodic log stops
        // with the activity.
        controller.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(300);
        assertEquals(before + 3, logs());
    }

    /**
     * Counts playback log events for demo-vod among all events the stub has received.
     */
    private static int logs() {
        return (int) Stubs.events().stream().filter(e -> e.contains("videoStreamPlayPaused")
                && e.contains("\"streamId\":\"demo-vod\"")).count();
    }
}
