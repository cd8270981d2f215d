/*
 * Holds a takeout order listing as three nested, read-only layers: the outer container wraps one
 * GetTakeoutOrder, which carries a list of TakeoutOrder entries with a status flag and a message.
 * Each field is set once through a constructor and read back through getters, as no setters exist.
 * Callers build the TakeoutOrder entries first, collect them into an ArrayList, pass that to
 * GetTakeoutOrder, then wrap the result in the container.
 */
package com.fenletor.kabu.restful_web_api.models.takeaway_folder;

import java.io.Serializable;
import java.util.ArrayList;

public class TakeoutOrderListContainer {

    /**
     * Package-private and not final, so code in the same package can still reassign it after
     * construction.
     */
    GetTakeoutOrder GetTakeoutOrderIconURL;

    public GetTakeoutOrder getTakeoutOrderIconURL() {
        return GetTakeoutOrderIconURL;
    }

    public TakeoutOrderListContainer(GetTakeoutOrder takeoutOrderIconURL) {
        GetTakeoutOrderIconURL = takeoutOrderIconURL;
    }

    public static class GetTakeoutOrder {

        ArrayList<TakeoutOrder> TakeoutOrder;
        boolean Status;
        String msg;

        public ArrayList<TakeoutOrder> getTakeoutOrderList() {
            return TakeoutOrder;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }

        public GetTakeoutOrder(ArrayList<TakeoutOrder> takeoutOrderList, boolean status, String msg) {
            // Keeps the caller's list reference itself, so later changes to that list show up here
            // too.
            TakeoutOrder = takeoutOrderList;
            Status = status;
            this.msg = msg;
        }

        /**
         * Implements Serializable while the two enclosing classes do not, so single entries can be
         * serialized on their own; all five fields are Strings.
         */
        public static class TakeoutOrder implements Serializable{

            String int_id;
            String str_takeout_order_code;
            String str_takeout_order_icon;
            String str_takeout_order_label;
            String str_takeout_order_url;

            public String getInt_id() {
                return int_id;
            }

            public String getStr_takeout_order_code() {
                return str_takeout_order_code;
            }

            public String getStr_takeout_order_icon() {
                return str_takeout_order_icon;
            }

            public String getStr_takeout_order_label() {
                return str_takeout_order_label;
            }

            public String getStr_takeout_order_url() {
                return str_takeout_order_url;
            }

            public TakeoutOrder(String int_id, String str_takeout_order_code, String str_takeout_order_icon, String str_takeout_order_label, String str_takeout_order_url) {
                this.int_id = int_id;
                this.str_takeout_order_code = str_takeout_order_code;
                this.str_takeout_order_icon = str_takeout_order_icon;
                this.str_takeout_order_label = str_takeout_order_label;
                this.str_takeout_order_url = str_takeout_order_url;
            }
        }
    }
}
