package de.fenvemex.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class YesCancelDialogTest {

    private final List<String> calls = new ArrayList<>();
    private final YesCancelDialog.DialogListener listener = new YesCancelDialog.DialogListener() {
        @Override public void onYes() { calls.add("yes"); }
        @Override public void onCancel() { calls.add("cancel"); }
    };
    private final ActivityController<CustomActivity> controller =
            Robolectric.buildActivity(CustomActivity.class).setup();
    private final CustomActivity activity = controller.get();

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack() {
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsAndBackPressRouteToTheListener() {
        YesCancelDialog.show(activity, "T", "M", listener);
        click(DialogInterface.BUTTON_POSITIVE);
        YesCancelDialog.show(activity, "T", "M", listener);
        click(DialogInterface.BUTTON_NEGATIVE);
        YesCancelDialog.show(activity, "T", "M", listener, true);
        pressBack();
        YesCancelDialog.show(activity, "T", "M", listener, false);
        pressBack();
        assertEquals(List.of("yes", "cancel", "cancel", "yes"), calls);
    }

    @Test
    public void runnableRunsOnlyOnOk() {
        int[] runs = {0};
        YesCancelDialog.show(activity, "T", "M", () -> runs[0]++);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, runs[0]);
        YesCancelDialog.show(activity, "T", "M", () -> runs[0]++);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, runs[0]);
    }

    @Test
    public void infoRendersHtmlWithoutCancelButton() {
        YesCancelDialog.showInfo(activity, "T", "<b>bold</b>");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("bold", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void customActivityOwnsItsDialogWhileOtherContextsShowAtOnce() {
        YesCancelDialog.show(activity, "T", "M", listener);
        AlertDialog owned = ShadowAlertDialog.getLatestAlertDialog();
        controller.pause().stop().destroy();
        assertFalse(owned.isShowing());

        AppCompatActivity plain = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YesCancelDialog.show(plain, "T", "M", listener);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown != owned && shown.isShowing());
    }
}
