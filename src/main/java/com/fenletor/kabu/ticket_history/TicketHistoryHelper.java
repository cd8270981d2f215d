/*
 * Maps integer ticket action codes to the TicketAction constants; codes without a matching
 * constant are filtered out of the history.
 */
package com.fenletor.kabu.ticket_history;

public class TicketHistoryHelper {

    public enum TicketAction {
        CALL(0),
        REQUEST(4),
        SEATED(5),
        SKIP(6);

        private int action;

        TicketAction(int action) {
            this.action = action;
        }

        public int getAction() {
            return action;
        }
    }


    /**
     * Scans the four constants in order. For example, code 4 returns REQUEST, and code 1 matches
     * nothing and returns null.
     */
    public static TicketAction getFilteredTicketAction(int ticketActionInteger) {

        TicketAction[] values = TicketAction.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getAction() == ticketActionInteger) {
                return values[i];
            }
        }
        return null;
    }


}
