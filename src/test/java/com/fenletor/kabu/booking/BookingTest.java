/*
 * Runs the successful booking paths of BookingActivity against the test server. These cover a
 * guest booking, one after the calendar question is dismissed, a logged-in member's booking, one
 * recorded in a device calendar, the confirmation page, and a booking started from a brand page.
 * Each test opens the activity, settles the calendar question, fills the form, submits, and waits
 * for BookedFragment before reading the request with server.lastParams. The calendar test installs
 * StandInCalendarProvider under the calendar authority and adds its calendars before the booking
 * starts.
 */
package com.fenletor.kabu.booking;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandBookingFragment;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import standin.StandInCalendarProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booking jobs of BookingActivity: make a booking, record it in the calendar, its confirmation, a brand's booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends BookingTestBase {

    /**
     * Polls until the page is BookedFragment with a view, the point after a successful submit
     * where the confirmation can be read.
     */
    private void waitForConfirmation() {
        waitFor("the confirmation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page() instanceof BookedFragment && page().getView() != null;
            }
        });
    }

    /**
     * Checks each field of the reservation request. Title index 1 is sent as mrs, the people
     * counts as strings, the date joined with 19:00:00, ticked remarks 1 and 3 as 1,3, and the
     * device id.
     */
    @Test
    public void makesABooking() throws Exception {
        openBooking(bookingIntent());
        assertTrue(page() instanceof BookingFragment);
        answerCalendarQuestion(false);
        String date = availableDates("GK02", 3).get(0);

        pickShop("GK02");
        // The shop's message, whose OK waits for the agree box.
        assertEquals(shop("GK02").getStr_shop_message(), waitForMessage());
        AlertDialog agree = (AlertDialog) latestDialog();
        // OK is disabled until the agree box is ticked.
        assertFalse(agree.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) findText(agree.getWindow().getDecorView(), label("apps.text.PreBookingMsg.agree"))).setChecked(true);
        press(AlertDialog.BUTTON_POSITIVE);

        pickTitle(1);
        enterName("Chan Tai Man");
        enterPhone("91234567");
        assertEquals(12, pickPeople(R.id.adult_picker_booking_page, 2));
        assertEquals(6, pickPeople(R.id.child_picker_booking_page, 1));
        pickDate(date);
        pickTime("19:00");
        tickRemarks(1, 3);
        submit();

        assertEquals(label("apps.text.BookingSuccessful"), dismissMessage());
        waitForConfirmation();
        Map<String, String> sent = server.lastParams("WebGo_BookingReserveBooking");
        assertEquals("GK02", sent.get("ShopCode"));
        assertEquals("Chan Tai Man", sent.get("Name"));
        assertEquals("mrs", sent.get("Title"));
        assertEquals("91234567", sent.get("Tel"));
        assertEquals("2", sent.get("Adult"));
        assertEquals("1", sent.get("Child"));
        assertEquals(date + " 19:00:00", sent.get("BookingDate"));
        assertEquals("1,3", sent.get("SpecialRequest"));
        assertEquals(deviceId(), sent.get("DeviceId"));
    }

    /**
     * Cancelling the calendar question instead of answering it must not block the booking or its
     * confirmation.
     */
    @Test
    public void aBookingAfterTheCalendarQuestionWasClosedUnansweredIsStillConfirmed() throws Exception {
        openBooking(bookingIntent());
        waitForMessage();
        latestDialog().cancel();

        fillForm("GK01", availableDates("GK01", 3).get(0), "19:00");
        submit();
        assertEquals(label("apps.text.BookingSuccessful"), dismissMessage());
        waitForConfirmation();
    }

    /**
     * For a logged-in member, the name comes from getName2 with input type TYPE_NULL, and the
     * phone from the stored mobile. Both are sent along with MemberCode and MemberLevel for card
     * 61000001.
     */
    @Test
    public void aLoggedInMembersBookingCarriesTheirNameAndCard() throws Exception {
        launchToHome();
        Member member = logInAs("61000001");
        open(bookingIntent());
        answerCalendarQuestion(false);
        // The stored member's name, in the app's language (Chinese here), which cannot be edited.
        EditText name = (EditText) activity.findViewById(R.id.username_tv_booking_page);
        assertEquals(member.getName2(), name.getText().toString());
        assertEquals(InputType.TYPE_NULL, name.getInputType());
        assertEquals(member.getMobile(), text(activity.getWindow().getDecorView(), R.id.phone_no_booking_page));

        String date = availableDates("GK01", 2).get(0);
        pickShop("GK01");
        pickTitle(0);
        pickPeople(R.id.adult_picker_booking_page, 2);
        pickDate(date);
        pickTime("19:00");
        submit();

        assertEquals(label("apps.text.BookingSuccessful"), dismissMessage());
        Map<String, String> sent = server.lastParams("WebGo_BookingReserveBooking");
        assertEquals(member.getName2(), sent.get("Name"));
        assertEquals(member.getMobile(), sent.get("Tel"));
        assertEquals("61000001", sent.get("MemberCode"));
        assertEquals("gold", sent.get("MemberLevel"));
    }

    /**
     * Three calendars exist, but the accounts dialog lists only the two owner-access ones.
     * Choosing index 1 picks the second owned calendar, whose id must become the event's calendar
     * id.
     */
    @Test
    public void recordsTheBookingInThePickedAccountsCalendar() throws Exception {
        Robolectric.setupContentProvider(StandInCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        addCalendar(resolver, "work@example.com", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        long calendar = addCalendar(resolver, "diner@example.com", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        addCalendar(resolver, "holidays@example.com", CalendarContract.Calendars.CAL_ACCESS_READ);

        openBooking(bookingIntent());
        answerCalendarQuestion(true);
        // Yes asks for the calendar permission, then for the account.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, request.requestedPermissions);
        // Robolectric does not answer a permission request by itself, so the test grants both
        // permissions and calls onRequestPermissionsResult with both granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog accounts = (AlertDialog) latestDialog();
        assertEquals(2, accounts.getListView().getAdapter().getCount());
        assertEquals("diner@example.com", accounts.getListView().getAdapter().getItem(1));
        // performItemClick at position 1 picks the second listed account.
        accounts.getListView().performItemClick(null, 1, 1);
        idle(50);

        String date = availableDates("GK01", 3).get(0);
        fillForm("GK01", date, "19:00");
        submit();

        assertEquals(label("apps.text.BookingSuccessful"), dismissMessage());
        waitForConfirmation();
        Cursor event = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.TITLE, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND}, null, null, null);
        // Exactly one event must be written for the booking.
        assertEquals(1, event.getCount());
        event.moveToFirst();
        assertEquals(calendar, event.getLong(0));
        // The title is the first brand's name from getBrandsListWithShop, the location is the shop
        // address, and the description is the shop's telephone.
        assertEquals(CommonUtils.getBrandsListWithShop().get(0).getStr_brand_name(), event.getString(1));
        assertEquals(address("GK01"), event.getString(2));
        assertEquals(shop("GK01").getStr_shop_tel(), event.getString(3));
        // Start and end are compared as epoch milliseconds of 19:00 and 20:00 in GMT+08:00. This
        // pins a one-hour event independent of the test machine's time zone.
        SimpleDateFormat hongKong = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
        hongKong.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        assertEquals(hongKong.parse(date + " 19:00").getTime(), event.getLong(4));
        assertEquals(hongKong.parse(date + " 20:00").getTime(), event.getLong(5));
        event.close();
    }

    /**
     * Inserts a calendar for the account with the given access level and returns its id. The id is
     * parsed from the last path segment of the returned URI, so the provider must return a URI
     * ending in the row id.
     */
    private static long addCalendar(ContentResolver resolver, String account, int accessLevel) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example");
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, accessLevel);
        values.put(CalendarContract.Calendars.IS_PRIMARY, 1);
        return Long.parseLong(resolver.insert(CalendarContract.Calendars.CONTENT_URI, values).getLastPathSegment());
    }

    /**
     * The confirmation must show the submitted date, time, name, phone, the two remark labels
     * joined by a comma, the shop address, and the people line. Its button starts MainActivity
     * with FLAG_ACTIVITY_CLEAR_TOP set.
     */
    @Test
    public void confirmationShowsTheBookingAndReturnsToTheMainScreen() throws Exception {
        openBooking(bookingIntent());
        answerCalendarQuestion(false);
        String date = availableDates("GK01", 3).get(0);
        fillForm("GK01", date, "19:00");
        tickRemarks(1, 3);
        submit();
        dismissMessage();
        waitForConfirmation();

        final View page = page().getView();
        assertEquals(date, text(page, R.id.date_text_output_booking_page));
        assertEquals("19:00", text(page, R.id.time_text_output_booking_page));
        assertEquals("Chan Tai Man", text(page, R.id.username_tv_booking_page));
        assertEquals("91234567", text(page, R.id.phone_no_booking_page));
        assertEquals(label("apps.text.BabySeat") + ", " + label("apps.text.WithWheelChair"),
                text(page, R.id.remark_content_booked_page));
        assertEquals(address("GK01"), text(page, R.id.shop_tv_output_booking_page));
        // The people line is matched exactly, including the space before & and no space between 1X
        // and the child label.
        assertEquals("2X " + label("apps.text.adult") + " & 1X" + label("apps.text.child"),
                text(page, R.id.adult_text_view_booking_page));
        assertEquals(label("apps.text.ReservationIsConfirmed"), text(page, R.id.reservation_is_confirm_booked_page));
        // The logo may be set after the page appears, so it is polled for rather than asserted at
        // once.
        waitFor("the brand logo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) page.findViewById(R.id.brand_logo_booked_page)).getDrawable() != null;
            }
        });

        page.findViewById(R.id.submit_booking_page_btn).performClick();
        Intent main = nextStartedActivity(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void brandsBookingOpensOnThatBrand() throws Exception {
        // As the brand page's Booking button starts it.
        openBooking(bookingIntent().putExtra("BRAND_SELECTION", 6)
                .putExtra(DynamicBrandBookingFragment.ARG_BRAND_CODE, "sushi_dai"));
        // BRAND_SELECTION 6 with brand code sushi_dai opens DynamicBrandBookingFragment instead of
        // BookingFragment, and the booking goes to shop SD01.
        assertTrue(page() instanceof DynamicBrandBookingFragment);
        answerCalendarQuestion(false);
        String date = availableDates("SD01", 3).get(0);
        fillForm("SD01", date, "19:00");
        submit();

        assertEquals(label("apps.text.BookingSuccessful"), dismissMessage());
        waitForConfirmation();
        assertEquals("SD01", server.lastParams("WebGo_BookingReserveBooking").get("ShopCode"));
    }
}
