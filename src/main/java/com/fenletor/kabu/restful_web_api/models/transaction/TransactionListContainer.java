/*
 * Gson wrapper that maps the JSON key getTransaction onto one GetTransaction object, which stays
 * null until Gson fills it or setGetTransaction is called.
 */
package com.fenletor.kabu.restful_web_api.models.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionListContainer {

    @SerializedName("getTransaction")
    @Expose
    private GetTransaction getTransaction;
    /**
     * 
     * @return
     *     The getTransaction
     */
    public GetTransaction getGetTransaction() {
        return getTransaction;
    }

    /**
     * 
     * @param getTransaction
     *     The getTransaction
     */
    public void setGetTransaction(GetTransaction getTransaction) {
        this.getTransaction = getTransaction;
    }

}
