package com.fenletor.kabu.booking;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.ReservedBookingList;
import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateList;
import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateListContainer;
import com.fenletor.kabu.restful_web_api.models.reserve_booking_folder.ReserveBookingContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Opens BookingActivity as the app starts it (after the launch chain has stored its data) and
 * works its pages as a user would: taps, the dialogs they open, and the rows of those dialogs.
 */
public abstract class BookingTestBase extends AppTestBase {

    protected MainActivity main;
    protected BookingActivity activity;

    protected static Intent bookingIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class);
    }

    /**
     * Runs the launch chain to Home, then starts BookingActivity with intent; the main screen is
     * paused and stopped behind it, as the system does.
     */
    protected BookingActivity openBooking(Intent intent) {
        launchToHome();
        return open(intent);
    }

    /** Runs the launch chain to Home and closes the welcome message, as the user does. */
    protected void launchToHome() {
        main = launchToMain();
        while (latestDialog() instanceof AlertDialog) {
            press(AlertDialog.BUTTON_POSITIVE);
        }
    }

    /** Starts BookingActivity with intent in front of the main screen. */
    protected BookingActivity open(Intent intent) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        activity = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Keeps the login of the seed member with this number (stubs/data/members.json) as a login
     * through LoginActivity keeps it: KabuMemberLogin.json and Member.json.
     */
    protected Member logInAs(String number) throws Exception {
        String root = System.getProperty("kabu.stubs", "stubs");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                new File(root, "data/members.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement entry : seed.getAsJsonArray("members")) {
            if (number.equals(entry.getAsJsonObject().get("LoginID").getAsString())) {
                Member member = new Gson().fromJson(entry, Member.class);
                KabuMemberLoginContainerJsonStorage login = new KabuMemberLoginContainerJsonStorage(RuntimeEnvironment.getApplication(),
                        new KabuMemberLoginContainer(new KabuMemberLoginContainer.KabuMemberLoginC(true, "",
                                entry.getAsJsonObject().get("token").getAsString(), member)));
                login.convertObjectToJsonString().writeJsonStringToFile();
                MemberJsonStorage stored = new MemberJsonStorage(RuntimeEnvironment.getApplication(), member);
                stored.convertObjectToJsonString().writeJsonStringToFile();
                return member;
            }
        }
        throw new AssertionError("no member " + number);
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Taps the view of the current page, after the 1.5 s the booking page wants between taps. */
    protected void tap(int id) {
        idle(1600);
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle(50);
    }

    /** The dialog shown last of those still showing, or null. */
    protected static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Waits until the latest dialog shows and holds the view viewId. */
    protected Dialog waitForDialog(String what, final int viewId) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog() != null && latestDialog().findViewById(viewId) != null;
            }
        });
        return latestDialog();
    }

    /** Waits for a message dialog (Others.showAlertDialogWithMessage or an AlertDialog) and returns its text. */
    protected String waitForMessage() {
        waitFor("a message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog() instanceof AlertDialog && latestDialog().findViewById(android.R.id.message) != null;
            }
        });
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the button (AlertDialog.BUTTON_POSITIVE, ...) of the latest AlertDialog. */
    protected void press(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        idle(50);
    }

    /** Closes the message dialog shown and returns its text. */
    protected String dismissMessage() {
        String message = waitForMessage();
        press(AlertDialog.BUTTON_POSITIVE);
        return message;
    }

    /** Answers the question the booking form asks on opening: record bookings in the calendar? */
    protected void answerCalendarQuestion(boolean yes) {
        waitForMessage();
        press(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
    }

    /** Taps the row of the list showing text: its nearest clickable parent. */
    protected void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(50);
    }

    /** Taps row position of the list: the row its adapter makes, with the row's own listener. */
    protected void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        idle(50);
    }

    /** The shop, from the shop list the app keeps. */
    protected static ShopListContainer.ShopListC.Shop shop(String shopCode) {
        ShopListContainer shops = (ShopListContainer) new ShopListContainerJsonStorage(RuntimeEnvironment.getApplication())
                .readJsonStringFromFile().getObjectFromJson();
        for (ShopListContainer.ShopListC.Shop shop : shops.getGetShopList().getShop()) {
            if (shop.getStr_shop_code().equals(shopCode)) {
                return shop;
            }
        }
        throw new AssertionError("no shop " + shopCode);
    }

    protected static String address(String shopCode) {
        return shop(shopCode).getStr_shop_address();
    }

    /** Picks the shop in the shop dialog of the brand in the carousel, on its region's tab. */
    protected void pickShop(String shopCode) {
        tap(R.id.shop_button_booking_page);
        Dialog dialog = waitForDialog("the shop dialog", R.id.viewpager_address_popup_dialog);
        ViewPager tabs = (ViewPager) dialog.findViewById(R.id.viewpager_address_popup_dialog);
        for (int i = 0; i < tabs.getAdapter().getCount() && findText(tabs, address(shopCode)) == null; i++) {
            tabs.setCurrentItem(i);
            idle(100);
        }
        tapText(tabs, address(shopCode));
    }

    /** Picks the title (0 Mr, 1 Mrs, 2 Ms) in the title dialog. */
    protected void pickTitle(int which) {
        tap(R.id.button_booking_title);
        AlertDialog dialog = (AlertDialog) latestDialog();
        dialog.getListView().performItemClick(null, which, which);
        idle(50);
    }

    protected void enterName(String name) {
        ((EditText) activity.findViewById(R.id.username_tv_booking_page)).setText(name);
    }

    /** Types phone into the phone dialog and presses OK. */
    protected void enterPhone(String phone) {
        activity.findViewById(R.id.phone_no_booking_page).performClick();
        idle(50);
        findEditText(latestDialog().getWindow().getDecorView()).setText(phone);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Sets the number picker of the adults (or children) button to n, presses Set and returns the
     * picker's largest number.
     */
    protected int pickPeople(int button, int n) {
        tap(button);
        Dialog dialog = waitForDialog("the number picker", R.id.numberPicker1);
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
        picker.setValue(n);
        ((Button) dialog.findViewById(R.id.button1)).performClick();
        idle(50);
        return picker.getMaxValue();
    }

    /** Opens the date list and taps the row of date (yyyy/MM/dd). */
    protected void pickDate(String date) {
        tap(R.id.date_button_booking_page);
        Dialog dialog = waitForDialog("the date list", R.id.days_drop_down_item_list_view);
        ListView list = (ListView) dialog.findViewById(R.id.days_drop_down_item_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DateList) list.getAdapter().getItem(i)).getDate().equals(date)) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no date " + date + " in the list");
    }

    /** Opens the time list and taps the row of time (HH:mm). */
    protected void pickTime(String time) {
        tap(R.id.time_picker_btn_booking_page);
        Dialog dialog = waitForDialog("the time list", R.id.days_drop_down_item_list_view);
        tapText(dialog.getWindow().getDecorView(), time);
    }

    /** Ticks the remark boxes given (0 to 10) and presses OK. */
    protected void tickRemarks(int... boxes) {
        tap(R.id.remark_box_booking_page);
        Dialog dialog = waitForDialog("the remark boxes", R.id.ok_button_remark_dialog);
        int[] ids = {R.id.checkbox0_remark_dialog, R.id.checkbox1_remark_dialog, R.id.checkbox2_remark_dialog,
                R.id.checkbox3_remark_dialog, R.id.checkbox4_remark_dialog, R.id.checkbox5_remark_dialog,
                R.id.checkbox6_remark_dialog, R.id.checkbox7_remark_dialog, R.id.checkbox8_remark_dialog,
                R.id.checkbox9_remark_dialog, R.id.checkbox10_remark_dialog};
        for (int box : boxes) {
            ((CheckBox) dialog.findViewById(ids[box])).setChecked(true);
        }
        dialog.findViewById(R.id.ok_button_remark_dialog).performClick();
        idle(50);
    }

    /** Fills the whole form for the brand in the carousel (2 adults, 1 child), up to Submit. */
    protected void fillForm(String shopCode, String date, String time) {
        pickShop(shopCode);
        pickTitle(1);
        enterName("Chan Tai Man");
        enterPhone("91234567");
        pickPeople(R.id.adult_picker_booking_page, 2);
        pickPeople(R.id.child_picker_booking_page, 1);
        pickDate(date);
        pickTime(time);
    }

    protected void submit() {
        activity.findViewById(R.id.submit_booking_page_btn).performClick();
        idle(50);
    }

    /** This install's device id, made and kept as the booking pages make it. */
    protected String deviceId() {
        UUIDObtainJsonStorage storage = new UUIDObtainJsonStorage(RuntimeEnvironment.getApplication());
        UUIDObtain uuid = (UUIDObtain) storage.readJsonStringFromFile().getObjectFromJson();
        if (uuid == null) {
            uuid = new UUIDObtain(UUID.randomUUID().toString());
            storage.setObject(uuid);
            storage.convertObjectToJsonString().writeJsonStringToFile();
        }
        return uuid.getUuid();
    }

    /** The dates the server offers shopCode for pax people, available ones only. */
    protected List<String> availableDates(String shopCode, int pax) throws Exception {
        DateListContainer dates = new WebAPI().getService().getDateList(shopCode, "en", pax + "").execute().body();
        List<String> list = new ArrayList<String>();
        for (DateList date : dates.getCheckAvailableDate().getAvailableDate().getDateList()) {
            if (date.isAvailable()) {
                list.add(date.getDate());
            }
        }
        return list;
    }

    /** The dates every one of the shops offers for 3 people. */
    protected List<String> commonDates(String... shopCodes) throws Exception {
        List<String> dates = availableDates(shopCodes[0], 3);
        for (String shopCode : shopCodes) {
            dates.retainAll(availableDates(shopCode, 3));
        }
        return dates;
    }

    /** Makes a booking from this device (2 adults), through the app's own service; returns its BookingId. */
    protected int reserve(String shopCode, String date, String time, String specialRequest) throws Exception {
        reserveFrom(deviceId(), shopCode, date, time, specialRequest);
        List<ReservedBookingList> bookings = history();
        return bookings.get(bookings.size() - 1).getBookingId();
    }

    /** Makes a booking from the device deviceId (2 adults), through the app's own service. */
    protected void reserveFrom(String deviceId, String shopCode, String date, String time, String specialRequest)
            throws Exception {
        reserveFrom(deviceId, "", shopCode, date, time, specialRequest);
    }

    /** Makes a booking from the device deviceId for the member memberCode (2 adults), through the app's own service. */
    protected void reserveFrom(String deviceId, String memberCode, String shopCode, String date, String time,
                               String specialRequest) throws Exception {
        ReserveBookingContainer answer = new WebAPI().getService().getReserveBooking(shopCode, "Chan Tai Man",
                "mr", "91234567", "2", "0", date + " " + time + ":00", "", specialRequest, memberCode, deviceId, "en")
                .execute().body();
        assertEquals(0, answer.getBookingReserveBooking().getWebgo_status());
    }

    /** Cancels a booking, through the app's own service. */
    protected void cancel(int bookingId, String shopCode) throws Exception {
        new WebAPI().getService().cancelBooking(bookingId + "", shopCode, deviceId(), "en").execute();
    }

    /** This device's bookings as the server keeps them. */
    protected List<ReservedBookingList> history() throws Exception {
        return new WebAPI().getService().getBookingHistory(deviceId(), "", "en").execute().body()
                .getBookingGetHistory().getReservedBookingList();
    }
}
