/*
 * Brand variant of the fast-run ticket screen, reporting false from isParent() in every case.
 */
package com.fenletor.kabu.brand.ticket;

import com.fenletor.kabu.iqueue.FastRunTicketReceivedFragment;

public class BrandFastRunTicketReceivedFragment extends FastRunTicketReceivedFragment {

    @Override
    protected boolean isParent() {
        return false;
    }
}
