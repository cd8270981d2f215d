package com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the ticket history call; the payload sits under "WebGo_QueuingGetHistory" and is null
 * when that key is absent.
 */
public class TicketsHistory {

    @SerializedName("WebGo_QueuingGetHistory")
    @Expose
    private QueuingHistory queuingHistory;

    public QueuingHistory getQueuingHistory() {
        return queuingHistory;
    }

    /**
     * Success needs Status true and webgo_status 0; the tickets are this device's, newest first as
     * the server sends them.
     */
    public static class QueuingHistory {

        /**
         * Primitive, so a missing "Status" key reads as false.
         */
        @SerializedName("Status")
        @Expose
        private boolean status;

        /**
         * Passed to ErrorMessageHandling when it is not 0.
         */
        @SerializedName("webgo_status")
        @Expose
        private int webgo_status;

        /**
         * Starts empty, so a reply without the key iterates over nothing.
         */
        @SerializedName("TicketInfoList")
        @Expose
        private List<TicketInfoList> ticketInfoList = new ArrayList<>();

        public boolean getStatus() {
            return status;
        }

        public int getWebgo_status() {
            return webgo_status;
        }

        public List<TicketInfoList> getTicketInfoList() {
            return ticketInfoList;
        }
    }
}
