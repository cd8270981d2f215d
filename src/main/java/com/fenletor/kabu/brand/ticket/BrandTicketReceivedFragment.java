/*
 * Brand ticket-received screen that reports false from isParent() in every case.
 */
package com.fenletor.kabu.brand.ticket;

import com.fenletor.kabu.iqueue.TicketReceivedFragment;

public class BrandTicketReceivedFragment extends TicketReceivedFragment {

    @Override
    protected boolean isParent() {
        return false;
    }

}
