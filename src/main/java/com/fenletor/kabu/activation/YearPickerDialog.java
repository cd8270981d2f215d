package com.fenletor.kabu.activation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.Calendar;

/**
 * Asks for the year of birth on the activation form. Set stores the year in Year_value and shows
 * it in ActivationFragment.yearPicker; Cancel changes nothing.
 */
public class YearPickerDialog extends DialogFragment {

    /** The chosen year, such as "1985"; null or "" while none is chosen. */
    public static String Year_value;

    /** The wheel offers this many years back from the current one. */
    private static final int YEARS_SHOWN = 100;
    /** With no year chosen yet, the wheel starts this many years back. */
    private static final int DEFAULT_YEARS_BACK = 30;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String title = "Year";
        String setText = "Set";
        String cancelText = "Cancel";
        if (labelContainer != null) {
            title = labelContainer.getGetLabel().getLabel().getAppsTextMADOBYear();
            setText = labelContainer.getGetLabel().getLabel().getAppsTextSet();
            cancelText = labelContainer.getGetLabel().getLabel().getAppsTextCancel();
        }

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(thisYear - YEARS_SHOWN);
        numberPicker.setMaxValue(thisYear);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(thisYear - DEFAULT_YEARS_BACK);
        if (Year_value != null && Year_value.length() > 0) {
            try {
                numberPicker.setValue(Integer.parseInt(Year_value));
            } catch (NumberFormatException e) {
                Log.d("YearPickerDialog", "stored year is not a number: " + Year_value);
            }
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(numberPicker)
                .setPositiveButton(setText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Year_value = String.valueOf(numberPicker.getValue());
                        ActivationFragment.yearPicker.setText(Year_value);
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
    }
}
