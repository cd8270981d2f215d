package com.fenletor.kabu.others;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.fenletor.kabu.Config;

/**
 * Message dialogs shared by the screens: an OK dialog that can run an action when OK is pressed,
 * and one whose OK button is enabled only after a checkbox is ticked.
 */
public class Others {

    /** An action run when the user presses OK. */
    public interface Run {
        void runAction();
    }

    public static void showAlertDialogWithMessage(Context context, String message) {
        showAlertDialogWithMessage(context, message, "OK", null);
    }

    public static void showAlertDialogWithMessage(Context context, String message, Run run) {
        showAlertDialogWithMessage(context, message, "OK", run);
    }

    public static void showAlertDialogWithMessage(Context context, String message, String okText) {
        showAlertDialogWithMessage(context, message, okText, null);
    }

    /**
     * Shows message with one button labelled okText ("OK" when null). The dialog cannot be
     * cancelled, so run (which may be null) always runs once the button is pressed. A null context
     * (a detached fragment) shows nothing.
     */
    public static void showAlertDialogWithMessage(Context context, String message, String okText, final Run run) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText == null ? "OK" : okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (run != null) {
                            run.runAction();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows message with a checkbox labelled checkboxText; the okText button closes the dialog
     * and is enabled only while the checkbox is ticked.
     */
    public static void showCheckboxAlertDialogWithMessage(Context context, String message, String checkboxText, String okText) {
        if (context == null) {
            return;
        }
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(checkboxText);
        FrameLayout frame = new FrameLayout(context);
        int padding = (int) Config.dpToPixel(20, context);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(checkBox);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(frame)
                .setCancelable(false)
                .setPositiveButton(okText == null ? "OK" : okText, null)
                .show();
        final Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                okButton.setEnabled(isChecked);
            }
        });
    }
}
