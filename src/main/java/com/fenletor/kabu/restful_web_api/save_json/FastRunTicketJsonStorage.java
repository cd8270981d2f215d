/*
 * Keeps a FastRunTicket in fastRunTicket.json, inheriting the Gson conversion and the file
 * reading, writing and deletion from FileStorageOfJson and fixing only the type and file name.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.FassTicketSpecial.FastRunTicket;

public class FastRunTicketJsonStorage extends FileStorageOfJson<FastRunTicket>{
    public FastRunTicketJsonStorage(Context context) {
        super(context);
    }

    public FastRunTicketJsonStorage(Context context, FastRunTicket fastRunTicket) {
        super(context, fastRunTicket);
    }
    @Override
    protected String getFileName() {
        return "fastRunTicket.json";
    }
}
