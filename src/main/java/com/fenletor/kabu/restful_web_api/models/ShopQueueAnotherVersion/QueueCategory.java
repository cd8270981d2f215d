package com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One queue category a shop offers, such as "normal" or "all". The ShopQueue, ShopQueueOutside
 * and booking_history_folder models import this class rather than keeping their own copy.
 */
public class QueueCategory {

    /**
     * Compared after trim() with the Category of the queue rows.
     */
    @SerializedName("Code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
