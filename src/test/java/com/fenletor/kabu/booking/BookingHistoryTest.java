/*
 * Tests the member's booking list in BookingActivity and the booking page opened from its rows.
 * Bookings are created on the test server before the app starts. openMyBookings or showMyBookings
 * then opens BookingActivity with ARG_MY_BOOKINGS and waits until the server has answered one more
 * history request than before. Edit and cancel tests tap the only row, act on
 * BookedEditableFragment, wait for the reloaded list, and read the stored booking back with
 * onServer.
 */
package com.fenletor.kabu.booking;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenletor.kabu.R;
import com.fenletor.kabu.booking.booking_history.BookedEditableFragment;
import com.fenletor.kabu.booking.booking_history.BookingHistoryPage;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.ReservedBookingList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My bookings (BookingHistoryPage in BookingActivity) and the booking opened from it: edit and cancel. */
@RunWith(RobolectricTestRunner.class)
public class BookingHistoryTest extends BookingTestBase {

    /**
     * The history request's name, counted to tell when the list has been fetched again.
     */
    private static final String HISTORY = "WebGo_BookingGetHistory";

    /** Starts the app and opens my bookings as the menu's button does; waits for the list. */
    private ListView openMyBookings() {
        launchToHome();
        return showMyBookings();
    }

    /**
     * The count is taken before opening, so the wait needs a new history answer; a count taken
     * afterwards might already be satisfied.
     */
    private ListView showMyBookings() {
        int calls = server.count(HISTORY);
        open(bookingIntent().putExtra(BookingActivity.ARG_MY_BOOKINGS, true));
        assertTrue(page() instanceof BookingHistoryPage);
        return waitForList(calls + 1);
    }

