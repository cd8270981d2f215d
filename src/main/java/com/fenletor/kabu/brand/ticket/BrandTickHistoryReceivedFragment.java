/*
 * Ticket-history page fragment for brands: it inherits isParent() false from
 * BrandTicketReceivedFragment and answers true to isTicketHistory(). newInstance puts the ticket
 * JSON string in the arguments under the shared IQueueFragment key.
 */
package com.fenletor.kabu.brand.ticket;

import android.os.Bundle;

import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.iqueue.TicketReceivedFragment;
import com.fenletor.kabu.ticket_history.TickHistoryReceivedFragment;

public class BrandTickHistoryReceivedFragment extends BrandTicketReceivedFragment {

    public static TicketReceivedFragment newInstance(String data, TickHistoryReceivedFragment.Listener tickHistorylistener) {
        Bundle args = new Bundle();
        args.putString(IQueueFragment.ticket_json_string_as_argument, data);
        TicketReceivedFragment fragment = new BrandTickHistoryReceivedFragment();
        fragment.setArguments(args);
        ((BrandTickHistoryReceivedFragment) fragment).tickHistorylistener = tickHistorylistener;
        return fragment;
    }

    @Override
    protected boolean isTicketHistory() {
        return true;
    }

}
