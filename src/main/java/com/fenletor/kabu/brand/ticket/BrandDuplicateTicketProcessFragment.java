/*
 * Brand variant of the duplicate-ticket process screen whose isParent() check always answers
 * false.
 */
package com.fenletor.kabu.brand.ticket;

import com.fenletor.kabu.iqueue.DuplicateTicketProcessFragment;

public class BrandDuplicateTicketProcessFragment extends DuplicateTicketProcessFragment {

    @Override
    protected boolean isParent() {
        return false;
    }

}
