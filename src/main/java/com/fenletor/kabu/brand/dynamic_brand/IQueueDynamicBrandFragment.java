/*
 * Queue screen for a brand named by a code in the fragment's arguments under ARG_BRAND_CODE. The
 * code is turned into the brand's position in the list held by Brands. Each navigation hook builds
 * a brand-specific ticket page, hands it its data through a Bundle, and pushes it with
 * FragmentHelper.changeFragmentTo using true for both flags.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.brand.ticket.BrandDuplicateTicketProcessFragment;
import com.fenletor.kabu.brand.ticket.BrandFastRunTicketReceivedFragment;
import com.fenletor.kabu.brand.ticket.BrandTicketHistoryPage;
import com.fenletor.kabu.brand.ticket.BrandTicketReceivedFragment;
import com.fenletor.kabu.iqueue.DuplicateTicketProcessFragment;
import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;
import com.fenletor.kabu.restful_web_api.others.Brands;

public class IQueueDynamicBrandFragment extends IQueueFragment {

    public static final String ARG_BRAND_CODE = "arg_brand_code";

    @Override
    protected boolean isParent() {
        return false;
    }

    @Override
    protected int getCurrentBrand() {
        Brands brands = new Brands(getContext());
        // Gives the position of the brand in the Brands list, not its id.
        return brands.getBrandPosition(getBrandCode());
    }

    @Override
    protected void gotoTicketHistoryPage() {
        BrandTicketHistoryPage ticketHistoryPage = new BrandTicketHistoryPage();
        FragmentHelper.changeFragmentTo(ticketHistoryPage, getActivity(), true, true);
    }

    @Override
    protected void gotoDuplicateTicketPage(TicketInfoList response) {
        Bundle argumentsForDup = new Bundle();
        // The ticket list is stored as a Serializable under the key constant declared on
        // DuplicateTicketProcessFragment, and the receiving page must read it with that same key.
        argumentsForDup.putSerializable(DuplicateTicketProcessFragment.DUPLATE_TICKET_PROCESS, response);
        BrandDuplicateTicketProcessFragment ticketDuplicateProcessFragment = new BrandDuplicateTicketProcessFragment();
        ticketDuplicateProcessFragment.setArguments(argumentsForDup);
        FragmentHelper.changeFragmentTo(ticketDuplicateProcessFragment, getActivity(), true, true);
    }

    @Override
    protected void gotoFastTicketFragment(String json) {
        Bundle arguments = new Bundle();
        // The raw ticket JSON is passed as a string under the inherited key
        // ticket_json_string_as_argument; the normal ticket path below uses the same key.
        arguments.putString(ticket_json_string_as_argument, json);
        BrandFastRunTicketReceivedFragment ticketReceivedFragment = new BrandFastRunTicketReceivedFragment();
        ticketReceivedFragment.setArguments(arguments);
        FragmentHelper.changeFragmentTo(ticketReceivedFragment, getActivity(), true, true);
    }

    @Override
    protected void gotoTicketReceivedNormal(String json) {
        Bundle arguments = new Bundle();
        arguments.putString(ticket_json_string_as_argument, json);
        BrandTicketReceivedFragment ticketReceivedFragment = new BrandTicketReceivedFragment();
        ticketReceivedFragment.setArguments(arguments);
        FragmentHelper.changeFragmentTo(ticketReceivedFragment, getActivity(), true, true);
    }

    private String getBrandCode() {
        // Needs arguments to be set, since getArguments() is dereferenced directly; a missing code
        // falls back to "gyu_kaku".
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");

    }
}
