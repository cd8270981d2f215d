/*
 * Maps a response whose "WebGo_QueuingRequestFastpass" object has the same shape as
 * RunTicket.RequestTicket, reusing that nested type rather than redefining it; the field is null
 * if the key is absent.
 */
package com.fenletor.kabu.restful_web_api.models.FassTicketSpecial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenletor.kabu.restful_web_api.models.TicketNormal.RunTicket;

public class FastRunTicket {

    @SerializedName("WebGo_QueuingRequestFastpass")
    @Expose
    private RunTicket.RequestTicket requestTicket;

    public void setRequestTicket(RunTicket.RequestTicket requestTicket) {
        this.requestTicket = requestTicket;
    }

    public RunTicket.RequestTicket getRequestTicket() {
        return requestTicket;
    }
}
