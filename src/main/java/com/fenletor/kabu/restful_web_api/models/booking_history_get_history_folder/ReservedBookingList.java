package com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One booking of the booking history. Serializable because it is handed to the editable booking
 * page in a Bundle.
 */
public class ReservedBookingList implements Serializable {

    @SerializedName("BookingId")
    @Expose
    private int bookingId;

    /**
     * 0 to 4 are active bookings; other values are left out of the lists.
     */
    @SerializedName("BookingStatus")
    @Expose
    private int bookingStatus;

    @SerializedName("ShopCode")
    @Expose
    private String shopCode;

    /**
     * "yyyy-MM-dd HH:mm:ss"; callers cut the date and time out of it by position.
     */
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Tel")
    @Expose
    private String tel;

    @SerializedName("SpecialRequest")
    @Expose
    private String specialRequest;

    @SerializedName("Adult")
    @Expose
    private int adult;

    @SerializedName("Child")
    @Expose
    private int child;

    public int getBookingId() {
        return bookingId;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getSpecialRequest() {
        return specialRequest;
    }

    public int getAdult() {
        return adult;
    }

    public int getChild() {
        return child;
    }
}
