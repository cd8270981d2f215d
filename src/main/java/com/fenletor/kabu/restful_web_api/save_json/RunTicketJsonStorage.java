/*
 * Stores a RunTicket in runTicket.json, relying on FileStorageOfJson for serializing with Gson and
 * for writing, reading and deleting the file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.TicketNormal.RunTicket;

public class RunTicketJsonStorage extends FileStorageOfJson<RunTicket> {


    public RunTicketJsonStorage(Context context) {
        super(context);
    }

    public RunTicketJsonStorage(Context context, RunTicket runTicket) {
        super(context, runTicket);
    }

    @Override
    protected String getFileName() {
        return "runTicket.json";
    }
}
