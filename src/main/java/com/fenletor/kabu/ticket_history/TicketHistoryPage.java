/*
 * Shows the stored ticket history as swipeable pages, or a localized "get a ticket first" message
 * when nothing qualifies. It reads the saved history JSON, keeps only entries whose action code
 * TicketHistoryHelper recognises, and feeds that list to MyPagerAdapter. The same list instance is
 * cleared and refilled on each refresh, so the adapter keeps seeing current data.
 * onTicketHistoryChanged, called by the page fragments, refreshes the list and notifies the
 * adapter. The status menu button singleton is marked pressed while the view is shown and reset on
 * teardown.
 */
package com.fenletor.kabu.ticket_history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketsHistory;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TicketsHistoryJsonStorage;
import com.fenletor.kabu.singleton.StatusMenuButtonSingleton;

import java.util.ArrayList;
import java.util.List;

public class TicketHistoryPage extends Fragment implements TickHistoryReceivedFragment.Listener {

    MyPagerAdapter adapter;
    /**
     * Shared by reference with the adapter; it is created on the first refresh, then only cleared
     * and refilled, never replaced.
     */
    public List<TicketInfoList> filteredTicketInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ticket_history, container, false);
        StatusMenuButtonSingleton.getInstance().setButtonPressed();
        // Fills the list before the empty check below; getAdapter refreshes it once more.
        getFilteredQueuingHistory();

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.history_view_pager_history_page);
        adapter = getAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        TextView text = (TextView) view.findViewById(R.id.please_get_a_ticket_first);

        // Checked only when the view is created; later refreshes through onTicketHistoryChanged do
        // not switch these visibilities.
        if (filteredTicketInfoList.size() == 0) {
            viewPager.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        }

        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        // Without saved labels, the message falls back to English text.
        if (labelContainer == null) {
            text.setText("Please get a ticket first");
        } else
            text.setText(labelContainer.getGetLabel().getLabel().getAppsTextPleaseGetAtTicketFirst());
        return view;
    }

    protected MyPagerAdapter getAdapter() {
        getFilteredQueuingHistory(); // get refresh results every time
        return new MyPagerAdapter(getChildFragmentManager(),
                getContext(), this, filteredTicketInfoList);
    }

    /**
     * Re-reads the history file on each call. For example, entries with actions 0, 2 and 5 leave
     * two entries (CALL and SEATED), and a null history object leaves the list empty.
     */
    public void getFilteredQueuingHistory() {

        TicketsHistory ticketsHistory = (TicketsHistory) new TicketsHistoryJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if (filteredTicketInfoList == null) {
            filteredTicketInfoList = new ArrayList<TicketInfoList>();
        } else {
            // Clearing instead of reassigning keeps the adapter's reference pointing at the live
            // list.
            filteredTicketInfoList.clear();
        }

        if (ticketsHistory != null) {

            TicketsHistory.QueuingHistory queuingHistory = ticketsHistory.getQueuingHistory();
            for (int i = 0; i < queuingHistory.getTicketInfoList().size(); i++) {

                if (TicketHistoryHelper.getFilteredTicketAction(queuingHistory.getTicketInfoList().get(i).getAction()) != null) {
                    filteredTicketInfoList.add(queuingHistory.getTicketInfoList().get(i));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusMenuButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatusMenuButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusMenuButtonSingleton.getInstance().setButtonPressed();
    }

    @Override
    public void onTicketHistoryChanged() {

        // Does nothing before the view has built the adapter.
        if(adapter != null) {
            getFilteredQueuingHistory();
            adapter.notifyDataSetChanged();
        }
    }
}
