/*
 * Stores an ActivationFormContainer as JSON in activation_form_container.json under the app's
 * external files directory; the two constructors and the file name are all it adds to
 * FileStorageOfJson.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.post_activation_form_folder.ActivationFormContainer;

public class ActivationContainerJsonStorage extends  FileStorageOfJson<ActivationFormContainer> {
    public ActivationContainerJsonStorage(Context context) {
        super(context);
    }

    public ActivationContainerJsonStorage(Context context, ActivationFormContainer activationFormContainer) {
        super(context, activationFormContainer);
    }

    @Override
    protected String getFileName() {
        return "activation_form_container.json";
    }
}
