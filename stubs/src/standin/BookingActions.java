/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The table booking actions (WebGo_Booking...). Each shop's capacity comes from
 * booking_capacity.json: "days" (how many days from tomorrow take bookings), and per shop code
 * the weekdays it is "closed" (MON..SUN) and its time "slots" with the seats each holds. A slot's
 * free seats are its seats less the people (adults and children) of the active bookings held in
 * it; a cancelled booking holds none. A shop of shops.json with no capacity entry takes no
 * bookings. Bookings live in memory, numbered from 1001, and keep the DeviceId and MemberCode
 * they were made with; GetHistory lists them for either.
 * <p>
 * Refusals answer "Status": true with a non-zero "webgo_status" (the labels
 * apps.text.goqueue.status.code.N): 11 a field missing or wrong, 14 no such shop, 15 the shop
 * takes no bookings, 41 the date does not take bookings, 42 the time slot is full or unknown, 44
 * no such booking, 45 the booking is already cancelled.
 */
public class BookingActions {

    /** BookingStatus of a booking as made; 0 to 4 are active. */
    static final int RESERVED = 0;
    /** BookingStatus of a cancelled booking. */
    static final int CANCELLED = 5;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final SeedData seed;
    private final List<JsonObject> bookings = new ArrayList<>();
    private int nextId = 1001;

    BookingActions(SeedData seed) {
        this.seed = seed;
    }

    /** {"ACTION":{"Status":true,"msg":msg,"webgo_status":status}}: a refusal. */
    static JsonObject refused(String action, int status, String msg) {
        JsonObject inner = new JsonObject();
        inner.addProperty("webgo_status", status);
        JsonObject answer = LaunchActions.ok(action, inner);
        answer.getAsJsonObject(action).addProperty("msg", msg);
        return answer;
    }

    /** {"ACTION":{"Status":true,"msg":"","webgo_status":0,"webgo_response":response}}. */
    private static JsonObject answered(String action, JsonObject response) {
        JsonObject inner = new JsonObject();
        inner.addProperty("webgo_status", 0);
        inner.add("webgo_response", response);
        return LaunchActions.ok(action, inner);
    }

    /**
     * shopcode, pax: the days from tomorrow that take bookings, each "Available" when the shop is
     * open that weekday and one of its slots has pax free seats. Answers
     * {..., "webgo_response":{"DateList":[{"Date":"yyyy/MM/dd","Available":true}, ...]}}.
     */
    @Action("WebGo_BookingCheckAvailableDate")
    public synchronized JsonElement checkAvailableDate(StandInRequest req) {
        String action = "WebGo_BookingCheckAvailableDate";
        JsonObject refusal = shopRefusal(action, req.param("shopcode"));
        if (refusal != null) {
            return refusal;
        }
        int pax = number(req.param("pax"));
        if (pax < 1) {
            return refused(action, 11, "pax is missing");
        }
        JsonArray dates = new JsonArray();
        for (LocalDate day : bookingDays()) {
            boolean available = false;
            if (isOpen(req.param("shopcode"), day)) {
                for (String time : slots(req.param("shopcode")).keySet()) {
                    available |= freeSeats(req.param("shopcode"), day, time) >= pax;
                }
            }
            JsonObject date = new JsonObject();
            date.addProperty("Date", day.format(DATE));
            date.addProperty("Available", available);
            dates.add(date);
        }
        JsonObject response = new JsonObject();
        response.addProperty("Status", 0);
        response.add("DateList", dates);
        return answered(action, response);
    }

    /**
     * shopcode, date (yyyy/MM/dd), pax: the shop's slots that day, each "Available" when it has
     * pax free seats. Answers {..., "webgo_response":{"TimeslotList":[{"Time":"HH:mm",
     * "Available":true}, ...]}}.
     */
    @Action("WebGo_BookingCheckAvailableTimeslot")
    public synchronized JsonElement checkAvailableTimeslot(StandInRequest req) {
        String action = "WebGo_BookingCheckAvailableTimeslot";
        String shopCode = req.param("shopcode");
        JsonObject refusal = shopRefusal(action, shopCode);
        if (refusal != null) {
            return refusal;
        }
        int pax = number(req.param("pax"));
        LocalDate day = date(req.param("date"));
        if (pax < 1 || day == null) {
            return refused(action, 11, "pax or date is missing");
        }
        if (!bookingDays().contains(day) || !isOpen(shopCode, day)) {
            return refused(action, 41, "the shop takes no bookings on " + req.param("date"));
        }
        JsonArray times = new JsonArray();
        for (String time : slots(shopCode).keySet()) {
            JsonObject slot = new JsonObject();
            slot.addProperty("Time", time);
            slot.addProperty("Available", freeSeats(shopCode, day, time) >= pax);
            times.add(slot);
        }
        JsonObject response = new JsonObject();
        response.addProperty("Status", 0);
        response.add("TimeslotList", times);
        return answered(action, response);
    }

