/*
 * Wraps the activation form under the JSON key PostMemberActivationForm, letting Gson unpack that
 * nested object into an ActivationForm field reached through a getter and setter.
 */
package com.fenletor.kabu.restful_web_api.models.post_activation_form_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivationFormContainer {

    @SerializedName("PostMemberActivationForm")
    @Expose
    private ActivationForm activationForm;

    public ActivationForm getActivationForm() {
        return activationForm;
    }


    public void setActivationForm(ActivationForm activationForm) {
        this.activationForm = activationForm;
    }


}
