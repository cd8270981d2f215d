package com.fenletor.kabu.booking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandBookingFragment;
import com.fenletor.kabu.ui.others.AddressAdapter;

/**
 * Hosts the booking pages under a toolbar with a back button. It opens on the booking page, or on
 * the one brand's booking page when started with the "arg_brand_code" extra.
 */
public class BookingActivity extends AppCompatActivity {

    /** Status getResultsFromApi reports: the booking was not written to a calendar. */
    public static final String CALENDAR_STATUS_NOT_SAVED = "-1";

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

        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            String brandCode = getIntent().getStringExtra(DynamicBrandBookingFragment.ARG_BRAND_CODE);
            BookingFragment bookingFragment;
            if (brandCode != null) {
                bookingFragment = new DynamicBrandBookingFragment();
                Bundle bundle = new Bundle();
                bundle.putString(DynamicBrandBookingFragment.ARG_BRAND_CODE, brandCode);
                bookingFragment.setArguments(bundle);
            } else {
                bookingFragment = new BookingFragment();
            }
            FragmentHelper.changeFragmentTo(bookingFragment, this, false, false);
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
     * Ends the pending calendar save and tells delegate its status on the UI thread. No calendar
     * is written here, so the status is always CALENDAR_STATUS_NOT_SAVED.
     */
    public void getResultsFromApi() {
        isProccessSaveRecord = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.afterClickWillDo(CALENDAR_STATUS_NOT_SAVED);
                }
            }
        });
    }

    /**
     * Called once the user agrees to record bookings in a calendar. No calendar account is
     * chosen here, so the choice is only logged.
     */
    public void selectAccountFirst() {
        Log.d("BookingActivity", "calendar use agreed; no calendar account to choose");
    }
}
