package de.fenvemex.android.utils;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that shows the dialogs made for it and closes them when it goes away.
 */
public class CustomActivity extends AppCompatActivity {

    public interface DialogCreator {
        Dialog create();
    }

    private Dialog dialog;

    public void showDialog(DialogCreator creator) {
        // Replaces the tracked dialog; onDestroy closes only the one created last.
        dialog = creator.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy(), while the activity's window is still there.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
