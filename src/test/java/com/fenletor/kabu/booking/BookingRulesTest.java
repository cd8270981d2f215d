/*
 * Tests the refusals of the booking form: the order of missing-field messages, the per-member
 * limits set by existing bookings, a slot filled by others before submit, the phone checks in the
 * dialog and on submit, and unavailable or past-offline days in the date list. Most tests open
 * BookingActivity, decline the calendar question and fill the form with base-class helpers. The
 * last test drives DateSlotAdapter by itself with a hand-built date list and an edited copy of the
 * stored shop file.
 */
package com.fenletor.kabu.booking;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the booking form rests on: the submit checks, the history limits, the phone patterns and the date list. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest extends BookingTestBase {

    private static final String RESERVE = "WebGo_BookingReserveBooking";

    /** Submits and returns the message shown, without its line break. */
    private String submitRefused() {
        submit();
        return dismissMessage().trim();
    }

    /**
     * OK on the shop message stays disabled until the agree box is ticked, so the box is found by
     * its label text and checked before pressing positive.
     */
    private void agreeToTheShopMessage() {
        AlertDialog agree = (AlertDialog) latestDialog();
        ((CheckBox) findText(agree.getWindow().getDecorView(), label("apps.text.PreBookingMsg.agree"))).setChecked(true);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Each refusal names the first field still missing, in the order shop, name, title, phone,
     * people, date, time. No reservation is sent while any field is missing.
     */
    @Test
    public void submitShowsTheFirstMissingFieldInOrder() throws Exception {
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        String date = availableDates("GK01", 2).get(0);

        assertEquals(label("apps.text.PleaseSelectShopInBooking"), submitRefused());
        pickShop("GK01");
        assertEquals(label("apps.text.bookingname.msg"), submitRefused());
        enterName("Chan Tai Man");
        assertEquals(label("apps.text.bookingtitle.msg"), submitRefused());
        pickTitle(0);
        assertEquals(label("apps.text.PleaseInputValidPhoneNumber"), submitRefused());
        enterPhone("91234567");
        assertEquals(label("apps.text.pleaseInputNumberOfPersons"), submitRefused());
        pickPeople(R.id.adult_picker_booking_page, 2);
        assertEquals(label("apps.text.PleaseInputDateInBooking"), submitRefused());
        pickDate(date);
        assertEquals(label("apps.text.PleaseInputTime"), submitRefused());
        assertEquals(0, server.count(RESERVE));
    }

    /**
     * An existing 12:00 booking on the date causes a 19:00 booking that day to be refused. The
     * reservation count stays at the one made beforehand.
     */
    @Test
    public void refusesASecondActiveBookingOnTheSameDate() throws Exception {
        String date = availableDates("GK01", 3).get(0);
        reserve("GK01", date, "12:00", "");
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        fillForm("GK01", date, "19:00");

        assertEquals(label("apps.text.BookingCannotSameDateSamePeriod2Times"), submitRefused());
        assertEquals(1, server.count(RESERVE));
    }

    /**
     * Ten active bookings on dates 0 to 9 reach the limit, so the eleventh, on date 10, is
     * refused.
     */
    @Test
    public void refusesAnEleventhActiveBooking() throws Exception {
        List<String> dates = availableDates("GK01", 3);
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            ids.add(reserve("GK01", dates.get(i), "12:00", ""));
        }
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        fillForm("GK01", dates.get(10), "19:00");

        assertEquals(label("apps.text.BookingCannotMoreThan10"), submitRefused());
        assertEquals(10, server.count(RESERVE));
        // A cancelled booking no longer counts.
        cancel(ids.get(0), "GK01");
        // The form is submitted again without refilling it and now succeeds as the eleventh
        // reservation.
        submit();
        assertEquals(label("apps.text.BookingSuccessful"), dismissMessage());
        assertEquals(11, server.count(RESERVE));
    }

    @Test
    public void showsTheServersRefusalOfASlotFilledMeanwhile() throws Exception {
        String date = availableDates("GK03", 3).get(0);
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        fillForm("GK03", date, "19:00");
        // Other devices take the slot's 16 seats before Submit.
        for (int i = 0; i < 8; i++) {
            // Eight reservations from other devices fill the slot. The server then refuses this
            // one, the label for status code 42 is shown, and BookingFragment stays open.
            reserveFrom("other-device-" + i, "GK03", date, "19:00", "");
        }

        assertEquals(label("apps.text.goqueue.status.code.42"), submitRefused());
        assertTrue(page() instanceof BookingFragment);
    }

    @Test
    public void phoneDialogAndSubmitCheckThePhoneNumber() throws Exception {
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        TextView phone = (TextView) activity.findViewById(R.id.phone_no_booking_page);
        // The dialog refuses a 999 prefix and whatever R.string.tel_validate_pattern refuses.
        enterPhone("99912345");
        assertEquals(label("apps.text.PleaseInputValidPhoneNumber"), dismissMessage());
        enterPhone("1234567");
        assertEquals(label("apps.text.PleaseInputValidPhoneNumber"), dismissMessage());
        // Neither refused number is written into the phone field.
        assertEquals("", phone.getText().toString());
        // 99123456 passes the dialog and is shown, even though submit refuses it below.
        enterPhone("99123456");
        assertEquals("99123456", phone.getText().toString());

        // Submit also refuses a 99 prefix.
        String date = availableDates("GK01", 3).get(0);
        pickShop("GK01");
        pickTitle(0);
        enterName("Chan Tai Man");
        pickPeople(R.id.adult_picker_booking_page, 3);
        pickDate(date);
        pickTime("19:00");
        // Every other field is valid, so this refusal comes from the submit-time check on the
        // phone.
        assertEquals(label("apps.text.PleaseInputValidPhoneNumber"), submitRefused());
        assertEquals(0, server.count(RESERVE));
    }

    @Test
    public void anUnavailableDayAsksToCallTheShop() throws Exception {
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        pickShop("GK02");
        agreeToTheShopMessage();
        pickPeople(R.id.adult_picker_booking_page, 2);

        tap(R.id.date_button_booking_page);
        Dialog dialog = waitForDialog("the date list", R.id.days_drop_down_item_list_view);
        ListView list = (ListView) dialog.findViewById(R.id.days_drop_down_item_list_view);
        int closed = 0;
        // Skips available rows to reach the first unavailable one. The loop requires the list to
        // contain at least one unavailable day, or getItem runs past the end.
        while (((DateList) list.getAdapter().getItem(closed)).isAvailable()) {
            closed++;
        }
        tapRow(list, closed);
        // Tapping an unavailable day shows the call-the-shop message and leaves the date output
        // empty.
        assertEquals(label("apps.text.PleaseCallShop"), dismissMessage());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.date_text_output_booking_page));
    }

    /**
     * Moves MM03's offline date to 2030-01-31 in the stored shop list, then gives the adapter that
     * day and the day after.
     */
    @Test
    public void aDayAfterTheShopsOfflineDateShowsItsMessage() throws Exception {
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        // MM03 taking online bookings up to the last day of a month.
        File shops = new File(activity.getExternalFilesDir(""), "shopingList.json");
        String json = new String(Files.readAllBytes(shops.toPath()), StandardCharsets.UTF_8);
        // The replace depends on the file holding the date exactly as the quoted string
        // 2030-06-30. If it does not, the file is written back unchanged.
        Files.write(shops.toPath(), json.replace("\"2030-06-30\"", "\"2030-01-31\"").getBytes(StandardCharsets.UTF_8));
        List<DateList> days = new Gson().fromJson("[{\"Date\":\"2030/01/31\",\"Available\":true},"
                + "{\"Date\":\"2030/02/01\",\"Available\":true}]", new TypeToken<List<DateList>>() { }.getType());
        TextView dateField = new TextView(activity);
        final List<Integer> reported = new ArrayList<Integer>();
        DateSlotAdapter adapter = new DateSlotAdapter(activity, 0, days);
        adapter.setCurrentShopCode("MM03");
        adapter.setOutsideDateView(dateField);
        adapter.setPopupDialog(new Dialog(activity));
        adapter.setDelegate(new DateSlotAdapter.Delegate() {
            @Override
            public void afterClickWillDo(int position) {
                reported.add(position);
            }
        });
        ListView list = new ListView(activity);

        // Row 0, on the offline date, is accepted: its date goes to the outside TextView and the
        // delegate gets 0. Row 1, after that date, shows the shop's offline message, clears the
        // field and reports -1.
        tapRow(list, adapter, 0);
        assertEquals("2030/01/31", dateField.getText().toString());
        tapRow(list, adapter, 1);
        assertEquals(shop("MM03").getStr_offline_message(), dismissMessage());
        assertEquals("", dateField.getText().toString());
        assertEquals("[0, -1]", reported.toString());
    }

    /**
     * Clicks the view built by the adapter itself, since this ListView has no adapter set.
     */
    private void tapRow(ListView list, DateSlotAdapter adapter, int position) {
        adapter.getView(position, null, list).performClick();
        idle(50);
    }
}
