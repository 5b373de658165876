package com.albelix.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.albelix.ShadowLicenceCheckManager;
import com.albelix.Stubs;
import com.albelix.gofitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLicenceCheckManager.class, instrumentedPackages = "com.albelix.utils")
public class PlayerGrantedTest {

    @Test
    public void grantShowsDetails() throws Exception {
        VideoPlayerActivity activity = Stubs.openGranted(Stubs.player("demo-vod")).get();
        assertEquals("Morning Mobility", activity.titleTxtView.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_player_button).getVisibility());
    }
}
