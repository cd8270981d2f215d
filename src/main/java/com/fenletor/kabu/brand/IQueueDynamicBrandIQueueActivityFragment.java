/*
 * Specializes the iQueue screen for one brand, chosen by the brand code in the fragment arguments.
 * The code is turned into a brand position for the parent class, and each navigation hook the
 * parent calls opens the brand's own ticket history, duplicate ticket, fast ticket or normal
 * ticket fragment. Ticket data reaches those fragments only through their argument bundles.
 */
package com.fenletor.kabu.brand;

import android.os.Bundle;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.brand.ticket.BrandDuplicateTicketProcessFragment;
import com.fenletor.kabu.brand.ticket.BrandFastRunTicketReceivedFragment;
import com.fenletor.kabu.brand.ticket.BrandTicketHistoryPage;
import com.fenletor.kabu.brand.ticket.BrandTicketReceivedFragment;
import com.fenletor.kabu.iqueue.DuplicateTicketProcessFragment;
import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;
import com.fenletor.kabu.utils.CommonUtils;

public class IQueueDynamicBrandIQueueActivityFragment extends IQueueFragment {


    public static final String ARG_BRAND_CODE = "arg_brand_code";


    private String getBrandCode() {
        // Arguments must be set, as IQueueActivity does; when the code is missing or stored as
        // null, for example because the starting intent had no extra, gyu_kaku is used.
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");//default brand code when none is given
    }


    @Override
    protected boolean isParent() {
        return false;
    }

    @Override
    protected int getCurrentBrand() {
        // The parent reads this position to pick the brand; the code-to-position lookup is done by
        // CommonUtils.
        return CommonUtils.getBrandPosition(getBrandCode());
    }

    @Override
    protected void gotoTicketHistoryPage() {
        //go to ticket history page
        BrandTicketHistoryPage brandTicketHistoryPage = new BrandTicketHistoryPage();

        // The history page gets no arguments, so no brand code is passed to it from here.
        FragmentHelper.changeFragmentTo(brandTicketHistoryPage, getActivity(), true, true);

    }

    @Override
    protected void gotoDuplicateTicketPage(TicketInfoList ticketInfoList) {
        Bundle bundle = new Bundle();
        // The ticket info is stored under the key defined by DuplicateTicketProcessFragment.
        bundle.putSerializable(DuplicateTicketProcessFragment.DUPLATE_TICKET_PROCESS, ticketInfoList);

        //go to DuplicateTicketProcess
        BrandDuplicateTicketProcessFragment brandDuplicateTicketProcessFragment = new BrandDuplicateTicketProcessFragment();
        brandDuplicateTicketProcessFragment.setArguments(bundle);

        FragmentHelper.changeFragmentTo(brandDuplicateTicketProcessFragment, getActivity(), true, true);
    }

    @Override
    protected void gotoFastTicketFragment(String theTicketJsonString) {
        Bundle bundleToF = new Bundle();
        // ticket_json_string_as_argument is inherited rather than declared here; both ticket
        // fragments get the raw JSON text under it.
        bundleToF.putString(ticket_json_string_as_argument, theTicketJsonString);

        BrandFastRunTicketReceivedFragment brandFastRunTicketReceivedFragment = new BrandFastRunTicketReceivedFragment();
        brandFastRunTicketReceivedFragment.setArguments(bundleToF);
        FragmentHelper.changeFragmentTo(brandFastRunTicketReceivedFragment, getActivity(), true, true);


    }

    @Override
    protected void gotoTicketReceivedNormal(String theTicketJsonString) {
        Bundle bundleToF = new Bundle();
        bundleToF.putString(ticket_json_string_as_argument, theTicketJsonString);
        BrandTicketReceivedFragment brandTicketReceivedFragment = new BrandTicketReceivedFragment();
        brandTicketReceivedFragment.setArguments(bundleToF);
        FragmentHelper.changeFragmentTo(brandTicketReceivedFragment, getActivity(), true, true);
    }


}
