/*
 * Supplies one ticket-history page per entry of a shared list to a ViewPager. Each position's
 * entry is serialized to JSON with Gson and handed, along with the listener, to a new
 * TickHistoryReceivedFragment. The list is held by reference, so changes the owner makes to it
 * show up in getCount after a data-set change notification.
 */
package com.fenletor.kabu.ticket_history;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    public TickHistoryReceivedFragment.Listener listener;
    public List<TicketInfoList> list;
    private Context context;

    public MyPagerAdapter(FragmentManager fm, Context context, TickHistoryReceivedFragment.Listener listener, List<TicketInfoList> list) {
        super(fm);
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        TicketInfoList ticketInfoList = list.get(position);
        String json = new Gson().toJson(ticketInfoList);
        return getFragment(json);
    }


    /**
     * A protected hook that subclasses can override to build a different fragment from the same
     * JSON.
     */
    protected Fragment getFragment(String json) {
        return TickHistoryReceivedFragment.newInstance(json, listener);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based, so position 0 gives "Page 0".
        return "Page " + position;
    }
}
