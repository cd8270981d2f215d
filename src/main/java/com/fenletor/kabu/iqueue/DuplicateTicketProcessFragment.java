/*
 * Ticket-received screen variant that answers true to isDuplicateTicketProcess(), marking the
 * duplicate-ticket flow.
 */
package com.fenletor.kabu.iqueue;

public class DuplicateTicketProcessFragment extends TicketReceivedFragment{

    public static String DUPLATE_TICKET_PROCESS = "DUPLATE_TICKET_PROCESS";
    @Override
    protected boolean isDuplicateTicketProcess() {
        return true;
    }
}
