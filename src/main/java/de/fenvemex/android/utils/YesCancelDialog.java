/*
 * Builds and shows an OK/Cancel alert dialog through a family of static show overloads that fill
 * in defaults and funnel into one private show. Each call creates a fresh instance holding the
 * listener and the flags, wrapped in a DialogCreator whose create() builds the AlertDialog from
 * the title and message. When the context is a CustomActivity the creator is handed to its
 * showDialog; otherwise the dialog is created and shown at once. Button taps and back presses
 * dismiss the dialog and then report onYes or onCancel to the listener, if one was given.
 */
package de.fenvemex.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

import com.albelix.gofitness.R;

public class YesCancelDialog {

    private final Context context;
    private final DialogListener dialogListener;
    private final boolean cancelButton;
    private final boolean htmlStyle;
    private final boolean alertDialog;
    /**
     * Set by the creator each time it builds a dialog, so it holds the most recently created one.
     */
    private Dialog dialog;


    private YesCancelDialog(Context context, DialogListener dialogListener, boolean cancelButton, boolean htmlStyle, boolean alertDialog) {
        this.context = context;
        this.dialogListener = dialogListener;
        this.cancelButton = cancelButton;
        this.htmlStyle = htmlStyle;
        this.alertDialog = alertDialog;
    }


    public static void show(Context context,
                            String title,
                            String message,
                            Runnable runnable) {
        // Defaults: a cancel button, a plain-text message, alertDialog off.
        show(context, title, message, runnable, true, false, false);
    }

    public static void show(Context context,
                            String title,
                            String message,
                            Runnable runnable,
                            boolean cancelButton) {
        show(context, title, message, runnable, cancelButton, false, false);
    }

    public static void show(Context context,
                            String title,
                            String message,
                            Runnable runnable,
                            boolean cancelButton,
                            boolean htmlStyle) {
        show(context, title, message, runnable, cancelButton, htmlStyle, false);
    }

    public static void show(Context context,
                            String title,
                            String message,
                            Runnable runnable,
                            boolean cancelButton,
                            boolean htmlStyle,
                            boolean alertDialog) {
        // Wraps the Runnable so it runs only on OK; Cancel, and a back press when there is a
        // cancel button, do nothing beyond dismissing.
        show(context, title, message, new YesListener(runnable), cancelButton, htmlStyle, alertDialog);
    }

    public static void show(Context context,
                            String title,
                            String message,
                            DialogListener dialogListener) {
        show(context, title, message, dialogListener, true, false);
    }

    public static void show(Context context,
                            String title,
                            String message,
                            DialogListener dialogListener,
                            boolean cancelButton) {
        show(context, title, message, dialogListener, cancelButton, false);
    }

    public static void show(Context context,
                            String title,
                            String message,
                            DialogListener dialogListener,
                            boolean cancelButton,
                            boolean htmlStyle) {
        // This path always passes alertDialog as false.
        show(context, create(context, title, message, dialogListener, cancelButton, htmlStyle, false));
    }

    public static void showInfo(Context context,
                                String title,
                                String message) {
        // An info box: no listener, only an OK button, and the message parsed as HTML; a back
        // press counts as OK, which just dismisses.
        show(context, create(context, title, message, null, false, true, false));
    }

    public static void show(Context context,
                            String title,
                            String message,
                            DialogListener dialogListener,
                            boolean cancelButton,
                            boolean htmlStyle,
                            boolean alertDialog) {
        show(context, create(context, title, message, dialogListener, cancelButton, htmlStyle, alertDialog));
    }

    private static void show(Context context, CustomActivity.DialogCreator creator) {
        // Lets a CustomActivity decide when and how the dialog is shown; with any other context
        // the dialog is built and shown immediately.
        if(context instanceof CustomActivity) {
            ((CustomActivity) context).showDialog(creator);
        } else {
            creator.create().show();
        }
    }

    private static CustomActivity.DialogCreator create(Context context,
                                                       String title,
                                                       String message,
                                                       DialogListener dialogListener,
                                                       boolean cancelButton,
                                                       boolean htmlStyle,
                                                       boolean alertDialog) {
        // The instance is created now, but the AlertDialog is built only when create() runs, so
        // the title and message are captured by the creator and applied later.
        final YesCancelDialog self = new YesCancelDialog(context, dialogListener, cancelButton, htmlStyle, alertDialog);
        return new CustomActivity.DialogCreator() {
            @Override
            public Dialog create() {
                // Each create() call builds a new dialog and replaces the stored one.
                self.dialog = self.getDialog(title, message);
                return self.dialog;
            }
        };
    }

    public Dialog getDialog(String title, String message) {
        CharSequence text = message;
        if (htmlStyle) {
            // With htmlStyle, markup in the message is rendered, so "<b>Note</b>" shows as bold
            // text; without it the markup appears literally.
            text = Html.fromHtml(message);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        builder.setMessage(text);

        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                yesAction(dialog);
            }
        });
        // Without a cancel button the dialog has only OK, so no button leads to onCancel.
        if(cancelButton) {
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    cancelAction(dialog);
                }
            });
        }

        // Back press counts as cancel when there is a cancel button, otherwise as yes
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(cancelButton) {
                    cancelAction(dialog);
                } else {
                    yesAction(dialog);
                }
            }
        });

        // A back press cancels; a touch outside the dialog doesn't.
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void yesAction(DialogInterface dialog) {
        // Dismisses before calling back, so the listener runs once the dialog is already closing.
        dialog.dismiss();
        if (dialogListener!=null) {
            dialogListener.onYes();
        }
    }

    private void cancelAction(DialogInterface dialog) {
        dialog.dismiss();
        if(dialogListener!=null) {
            dialogListener.onCancel();
        }
    }

    private static final DialogListener noOp = new DialogListener() {

        @Override
        public void onYes() {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Adapts a Runnable to DialogListener: OK runs it and cancel is ignored.
     */
    private static class YesListener implements DialogListener {
        private final Runnable yesAction;

        YesListener(Runnable yesAction) {
            this.yesAction = yesAction;
        }

        @Override
        public void onYes() {
            this.yesAction.run();
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Outcomes reported to the caller: onYes for OK, and onCancel for Cancel or, when a cancel
     * button exists, a back press.
     */
    public interface DialogListener {

        void onYes();

        void onCancel();
    }
}