    /** Waits for the list filled by the server's history answer number calls. */
    private ListView waitForList(final int calls) {
        // The list counts as ready once the history page has a view, the server has answered at
        // least calls history requests, and no dialog is open.
        waitFor("the booking list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page() instanceof BookingHistoryPage && page().getView() != null
                        && server.count(HISTORY) >= calls && latestDialog() == null;
            }
        });
        return (ListView) page().getView().findViewById(R.id.listview_booking_history_page);
    }

    /** The date, time and shop shown in row position. */
    private static String row(ListView list, int position) {
        // Builds the row through the adapter, so the text reflects the adapter's data and order
        // even for rows off screen.
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.date_content_tv_booking_history_date_item_page) + " "
                + text(row, R.id.time_content_tv_booking_history_date_item_page) + " "
                + text(row, R.id.shop_content_tv_booking_history_date_item_page);
    }

    /** Opens the booking of the only row. */
    private View openTheBooking(ListView list) {
        tapRow(list, 0);
        waitFor("the booking", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page() instanceof BookedEditableFragment && page().getView() != null;
            }
        });
        return page().getView();
    }

    /**
     * Looks up the server's copy of a booking by id. An unknown id fails the test with an
     * AssertionError instead of returning null.
     */
    private ReservedBookingList onServer(int bookingId) throws Exception {
        for (ReservedBookingList booking : history()) {
            if (booking.getBookingId() == bookingId) {
                return booking;
            }
        }
        throw new AssertionError("no booking " + bookingId);
    }

    /**
     * Of the five bookings, the cancelled one and the MM01 one are left out of the first brand's
     * list. The other three are sorted by date, then time, not by creation order: date 0 12:00,
     * date 0 20:30, date 1 19:00.
     */
    @Test
    public void listsTheActiveBookingsOfTheBrandInTheCarouselByDateAndTime() throws Exception {
        List<String> dates = commonDates("GK01", "GK02", "GK03", "MM01");
        reserve("GK01", dates.get(1), "19:00", "");
        reserve("GK03", dates.get(0), "20:30", "");
        reserve("GK02", dates.get(0), "12:00", "");
        reserve("MM01", dates.get(0), "18:00", "");
        cancel(reserve("GK01", dates.get(0), "13:00", ""), "GK01");

        ListView list = openMyBookings();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(dates.get(0) + " 12:00 " + address("GK02"), row(list, 0));
        assertEquals(dates.get(0) + " 20:30 " + address("GK03"), row(list, 1));
        assertEquals(dates.get(1) + " 19:00 " + address("GK01"), row(list, 2));

        // The next brand in the carousel.
        page().getView().findViewById(R.id.rightArrow).performClick();
        idle(100);
        list = (ListView) page().getView().findViewById(R.id.listview_booking_history_page);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(dates.get(0) + " 18:00 " + address("MM01"), row(list, 0));
    }

    /**
     * With no bookings, the no-record layout is visible and shows the mybooking label.
     */
    @Test
    public void showsTheNoRecordTextWithoutBookings() {
        openMyBookings();
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.linearlayout_no_record).getVisibility());
        assertEquals(label("apps.text.norecord.mybooking"), text(page().getView(), R.id.textview_no_record));
    }

    /**
     * After logging in as 61000001, the list includes that member's booking made from another
     * device id. The 20:00 booking of member 61000002 is left out.
     */
    @Test
    public void listsTheLoggedInMembersBookingsFromOtherDevicesToo() throws Exception {
        String date = availableDates("GK01", 2).get(0);
        reserveFrom("members-other-phone", "61000001", "GK01", date, "19:00", "");
        reserveFrom("someone-elses-phone", "61000002", "GK01", date, "20:00", "");
        launchToHome();
        logInAs("61000001");

        ListView list = showMyBookings();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(date + " 19:00 " + address("GK01"), row(list, 0));
    }

    /**
     * The button reads CancelBooking until a field changes, then Submit. Sending a phone edit must
     * leave the special request 1,3 unchanged on the server.
     */
    @Test
    public void editsThePhoneAndKeepsTheRemarks() throws Exception {
        int id = reserve("GK01", availableDates("GK01", 2).get(0), "19:00", "1,3");
        View booking = openTheBooking(openMyBookings());
        Button button = (Button) booking.findViewById(R.id.submit_booking_page_btn);
        assertEquals(label("apps.text.CancelBooking"), button.getText().toString());

        booking.findViewById(R.id.phone_box_for_button_editable_booked_page).performClick();
        findEditText(latestDialog().getWindow().getDecorView()).setText("61234567");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(label("apps.text.submit"), button.getText().toString());
        // Counted before the tap so that waitForList waits for the list reloaded after the edit.
        int calls = server.count(HISTORY);
        button.performClick();

        assertEquals(label("apps.text.EditBookingsuccessful"), dismissMessage());
        waitForList(calls + 1);
        assertEquals("61234567", onServer(id).getTel());
        assertEquals("1,3", onServer(id).getSpecialRequest());
    }

    /**
     * With nothing changed, the button cancels the booking. The reloaded list is empty, and the
     * server's record has status 5.
     */
    @Test
    public void cancelsTheBooking() throws Exception {
        int id = reserve("GK01", availableDates("GK01", 2).get(0), "19:00", "");
        View booking = openTheBooking(openMyBookings());
        int calls = server.count(HISTORY);
        booking.findViewById(R.id.submit_booking_page_btn).performClick();

        assertEquals(label("apps.text.CancelBookingsuccessful"), dismissMessage());
        waitForList(calls + 1);
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.linearlayout_no_record).getVisibility());
        assertEquals(5, onServer(id).getBookingStatus());
    }

    /**
     * A remark change switches the button to Submit, but the refused phone 12345678 turns it back
     * to CancelBooking. The next tap therefore cancels, and no edit request is ever sent.
     */
    @Test
    public void aRefusedPhoneTurnsTheButtonBackToCancelling() throws Exception {
        int id = reserve("GK01", availableDates("GK01", 2).get(0), "19:00", "1");
        View booking = openTheBooking(openMyBookings());
        Button button = (Button) booking.findViewById(R.id.submit_booking_page_btn);

        booking.findViewById(R.id.remark_box_for_btn_editable_booked_page).performClick();
        idle(50);
        latestDialog().findViewById(R.id.checkbox3_remark_dialog).performClick();
        latestDialog().findViewById(R.id.ok_button_remark_dialog).performClick();
        assertEquals(label("apps.text.submit"), button.getText().toString());

        booking.findViewById(R.id.phone_box_for_button_editable_booked_page).performClick();
        findEditText(latestDialog().getWindow().getDecorView()).setText("12345678");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(label("apps.text.PleaseInputValidPhoneNumber"), dismissMessage());
        assertEquals(label("apps.text.CancelBooking"), button.getText().toString());

        button.performClick();
        assertEquals(label("apps.text.CancelBookingsuccessful"), dismissMessage());
        // Zero edit calls proves the cancel path was taken and not an edit with the new remark.
        assertEquals(0, server.count("WebGo_BookingEditBooking"));
        assertEquals(5, onServer(id).getBookingStatus());
    }
}
