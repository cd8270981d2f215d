/*
 * Shows an alert dialog with the localized text for a status code, taking labels from the JSON
 * label container stored on the device.
 */
package com.fenletor.kabu.error_massage_process;

import android.content.Context;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

public class ErrorMessageHandling {
    public static void errorHandling(Context context, int statusCode) {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(context);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String label;
        // A non-zero code builds its key, so 404 looks up apps.text.goqueue.status.code.404; code
        // 0 uses the stored status-code-99 label.
        if (statusCode != 0) {
            label = DataCollectionHelper.getLabel("apps.text.goqueue.status.code." + statusCode);
        } else {
            label = labelContainer.getGetLabel().getLabel().getAppsTextGoqueueStatusCode99();
        }
        // When no label is found, no dialog appears.
        if (label != null) Others.showAlertDialogWithMessage(context , label);
    }
}
