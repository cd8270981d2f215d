/*
 * Gson model whose single list field is read from and written to the JSON key MemberTx, each
 * element being a MemberTx_ record.
 */
package com.fenletor.kabu.restful_web_api.models.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MemberTx {

    @SerializedName("MemberTx")
    @Expose
    private List<MemberTx_> memberTx = new ArrayList<MemberTx_>();

    /**
     * 
     * @return
     *     The memberTx
     */
    public List<MemberTx_> getMemberTx() {
        return memberTx;
    }

    /**
     * 
     * @param memberTx
     *     The MemberTx
     */
    public void setMemberTx(List<MemberTx_> memberTx) {
        this.memberTx = memberTx;
    }

}
