/*
 * Binds a list of DateList entries to time_slot_item rows. Each row shows its date and, when the
 * date is unavailable, a label read from stored JSON. A click records the row position, copies an
 * available date into an outside TextView and dismisses the popup dialog. It then looks up the
 * shop set by setCurrentShopCode in the stored shop list. If that shop has an offline message and
 * its offline date is earlier than the chosen date, the message is shown, the outside view is
 * cleared and the delegate gets -1. Otherwise the delegate gets the position for an available date
 * or -1 for an unavailable one.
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
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateList;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateSlotAdapter extends ArrayAdapter<DateList> {


    /**
     * Position of the last clicked row; it stays 0 until a row is clicked, so a fresh adapter
     * reads the same as a click on the first row.
     */
    int categoryPosition = 0;

    Dialog        categoriesDialog;
    /**
     * Only the List constructors assign this, and getView indexes into it, so rows are drawn only
     * when one of those constructors is used.
     */
    List<DateList> categories;
     TextView        categoryView;
     /**
      * Compared against each stored shop's code when a row is clicked; it is set through
      * setCurrentShopCode and has to be set before the first click.
      */
     String currentShopCode;
    /**
     * Caches the two TextViews of an inflated row in the row's tag, so a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
         public TextView statusTV;
         public TextView dateTV;
     }


    public int getCategoryPosition() {
        return categoryPosition;
    }

    public void setOutsideDateView(TextView categoryView) {
        this.categoryView = categoryView;
    }

    public void setPopupDialog(Dialog categoriesDialog) {
        this.categoriesDialog = categoriesDialog;
    }


    Delegate delegate;

    /**
     * Receives the outcome of a click: the clicked position when the date can be taken, or -1 when
     * it cannot.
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

    public DateSlotAdapter(Context context, int resource) {
        super(context, resource);
    }

    public DateSlotAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public DateSlotAdapter(Context context, int resource, DateList[] objects) {
        super(context, resource, objects);
    }

    public DateSlotAdapter(Context context, int resource, int textViewResourceId, DateList[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public DateSlotAdapter(Context context, int resource, List<DateList> objects) {
        super(context, resource, objects);
        categories = objects;
    }

    public DateSlotAdapter(Context context, int resource, int textViewResourceId, List<DateList> objects) {
        super(context, resource, textViewResourceId, objects);
        categories = objects;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView dateTV;
        TextView statusTV;
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Labels are read from the stored JSON file on every getView call; when none are stored,
        // the status text falls back to the English word.
        LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(getContext());
        final LabelContainer labelContainer = (LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
        String auatText = "unavailable";
        if (labelContainer != null)
            auatText = labelContainer.getGetLabel().getLabel().getAppsTextUnavailableDateOrTime();
        View view = convertView;
        final DateList day = categories.get(position);
        final String date = day.getDate();
        ViewHolder holder;
        // A fresh row is inflated and its views cached in a new ViewHolder, while a recycled
        // convertView already carries one in its tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.time_slot_item, parent, false);

            dateTV = (TextView) view.findViewById(R.id.time_item_view);
            statusTV = (TextView) view.findViewById(R.id.available_status_item_view);
            holder = new ViewHolder();
            holder.statusTV = statusTV;
            holder.dateTV = dateTV;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.dateTV.setText(date);
        // Available dates get an empty status, so only unavailable rows show the label.
        String available = day.isAvailable() ? "" : auatText;
        holder.statusTV.setText(available);
        if (day.isAvailable()) {
            view.setEnabled(true);
        } else {
            view.setEnabled(true);
        }

        // The listener captures this row's position and DateList, so it is replaced each time a
        // recycled view is bound to a new row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPosition = position;
                if (categoryView != null) {
                    if (day.isAvailable()) {
                        categoryView.setText(date);
                    }
                }

                // The dialog is dismissed in both branches; for an unavailable date, the
                // please-call-shop label or its English fallback is then shown in an alert.
                if (categoriesDialog != null) {
                    if (day.isAvailable()) {
                        categoriesDialog.dismiss();
                    } else {
                        categoriesDialog.dismiss();
                        String pcsText = "Please call shop";
                        if (labelContainer != null)
                            pcsText = labelContainer.getGetLabel().getLabel().getAppsTextPleaseCallShop();
                        Others.showAlertDialogWithMessage(getContext(), pcsText);
                    }
                }
                // With no stored shop list, the delegate gets -1 even for an available date, and
                // the rest of the click is skipped.
                ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(getContext());
                ShopListContainer shopListContainer = (ShopListContainer) (shopListContainerJsonStorage.readJsonStringFromFile()).getObjectFromJson();
                if(shopListContainer == null)
                {
                    getDelegate().afterClickWillDo(-1);
                    return;
                }

                // Every stored shop whose code equals currentShopCode is checked; the loop only
                // ends early when the offline test below returns.
                for(int index= 0;index < shopListContainer.getGetShopList().getShop().size();index++)
                {
                    if(currentShopCode.equals(shopListContainer.getGetShopList().getShop().get(index).getStr_shop_code()))
                    {
                        ShopListContainer.ShopListC.Shop  shop = shopListContainer.getGetShopList().getShop().get(index);
                        // The offline date test runs only for a shop with a non-empty offline
                        // message.
                        if(shop.getStr_offline_message() != null && shop.getStr_offline_message().length() > 0)
                        {
                            Calendar dateNow = Calendar.getInstance();
                            // The row date is parsed as yyyy/MM/dd and split into year, month and
                            // day, so only those fields of the current Calendar are replaced and
                            // its time of day is kept.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            Date date = null;
                            try {
                                date = simpleDateFormat.parse(day.getDate());
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                            SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy", Locale.US);
                            SimpleDateFormat monthSdf = new SimpleDateFormat("MM", Locale.US);
                            SimpleDateFormat daySdf = new SimpleDateFormat("dd", Locale.US);
                            String year = yearSdf.format(date);
                            String month = monthSdf.format(date);
                            String day = daySdf.format(date);
                            // Calendar months are zero-based, hence the minus one: a parsed month
                            // of 03 sets month 2.
                            dateNow.set(Integer.parseInt(year),Integer.parseInt(month) - 1,Integer.parseInt(day));

                            Calendar shopOfflineDate = Calendar.getInstance();

                            // The offline date string is read by position, with characters 0-4 as
                            // year, 5-7 as month and 8-10 as day, so it needs a four-digit year,
                            // two-digit month and two-digit day with one separator between each.
                            // Both Calendars are created moments apart with the current time of
                            // day, so the comparison is in effect by calendar day.
                            shopOfflineDate.set(Integer.parseInt(shop.getDat_offline_date().substring(0, 4)),Integer.parseInt(shop.getDat_offline_date().substring(5, 7)) - 1,Integer.parseInt(shop.getDat_offline_date().substring(8, 10)));

                            long timeDate = shopOfflineDate.getTimeInMillis();
                            long timeNow = dateNow.getTimeInMillis();
                            // An offline date before the chosen date rejects the click: the
                            // offline message is shown, the outside view is emptied and the
                            // delegate gets -1.
                            if(timeDate < timeNow)
                            {
                                Others.showAlertDialogWithMessage(getContext(), shop.getStr_offline_message());
                                categoryView.setText("");
                                getDelegate().afterClickWillDo(-1);
                                return;
                            }

                        }

                    }

                }
                // Reached when no matching shop blocks the date; an available date passes its
                // position, an unavailable one passes -1.
                if (getDelegate() != null) {
                    if (day.isAvailable()) {

                        getDelegate().afterClickWillDo(position);
                    } else {
                        getDelegate().afterClickWillDo(-1);
                    }
                }
            }
        });
        return view;
    }
    /**
     * Stores the code that the click handler looks up in the stored shop list.
     */
    public void setCurrentShopCode(String shopCode)
    {
        currentShopCode= shopCode;
    }
}
