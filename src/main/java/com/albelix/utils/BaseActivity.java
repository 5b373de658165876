package com.albelix.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.albelix.gofitness.R;
import com.albelix.splash.DeepLinkInfo;

import de.fenvemex.android.utils.CustomActivity;
import de.fenvemex.android.utils.YesCancelDialog;

/**
 * The app's screens: progress wheel, error toast, message dialog, app links and the event log.
 */
public class BaseActivity extends CustomActivity {

    /**
     * This intent extra key is read in onCreate and written by openAppLink.
     */
    public static final String SOURCE_INFO = "sourceInfo";

    /**
     * A modal screen shows a close icon instead of the back arrow.
     */
    public boolean isAModalView = false;

    /**
     * Where the user came from, handed on to the links this screen opens.
     */
    protected String sourceInfo;

    private ProgressBar progressWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stays null when the starting intent carries no source.
        sourceInfo = getIntent().getStringExtra(SOURCE_INFO);
    }

    public void showProgressWheel() {
        // The wheel view is made once per screen and reused on later calls.
        progressWheel = showProgressWheel(findViewById(android.R.id.content), progressWheel);
    }

    /**
     * Hides the wheel at once; animated is taken for callers that ask for a fade.
     */
    public void hideProgressWheel(boolean animated) {
        hideProgressWheel(progressWheel);
    }

    /**
     * Shows the wheel in the middle of parent, adding it there the first time.
     */
    static ProgressBar showProgressWheel(ViewGroup parent, ProgressBar wheel) {
        if (wheel == null) {
            wheel = new ProgressBar(parent.getContext());
            wheel.setId(R.id.progress_wheel);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Gravity.CENTER centres the wheel in a FrameLayout parent such as the content view.
            parent.addView(wheel, params);
        }
        wheel.setVisibility(ProgressBar.VISIBLE);
        return wheel;
    }

    static void hideProgressWheel(ProgressBar wheel) {
        if (wheel != null) {
            wheel.setVisibility(ProgressBar.GONE);
        }
    }

    public void showErrorToast(int stringId, int gravity) {
        Toast toast = Toast.makeText(this, stringId, Toast.LENGTH_LONG);
        // Offsets of 0 place the toast exactly at the given gravity.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public void showDialog(String title, String text) {
        YesCancelDialog.show(this, title, text, (YesCancelDialog.DialogListener) null, false);
    }

    public void openAppLink(DeepLinkInfo deepLinkInfo, String sourceInfo) {
        // url must not be null, since Uri.parse throws on null. startActivity throws
        // ActivityNotFoundException when no app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkInfo.url));
        intent.putExtra(SOURCE_INFO, sourceInfo);
        intent.putExtra("isLicenceCheck", deepLinkInfo.isLicenceCheck);
        startActivity(intent);
    }

    public KinesisEventLog getEventLogger() {
        // A new event is made on each call. It is only queued once save() is called on it.
        return new KinesisEventLog();
    }
}
