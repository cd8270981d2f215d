/*
 * An outer wrapper whose only JSON key, WebGo_QueuingGetShopsQueueInfo, holds the reply object.
 * Gson reads the whole body into this class, and the getter returns the inner object, or null if
 * the key is absent.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopsQueueInfoListContainer {

    @SerializedName("WebGo_QueuingGetShopsQueueInfo")
    @Expose
    private WebGo_QueuingGetShopsQueueInfo webGo_QueuingGetShopsQueueInfo;

    public WebGo_QueuingGetShopsQueueInfo getWebGo_QueuingGetShopsQueueInfo() {
        return webGo_QueuingGetShopsQueueInfo;
    }

    public void setWebGo_QueuingGetShopsQueueInfo(WebGo_QueuingGetShopsQueueInfo webGo_QueuingGetShopsQueueInfo) {
        this.webGo_QueuingGetShopsQueueInfo = webGo_QueuingGetShopsQueueInfo;
    }

}
