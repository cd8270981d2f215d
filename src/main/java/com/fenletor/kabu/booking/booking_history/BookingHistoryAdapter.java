/*
 * Binds booking history entries to list rows that show a booking's date, shop address and time,
 * with captions taken from stored labels. getView reuses rows through ViewHolder, and each bind
 * reads the label container and, through findShop, the stored shop list from JSON storage.
 * Clicking a row records its position, opens BookedEditableFragment with that booking as its
 * argument, then dismisses the optional dialog and notifies the optional Delegate, in that order.
 */
package com.fenletor.kabu.booking.booking_history;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.ReservedBookingList;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import java.util.List;

public class BookingHistoryAdapter extends ArrayAdapter<ReservedBookingList> {

    //interface for delegate handling when a row is clicked
    public interface Delegate {
        /**
         * Called last in the click handler, after the fragment change and the dialog dismissal,
         * with the clicked row's position.
         */
        public void afterClickWillDo(int mPosition);
    }
    /**
     * Position of the most recently clicked row, read through getCategoryPosition; it stays 0
     * until a row is clicked.
     */
    int categoryPosition = 0;
    //the dialog which is dismissed when a row is clicked
    Dialog categoriesDialog;

    //define the delegate
    Delegate delegate;
    //the outside TextView set by the caller
    TextView categoryView;

    /**
     * getView reads rows from this list by position, and the click handler passes activity to
     * FragmentHelper. Only the constructors that take a List assign categories, and only the one
     * that also takes a FragmentActivity assigns activity.
     */
    List<ReservedBookingList> categories;
    FragmentActivity activity;

    public BookingHistoryAdapter(Context context, int resource) {
        super(context, resource);
    }

    public BookingHistoryAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public BookingHistoryAdapter(Context context, int resource, ReservedBookingList[] objects) {
        super(context, resource, objects);
    }

    public BookingHistoryAdapter(Context context, int resource, int textViewResourceId, ReservedBookingList[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public BookingHistoryAdapter(Context context, FragmentActivity current_activity, int resource, List<ReservedBookingList> _categories){
        super(context, resource, _categories);
        categories = _categories;
        activity = current_activity;
    }

    public BookingHistoryAdapter(Context context, int resource, int textViewResourceId, List<ReservedBookingList> _categories) {
        super(context, resource, textViewResourceId, _categories);
        categories = _categories;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Labels are re-read from storage on every bind. When none are stored, the caption views
        // keep the text that the layout or a reused row already gave them.
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its six TextViews are looked up
        // once and cached in a ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.booking_history_date_item_page, parent, false);
            TextView date_title = (TextView) convertView.findViewById(R.id.date_title_tv_booking_history_date_item_page);
            TextView date_content = (TextView) convertView.findViewById(R.id.date_content_tv_booking_history_date_item_page);
            TextView shop_title = (TextView) convertView.findViewById(R.id.shop_title_tv_booking_history_date_item_page);
            TextView shop_content = (TextView) convertView.findViewById(R.id.shop_content_tv_booking_history_date_item_page);
            TextView time_title = (TextView) convertView.findViewById(R.id.time_title_tv_booking_history_date_item_page);
            TextView time_content = (TextView) convertView.findViewById(R.id.time_content_tv_booking_history_date_item_page);

            holder = new ViewHolder();
            holder.dateTitleTV = date_title;
            holder.dateTV = date_content;
            holder.shopTitleTV = shop_title;
            holder.shopTV = shop_content;
            holder.timeTitleTV = time_title;
            holder.timeTV = time_content;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //fill the row with the booking date, shop address and time
        holder.dateTV.setText(categories.get(position).getBookingDate().substring(0,10));

        // findShop matches the booking's shop code against the stored shop list, and the row shows
        // that shop's address.
        holder.shopTV.setText(findShop(getContext(), categories.get(position).getShopCode()).getStr_shop_address());
        // The date string is laid out as yyyy-MM-dd HH:mm:ss. The first 10 characters give the
        // date, and index 11 up to length-3 gives "HH:mm", seconds dropped.
        holder.timeTV.setText(categories.get(position).getBookingDate().substring(11, categories.get(position).getBookingDate().length()-3));
        if (labelContainer != null){
            holder.timeTitleTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextTime());
            holder.shopTitleTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextShop());
            holder.dateTitleTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextDate());
        }

        //the onclick function
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //remember the clicked position
                categoryPosition = position;
                //open the booking details for the clicked row
                BookedEditableFragment bookedEditableFragment = new BookedEditableFragment();
                Bundle bundle = new Bundle();
                // The clicked booking is stored in the new fragment's arguments under the key
                // ANOTHER_ARGUMENT, which is why ReservedBookingList must be Serializable.
                bundle.putSerializable("ANOTHER_ARGUMENT",categories.get(position));
                bookedEditableFragment.setArguments(bundle);

                FragmentHelper.changeFragmentTo(bookedEditableFragment, activity, true, true);

                TextView tempTextView = categoryView;

                //If there are UI defined then we will run this code
                if (categoriesDialog != null) {
                    //make the dialog disappear
                    categoriesDialog.dismiss();
                };

                // The delegate is optional. With none set, a click only navigates and dismisses
                // any dialog.
                if (getDelegate() != null) {
                    getDelegate().afterClickWillDo(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the last clicked position, or 0 before any click, so a click on row 0 gives the same
     * value as no click.
     */
    public int getCategoryPosition() {
        return categoryPosition;
    }

    //method to set the outside defined UITextView
    public void setOutsideDateView(TextView tview) {
        categoryView = tview;
    }

    //method to set the outside defined dialog
    public void setPopupDialog(Dialog dialog) {
        // A dialog set here is dismissed on every row click, and setting null turns that off.
        categoriesDialog = dialog;
    }

    //the section for the delegation
    //set the delegate
    public void setDelegate(Delegate _delegate) {
        //set the delegate to the parameter
        delegate = _delegate;
    }

    //get the delegate for use
    public Delegate getDelegate() {
        return delegate;
    }

    /**
     * Caches a row's six TextViews: three captions filled from labels and three values filled from
     * the booking.
     */
    static class ViewHolder {
        public TextView dateTV;
        public TextView dateTitleTV;
        public TextView shopTitleTV;
        public TextView timeTitleTV;
        public TextView shopTV;
        public TextView timeTV;

    }

    /**
     * Reads the whole stored shop list on each call and returns the first shop whose code equals
     * _shop_id. It returns null when no list is stored or no code matches. _shop_id is the
     * argument to equals, so a null code from the booking gives no match instead of an exception.
     */
    private ShopListContainer.ShopListC.Shop findShop(Context context, String _shop_id) {
        ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(context);
        ShopListContainer shopListContainer = (ShopListContainer) shopListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (shopListContainer == null) return null;

        for (ShopListContainer.ShopListC.Shop shop : shopListContainer.getGetShopList().getShop()) {
            if (shop.getStr_shop_code().equals(_shop_id)) {
                return shop;
            }
        }
        return null;
    }
}