    /**
     * ShopCode, Name, Title, Tel, Adult, Child, BookingDate (yyyy/MM/dd HH:mm:ss),
     * SpecialRequest, MemberLevel, MemberCode, DeviceId: keeps the booking when its slot has the
     * seats. Answers {..., "webgo_response":{"BookingId", "BookingStatus", "ShopCode",
     * "BookingDate", "Name", "Title", "Tel", "SpecialRequest", "Adult", "Child", ...}}.
     */
    @Action("WebGo_BookingReserveBooking")
    public synchronized JsonElement reserveBooking(StandInRequest req) {
        String action = "WebGo_BookingReserveBooking";
        String shopCode = req.param("ShopCode");
        JsonObject refusal = shopRefusal(action, shopCode);
        if (refusal != null) {
            return refusal;
        }
        int adult = number(req.param("Adult"));
        int child = Math.max(number(req.param("Child")), 0);
        LocalDateTime when = dateTime(req.param("BookingDate"));
        if (isEmpty(req.param("Name")) || isEmpty(req.param("Tel")) || isEmpty(req.param("DeviceId"))
                || adult < 0 || adult + child < 1 || when == null) {
            return refused(action, 11, "Name, Tel, DeviceId, Adult or BookingDate is missing");
        }
        LocalDate day = when.toLocalDate();
        String time = when.format(TIME);
        if (!bookingDays().contains(day) || !isOpen(shopCode, day)) {
            return refused(action, 41, "the shop takes no bookings on " + day.format(DATE));
        }
        if (!slots(shopCode).containsKey(time) || freeSeats(shopCode, day, time) < adult + child) {
            return refused(action, 42, "the " + time + " slot has no room for " + (adult + child));
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("BookingId", nextId++);
        booking.addProperty("BookingStatus", RESERVED);
        booking.addProperty("ShopCode", shopCode);
        booking.addProperty("BookingDate", when.format(DATE_TIME));
        for (String field : new String[] {"Name", "Title", "Tel", "SpecialRequest", "MemberLevel",
                "MemberCode", "DeviceId"}) {
            String value = req.param(field);
            booking.addProperty(field, value == null ? "" : value);
        }
        booking.addProperty("Adult", adult);
        booking.addProperty("Child", child);
        bookings.add(booking);
        return answered(action, booking.deepCopy());
    }

    /**
     * DeviceId, MemberCode: every booking made from the device or, with a MemberCode, by the
     * member, cancelled ones included. Answers {"WebGo_BookingGetHistory":{...,
     * "ReservedBookingList":[booking, ...]}}.
     */
    @Action("WebGo_BookingGetHistory")
    public synchronized JsonElement getHistory(StandInRequest req) {
        String deviceId = req.param("DeviceId");
        String memberCode = req.param("MemberCode");
        JsonArray list = new JsonArray();
        for (JsonObject booking : bookings) {
            boolean device = !isEmpty(deviceId) && deviceId.equals(booking.get("DeviceId").getAsString());
            boolean member = !isEmpty(memberCode) && memberCode.equals(booking.get("MemberCode").getAsString());
            if (device || member) {
                list.add(booking.deepCopy());
            }
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("webgo_status", 0);
        inner.add("ReservedBookingList", list);
        return LaunchActions.ok("WebGo_BookingGetHistory", inner);
    }

    /**
     * BookingId, ShopCode, Tel, SpecialRequest: changes the active booking's Tel and
     * SpecialRequest. Answers {..., "webgo_response":{"Status":0,"Tel","SpecialRequest"}}.
     */
    @Action("WebGo_BookingEditBooking")
    public synchronized JsonElement editBooking(StandInRequest req) {
        String action = "WebGo_BookingEditBooking";
        JsonObject booking = find(req.param("BookingId"), req.param("ShopCode"));
        if (booking == null) {
            return refused(action, 44, "no booking " + req.param("BookingId"));
        }
        if (booking.get("BookingStatus").getAsInt() >= CANCELLED) {
            return refused(action, 45, "booking " + req.param("BookingId") + " is cancelled");
        }
        if (isEmpty(req.param("Tel"))) {
            return refused(action, 11, "Tel is missing");
        }
        String specialRequest = req.param("SpecialRequest");
        booking.addProperty("Tel", req.param("Tel"));
        booking.addProperty("SpecialRequest", specialRequest == null ? "" : specialRequest);
        JsonObject response = new JsonObject();
        response.addProperty("Status", 0);
        response.add("Tel", booking.get("Tel"));
        response.add("SpecialRequest", booking.get("SpecialRequest"));
        return answered(action, response);
    }

    /**
     * BookingId, ShopCode: sets the booking's BookingStatus to 5 (cancelled), which frees its
     * seats. Answers {..., "webgo_response":{"Status":0,"Message":"Cancelled"}}.
     */
    @Action("WebGo_BookingCancelBooking")
    public synchronized JsonElement cancelBooking(StandInRequest req) {
        String action = "WebGo_BookingCancelBooking";
        JsonObject booking = find(req.param("BookingId"), req.param("ShopCode"));
        if (booking == null) {
            return refused(action, 44, "no booking " + req.param("BookingId"));
        }
        if (booking.get("BookingStatus").getAsInt() >= CANCELLED) {
            return refused(action, 45, "booking " + req.param("BookingId") + " is cancelled");
        }
        booking.addProperty("BookingStatus", CANCELLED);
        JsonObject response = new JsonObject();
        response.addProperty("Status", 0);
        response.addProperty("Message", "Cancelled");
        return answered(action, response);
    }

    /** The refusal for a shop code that is not in shops.json (14) or takes no bookings (15). */
    private JsonObject shopRefusal(String action, String shopCode) {
        if (isEmpty(shopCode)) {
            return refused(action, 11, "shop code is missing");
        }
        boolean known = false;
        for (JsonElement shop : seed.object("shops.json", "en").getAsJsonArray("shop")) {
            known |= shopCode.equals(shop.getAsJsonObject().get("str_shop_code").getAsString());
        }
        if (!known) {
            return refused(action, 14, "no shop " + shopCode);
        }
        if (!seed.object("booking_capacity.json", "en").getAsJsonObject("shops").has(shopCode)) {
            return refused(action, 15, "shop " + shopCode + " takes no bookings");
        }
        return null;
    }

    /** The days that take bookings: tomorrow and the "days" - 1 after it. */
    private List<LocalDate> bookingDays() {
        int days = seed.object("booking_capacity.json", "en").get("days").getAsInt();
        List<LocalDate> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            list.add(LocalDate.now().plusDays(i));
        }
        return list;
    }

    private boolean isOpen(String shopCode, LocalDate day) {
        String weekday = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US).toUpperCase(Locale.US);
        for (JsonElement closed : capacity(shopCode).getAsJsonArray("closed")) {
            if (closed.getAsString().equals(weekday)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject capacity(String shopCode) {
        return seed.object("booking_capacity.json", "en").getAsJsonObject("shops").getAsJsonObject(shopCode);
    }

    /** The shop's slots in seed order, time (HH:mm) to seats. */
    private Map<String, Integer> slots(String shopCode) {
        Map<String, Integer> slots = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : capacity(shopCode).getAsJsonObject("slots").entrySet()) {
            slots.put(e.getKey(), e.getValue().getAsInt());
        }
        return slots;
    }

    private int freeSeats(String shopCode, LocalDate day, String time) {
        int free = slots(shopCode).get(time);
        String held = day.format(DATE) + " " + time + ":00";
        for (JsonObject booking : bookings) {
            if (booking.get("BookingStatus").getAsInt() < CANCELLED
                    && shopCode.equals(booking.get("ShopCode").getAsString())
                    && held.equals(booking.get("BookingDate").getAsString())) {
                free -= booking.get("Adult").getAsInt() + booking.get("Child").getAsInt();
            }
        }
        return free;
    }

    private JsonObject find(String bookingId, String shopCode) {
        for (JsonObject booking : bookings) {
            if (booking.get("BookingId").getAsString().equals(bookingId)
                    && booking.get("ShopCode").getAsString().equals(shopCode)) {
                return booking;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The whole number in s, or -1. */
    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDateTime dateTime(String s) {
        try {
            return LocalDateTime.parse(s, DATE_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
