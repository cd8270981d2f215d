/*
 * Specialises FileStorageOfJson for TransactionListContainer, naming its file "Transaction.json".
 * One constructor passes only the Context; the other also supplies a starting
 * TransactionListContainer to the base.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;

public class TransactionListContainerJsonStorage extends FileStorageOfJson<TransactionListContainer> {


    public TransactionListContainerJsonStorage(Context context) {
        super(context);
    }

    public TransactionListContainerJsonStorage(Context context, TransactionListContainer transactionListContainer) {
        super(context, transactionListContainer);
    }

    @Override
    protected String getFileName() {
        return "Transaction.json";
    }
}
