/*
 * Specialises FileStorageOfJson for TicketsHistory under the file name "ticketsHistory.json". The
 * second constructor also gives the base a starting TicketsHistory value.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketsHistory;

public class TicketsHistoryJsonStorage extends FileStorageOfJson<TicketsHistory> {


    public TicketsHistoryJsonStorage(Context context) {
        super(context);
    }

    public TicketsHistoryJsonStorage(Context context, TicketsHistory ticketsHistory) {
        super(context, ticketsHistory);
    }

    @Override
    protected String getFileName() {
        return "ticketsHistory.json";
    }
}
