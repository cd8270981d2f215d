/*
 * Ticket history page for brands that refreshes the filtered history list, then builds a
 * BrandMyPagerAdapter over it with this page as listener.
 */
package com.fenletor.kabu.brand.ticket;

import com.fenletor.kabu.ticket_history.MyPagerAdapter;
import com.fenletor.kabu.ticket_history.TicketHistoryPage;

public class BrandTicketHistoryPage extends TicketHistoryPage {


    @Override
    protected MyPagerAdapter getAdapter() {
        getFilteredQueuingHistory();
        return new BrandMyPagerAdapter(getChildFragmentManager(), getContext(), this, filteredTicketInfoList);
    }
}
