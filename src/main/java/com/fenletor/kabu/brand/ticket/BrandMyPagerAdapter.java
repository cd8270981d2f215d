/*
 * Pager adapter for brand ticket history that hands each page's data string to a
 * BrandTickHistoryReceivedFragment instead of the base page fragment, passing along the listener
 * given at construction.
 */
package com.fenletor.kabu.brand.ticket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;
import com.fenletor.kabu.ticket_history.MyPagerAdapter;
import com.fenletor.kabu.ticket_history.TickHistoryReceivedFragment;

import java.util.List;

public class BrandMyPagerAdapter extends MyPagerAdapter {

    public BrandMyPagerAdapter(@NonNull FragmentManager fm, @NonNull Context context, @NonNull TickHistoryReceivedFragment.Listener listener, List<TicketInfoList> list) {
        super(fm, context, listener, list);
        this.listener = listener;
        this.list = list;
    }

    @Override
    protected Fragment getFragment(String data) {
        // The stored listener is cast back to the history-fragment listener type that the
        // constructor received.
        return BrandTickHistoryReceivedFragment.newInstance(data, (TickHistoryReceivedFragment.Listener) this.listener);
    }
}
