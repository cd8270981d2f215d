package com.fenletor.kabu.booking;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.booking.booking_history.BookingHistoryPage;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandBookingFragment;
import com.fenletor.kabu.ui.others.AddressAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Hosts the booking pages under a toolbar with a back button. It opens on the booking page, on
 * the one brand's booking page when started with the "arg_brand_code" extra, or on the user's
 * bookings with the "arg_my_bookings" extra set to true.
 * <p>
 * It also records bookings in the device's calendar, through the calendar provider
 * (CalendarContract), in a calendar of the account the user picks.
 */
public class BookingActivity extends AppCompatActivity {

    /** Boolean extra: true opens the user's bookings (BookingHistoryPage). */
    public static final String ARG_MY_BOOKINGS = "arg_my_bookings";

    /** Status getResultsFromApi reports: the booking was written to the calendar. */
    public static final String CALENDAR_STATUS_SAVED = "0";
    /** Status getResultsFromApi reports: no calendar permission, account or calendar to write to. */
    public static final String CALENDAR_STATUS_NOT_SAVED = "-1";
    /** Status getResultsFromApi reports: the calendar provider did not take the event. */
    public static final String CALENDAR_STATUS_FAILED = "-2";

    /** Key, in this activity's getPreferences, of the account whose calendar records bookings. */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    private static final int REQUEST_CALENDAR_PERMISSION = 1003;
    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    // The booking just made, set by BookingFragment before it asks for the calendar entry.
    public String phoneNo;
    public String startDateTime;
    public String endDateTime;
    public String location;
    public String brand;
    /** Told the calendar status once getResultsFromApi is done. */
    public AddressAdapter.Delegate delegate;
    /** True while a booking waits for its calendar entry. */
    public boolean isProccessSaveRecord;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the default title and content insets so only the toolbar's own child views show,
        // from edge to edge.
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);

        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Every page has the back button; the history page does not show it itself.
        showBackButton(true);

        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            String brandCode = getIntent().getStringExtra(DynamicBrandBookingFragment.ARG_BRAND_CODE);
            Fragment firstPage;
            if (getIntent().getBooleanExtra(ARG_MY_BOOKINGS, false)) {
                firstPage = new BookingHistoryPage();
            } else if (brandCode != null) {
                firstPage = new DynamicBrandBookingFragment();
                Bundle bundle = new Bundle();
                bundle.putString(DynamicBrandBookingFragment.ARG_BRAND_CODE, brandCode);
                firstPage.setArguments(bundle);
            } else {
                firstPage = new BookingFragment();
            }
            FragmentHelper.changeFragmentTo(firstPage, this, false, false);
        }
    }

    /**
     * An empty title shows the centre logo and hides the text, and any other title does the
     * reverse. The title must not be null.
     */
    public void setToolBarTitleOrShowIcon(String title) {
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        if (title.length() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }

        centerText.setText(title);
    }

    public void showBackButton(boolean show) {
        findViewById(R.id.leftButton).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the booking just made (phoneNo, startDateTime, endDateTime, location, brand) as an
     * event into a calendar of the account kept under "accountName", off the UI thread, then ends
     * the pending save: delegate is told CALENDAR_STATUS_SAVED, or why not, on the UI thread.
     * Without the calendar permission or a kept account, the user picks the account first and the
     * save goes on from there.
     */
    public void getResultsFromApi() {
        final String accountName = getPreferences(Context.MODE_PRIVATE).getString(PREF_ACCOUNT_NAME, null);
        if (!hasCalendarPermission() || accountName == null) {
            selectAccountFirst();
            return;
        }
        final ContentResolver resolver = getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                endSave(writeEvent(resolver, accountName));
            }
        }).start();
    }

    /**
     * Lets the user pick, from the accounts that have a calendar they can write to, the one whose
     * calendar records bookings, and keeps it under "accountName" in getPreferences. The calendar
     * permission is asked for first. A save waiting for the account (isProccessSaveRecord) goes
     * on once one is picked, and ends as not saved when none is.
     */
    public void selectAccountFirst() {
        if (!hasCalendarPermission()) {
            ActivityCompat.requestPermissions(this, CALENDAR_PERMISSIONS, REQUEST_CALENDAR_PERMISSION);
            return;
        }
        final String[] accounts = calendarAccounts();
        if (accounts.length == 0) {
            Log.d("BookingActivity", "no calendar account to record bookings in");
            endSave(CALENDAR_STATUS_NOT_SAVED);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(DataCollectionHelper.getLabel("apps.text.account"))
                .setItems(accounts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPreferences(Context.MODE_PRIVATE).edit()
                                .putString(PREF_ACCOUNT_NAME, accounts[which]).apply();
                        if (isProccessSaveRecord) {
                            getResultsFromApi();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        endSave(CALENDAR_STATUS_NOT_SAVED);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CALENDAR_PERMISSION) {
            return;
        }
        if (hasCalendarPermission()) {
            selectAccountFirst();
        } else {
            endSave(CALENDAR_STATUS_NOT_SAVED);
        }
    }

    private boolean hasCalendarPermission() {
        for (String permission : CALENDAR_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The names of the accounts with a calendar the user may add events to. */
    private String[] calendarAccounts() {
        List<String> accounts = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars.ACCOUNT_NAME},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (!accounts.contains(cursor.getString(0))) {
                    accounts.add(cursor.getString(0));
                }
            }
            cursor.close();
        }
        return accounts.toArray(new String[0]);
    }

    /**
     * Adds the booking's event to the account's writable calendar, its primary one first: the
     * brand as title, the shop address as location and the shop's phone as description.
     */
    private String writeEvent(ContentResolver resolver, String accountName) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                            + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                    new String[]{accountName, String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                    CalendarContract.Calendars.IS_PRIMARY + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return CALENDAR_STATUS_NOT_SAVED;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
            values.put(CalendarContract.Events.TITLE, brand);
            values.put(CalendarContract.Events.EVENT_LOCATION, location);
            values.put(CalendarContract.Events.DESCRIPTION, phoneNo);
            values.put(CalendarContract.Events.DTSTART, toMillis(startDateTime));
            values.put(CalendarContract.Events.DTEND, toMillis(endDateTime));
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri event = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            return event != null ? CALENDAR_STATUS_SAVED : CALENDAR_STATUS_FAILED;
        } catch (ParseException | RuntimeException e) {
            Log.d("BookingActivity", "calendar event not written: " + e);
            return CALENDAR_STATUS_FAILED;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** "yyyy-MM-ddTHH:mm:ss+08:00" (the offset after the seconds) as epoch milliseconds. */
    private static long toMillis(String dateTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT" + dateTime.substring(19)));
        return format.parse(dateTime.substring(0, 19)).getTime();
    }

    /** Ends a pending save, if any, by telling delegate its status on the UI thread. */
    private void endSave(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isProccessSaveRecord) {
                    return;
                }
                isProccessSaveRecord = false;
                if (delegate != null) {
                    delegate.afterClickWillDo(status);
                }
            }
        });
    }
}
