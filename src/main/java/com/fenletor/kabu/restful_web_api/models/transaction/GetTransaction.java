package com.fenletor.kabu.restful_web_api.models.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's spending summary and transaction records, under the "getTransaction" key.
 */
public class GetTransaction {

    /**
     * Primitive, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    /**
     * Boxed: callers call intValue() on it, so it must not be left null by the server.
     */
    @SerializedName("AccumulatedAmount")
    @Expose
    private Double accumulatedAmount;

    /**
     * Kept as the text received; shown as it is.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;

    /**
     * Starts empty, so callers can take size() when the key is absent.
     */
    @SerializedName("MemberTxs")
    @Expose
    private List<MemberTx> memberTxs = new ArrayList<MemberTx>();

    public boolean getStatus() {
        return status;
    }

    public Double getAccumulatedAmount() {
        return accumulatedAmount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<MemberTx> getMemberTxs() {
        return memberTxs;
    }
}
