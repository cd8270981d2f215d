package com.fenletor.kabu.restful_web_api.models.booking_history_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the booking shop-info call: the shops under "WebGo_BookingGetShopsInfo". No caller
 * reads it yet beyond the service declaration.
 */
public class ShopForBookingContainer {

    @SerializedName("WebGo_BookingGetShopsInfo")
    @Expose
    private BookingGetShopsInfo bookingGetShopsInfo;

    public BookingGetShopsInfo getBookingGetShopsInfo() {
        return bookingGetShopsInfo;
    }

    /**
     * Shop list of the reply; null when the "ShopList" key is absent.
     */
    public static class BookingGetShopsInfo {

        @SerializedName("ShopList")
        @Expose
        private List<Shop> shopList;

        public List<Shop> getShopList() {
            return shopList;
        }
    }
}
