package com.fenletor.kabu.activation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Asks for the month of birth on the activation form. Set stores the month in Month and its
 * English name in monthString, and shows it in ActivationFragment.monthPicker: the name in
 * English, the number with 月 in Chinese. Cancel changes nothing.
 */
public class DayMonthPickerDialog extends DialogFragment {

    /** The chosen month, "1" to "12"; null or "" while none is chosen. */
    public static String Month;
    /** The chosen month's English name, such as "March". */
    public static String monthString;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String title = "Month";
        String setText = "Set";
        String cancelText = "Cancel";
        if (labelContainer != null) {
            title = labelContainer.getGetLabel().getLabel().getAppsTextMADOBMonth();
            setText = labelContainer.getGetLabel().getLabel().getAppsTextSet();
            cancelText = labelContainer.getGetLabel().getLabel().getAppsTextCancel();
        }

        // English when no language is stored or langSwitch is set, Chinese otherwise, as on the
        // activation form.
        Language language = (Language) new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        final boolean english = language == null || language.isLangSwitch();

        final String[] englishNames = new String[12];
        String[] shownNames = new String[12];
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getMonths();
        for (int i = 0; i < 12; i++) {
            englishNames[i] = months[i];
            shownNames[i] = english ? months[i] : (i + 1) + "月";
        }

        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(12);
        numberPicker.setDisplayedValues(shownNames);
        numberPicker.setWrapSelectorWheel(false);
        if (Month != null && Month.length() > 0) {
            try {
                numberPicker.setValue(Integer.parseInt(Month));
            } catch (NumberFormatException e) {
                Log.d("DayMonthPickerDialog", "stored month is not a number: " + Month);
            }
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(numberPicker)
                .setPositiveButton(setText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int month = numberPicker.getValue();
                        Month = String.valueOf(month);
                        monthString = englishNames[month - 1];
                        ActivationFragment.monthPicker.setText(english ? monthString : Month + "月");
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
    }
}
