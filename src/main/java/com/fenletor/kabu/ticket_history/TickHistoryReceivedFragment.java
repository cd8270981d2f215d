/*
 * A ticket-received fragment variant for history pages, built from a ticket's JSON and a listener
 * it can notify when the history changes.
 */
package com.fenletor.kabu.ticket_history;

import android.os.Bundle;

import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.iqueue.TicketReceivedFragment;

public class TickHistoryReceivedFragment extends TicketReceivedFragment {


    public static TicketReceivedFragment newInstance(String jsonString, Listener listener) {

        Bundle args = new Bundle();
        // The JSON travels in the arguments bundle under the key defined by IQueueFragment.
        args.putString(IQueueFragment.ticket_json_string_as_argument, jsonString);

        TickHistoryReceivedFragment fragment = new TickHistoryReceivedFragment();
        fragment.setArguments(args);
        // tickHistorylistener is not declared here, so it is inherited; the listener is kept in
        // that field rather than in the bundle.
        fragment.tickHistorylistener = listener;

        return fragment;
    }

    @Override
    protected boolean isTicketHistory() {
        return true;
    }

    public interface Listener {
        void onTicketHistoryChanged();
    }

}
