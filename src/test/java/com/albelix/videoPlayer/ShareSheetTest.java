/*
 * Tests the share bottom sheet opened from the video player's title share button, on a granted
 * demo-vod player served by the stub. openSheet reuses one activity per test, clicks the share
 * button and idles the main looper so the dialog fragment attaches. sheet finds that fragment
 * among the activity's fragments, or returns null once it has been dismissed. The sheet shows one
 * of three panels at a time: option buttons switch panels, and the send buttons start either a
 * text share chooser or ActivityWebView with the TV adapter list URL.
 */
package com.albelix.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.albelix.ShadowLicenceCheckManager;
import com.albelix.Stubs;
import com.albelix.config.Config;
import com.albelix.gofitness.R;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowLicenceCheckManager.class, instrumentedPackages = "com.albelix.utils")
public class ShareSheetTest {

    /**
     * Created on the first openSheet call and reused, so a sheet reopened in the same test
     * attaches to the same player.
     */
    private VideoPlayerActivity activity;

    private VideoShareBottomSheetDialogFragment openSheet() throws Exception {
        if (activity == null) {
            activity = Stubs.openGranted(Stubs.player("demo-vod")).get();
        }
        activity.findViewById(R.id.video_title_share_button).performClick();
        // The dialog fragment is added by a fragment transaction; idling the looper lets it attach
        // before sheet searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet();
    }

    private VideoShareBottomSheetDialogFragment sheet() {
        // Returns null once the sheet has been dismissed and removed from the fragment manager.
        return (VideoShareBottomSheetDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoShareBottomSheetDialogFragment).findFirst().orElse(null);
    }

    /**
     * Asserts that the given panel is the only one of the three that is visible; the other two
     * must be GONE.
     */
    private static void assertOnlyPanel(View root, int shown) {
        for (int id : new int[] {R.id.share_options, R.id.share_desktop, R.id.share_via_cable}) {
            assertEquals(id == shown ? View.VISIBLE : View.GONE, root.findViewById(id).getVisibility());
        }
    }

    private void click(VideoShareBottomSheetDialogFragment sheet, int id) {
        sheet.requireView().findViewById(id).performClick();
        // Idled again so that any fragment change started by the click has completed before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void titleButtonOpensExpandedSheet() throws Exception {
        VideoShareBottomSheetDialogFragment sheet = openSheet();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_title_share_button).getVisibility());
        View bottomSheet = sheet.requireDialog().findViewById(R.id.design_bottom_sheet);
        // The sheet opens fully expanded rather than peeking.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).getState());
    }

    @Test
    public void panelsSwitchAndCloseDismisses() throws Exception {
        VideoShareBottomSheetDialogFragment sheet = openSheet();
        assertOnlyPanel(sheet.requireView(), R.id.share_options);
        click(sheet, R.id.shareDeskTop);
        assertOnlyPanel(sheet.requireView(), R.id.share_desktop);
        // closeButton2 dismisses the sheet, so it is no longer found or added.
        click(sheet, R.id.closeButton2);
        assertNull(sheet());
        assertFalse(sheet.isAdded());

        // Reopened on the same activity; the cable option must switch to its own panel.
        sheet = openSheet();
        click(sheet, R.id.shareViaCable);
        assertOnlyPanel(sheet.requireView(), R.id.share_via_cable);
    }

    @Test
    public void toDesktopSharesAtHomeLink() throws Exception {
        click(openSheet(), R.id.shareToDesktop);
        // The share is sent as a chooser wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The plain text joins the stream title with an at-home player link carrying the stream id
        // and the licence token.
        assertEquals("Watch \"Morning Mobility\" on your computer: http://localhost:8089/at-home/player/demo-vod?token=token-1",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void viaCableOpensTvAdapterList() throws Exception {
        // Must open ActivityWebView with a WebModule whose URL is the configured TV adapter list.
        click(openSheet(), R.id.shareToViaCable);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), intent.getComponent().getClassName());
        WebModule module = Parcels.unwrap(intent.getParcelableExtra("Module_PARCEL_KEY"));
        assertEquals(Config.getInstance().getTvAdapterListUrl(), module.getWebViewUrl());
    }
}
