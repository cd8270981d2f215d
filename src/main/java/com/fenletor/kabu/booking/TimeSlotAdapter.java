/*
 * Binds TimeslotList entries to time_slot_item rows. Each row shows its time and, for an
 * unavailable slot, a label read from stored JSON. A click records the position, and for an
 * available slot it copies the time into an outside TextView and dismisses the popup dialog. The
 * click then passes the position to the delegate whatever the slot's availability. Each getView
 * call inflates a new row rather than reusing convertView.
 */
package com.fenletor.kabu.booking;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot.TimeslotList;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.Arrays;
import java.util.List;

public class TimeSlotAdapter extends ArrayAdapter<TimeslotList> {


    /**
     * Last clicked position; it stays 0 until a row is clicked.
     */
    int categoryPosition = 0;

    Dialog        categoriesDialog;
    /**
     * The array constructors wrap their array with Arrays.asList, so in that case this list is
     * fixed-size and backed by the array.
     */
    List<TimeslotList> categories;
    TextView        categoryView;


    public int getCategoryPosition() {
        return categoryPosition;
    }

    public void setOutsideTimeView(TextView categoryView) {
        this.categoryView = categoryView;
    }

    public void setPopupDialog(Dialog categoriesDialog) {
        this.categoriesDialog = categoriesDialog;
    }


    Delegate delegate;

    /**
     * Called after every click with the clicked position, including clicks on unavailable slots.
     */
    public interface Delegate {
        void afterClickWillDo(int position);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Delegate getDelegate() {
        return this.delegate;
    }

    public TimeSlotAdapter(Context context, int resource) {
        super(context, resource);
    }

    public TimeSlotAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public TimeSlotAdapter(Context context, int resource, TimeslotList[] objects) {
        super(context, resource, objects);
        categories = Arrays.asList(objects);
    }

    public TimeSlotAdapter(Context context, int resource, int textViewResourceId, TimeslotList[] objects) {
        super(context, resource, textViewResourceId, objects);
        categories = Arrays.asList(objects);
    }

    /**
     * Only the constructors that take slots assign categories, which getView reads, so rows can only
     * be drawn when one of those constructors is used.
     */
    public TimeSlotAdapter(Context context, int resource, List<TimeslotList> objects) {
        super(context, resource, objects);
        categories = objects;
    }

    public TimeSlotAdapter(Context context, int resource, int textViewResourceId, List<TimeslotList> objects) {
        super(context, resource, textViewResourceId, objects);
        categories = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is never reused.
        View view = mInflater.inflate(R.layout.time_slot_item, parent, false);
        // Labels are reread from the stored JSON file for each row; without them the status falls
        // back to the English word.
        LabelContainer  labelContainer = (LabelContainer) (new LabelContainerJsonStorage(getContext())).readJsonStringFromFile().getObjectFromJson();
        String auatText = "unavailable";
        if (labelContainer != null)
            auatText = labelContainer.getGetLabel().getLabel().getAppsTextUnavailableDateOrTime();
        TextView timeTV = (TextView) view.findViewById(R.id.time_item_view);
        TextView statusTV = (TextView) view.findViewById(R.id.available_status_item_view);
        timeTV.setText(categories.get(position).getTime());
        // Available slots get an empty status, and all others show the unavailable label.
        String available = categories.get(position).isAvailable() ? "" : auatText;
        statusTV.setText(available);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPosition = position;
                if (categoryView != null) {
                    if (categories.get(position).isAvailable()) {
                        categoryView.setText(categories.get(position).getTime());
                    }
                }

                // An unavailable slot leaves both the outside view and the dialog untouched, but
                // the click still reaches the delegate.
                if (categoriesDialog != null) {
                    if (categories.get(position).isAvailable()) {
                        categoriesDialog.dismiss();
                    }
                }
                // The delegate receives the raw position with no -1 for unavailable slots, so
                // availability has to be checked on the delegate side if it matters.
                if (getDelegate() != null) {
                    getDelegate().afterClickWillDo(position);
                }
            }
        });
        return view;
    }
}
