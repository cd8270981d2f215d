/*
 * Gson model for a ticket deletion response: the WebGo_QueuingDeleteTicket object maps to a
 * DeleteTicket carrying msg, webgo_status and Status.
 */
package com.fenletor.kabu.restful_web_api.models.delete_ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteTicketContainer {

    @SerializedName("WebGo_QueuingDeleteTicket")
    @Expose
    private DeleteTicket deleteTicket;

    public void setDeleteTicket(DeleteTicket deleteTicket) {
        this.deleteTicket = deleteTicket;
    }

    public DeleteTicket getDeleteTicket() {
        return deleteTicket;
    }

    public class DeleteTicket {
        @SerializedName("msg")
        String message;
        @SerializedName("webgo_status")
        int webgo_status;
        @SerializedName("Status")
        Boolean status;

        public DeleteTicket(String message, int webgo_status, Boolean status) {
            this.message = message;
            this.webgo_status = webgo_status;
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public int getWebgo_status() {
            return webgo_status;
        }

        public Boolean getStatus() {
            return status;
        }
    }
}
