package com.fenletor.kabu.restful_web_api.models.notification_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A push message kept for the home page. message_type_value carries the news id, as text, that
 * the message points to.
 */
public class Notification {

    @SerializedName("message_type_value")
    @Expose
    private String messageTypeValue;

    public Notification(String messageTypeValue) {
        this.messageTypeValue = messageTypeValue;
    }

    public String getMessageTypeValue() {
        return messageTypeValue;
    }
}
