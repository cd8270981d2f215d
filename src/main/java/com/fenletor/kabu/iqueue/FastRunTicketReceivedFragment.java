/*
 * Ticket-received screen for fast-run tickets: it answers false to isNormalTicket(), and its
 * onCreateView only defers to the parent's view creation.
 */
package com.fenletor.kabu.iqueue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FastRunTicketReceivedFragment extends TicketReceivedFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isNormalTicket() {
        return false;
    }
}
