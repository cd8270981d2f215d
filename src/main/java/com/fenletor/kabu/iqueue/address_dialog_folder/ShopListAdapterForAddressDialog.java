/*
 * Binds a list of shops to rows that show each shop's address, and turns a row tap into a
 * selection. A tap copies the shop's address, phone and opening hours into the text views given to
 * the constructor, dismisses the dialog and passes the shop code to the delegate.
 * ViewPagerAdapterForAddressDialog creates one of these per district page with the first
 * constructor.
 */
package com.fenletor.kabu.iqueue.address_dialog_folder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;

import java.util.List;

public class ShopListAdapterForAddressDialog extends ArrayAdapter<ShopListContainer.ShopListC.Shop> {
    private List<ShopListContainer.ShopListC.Shop> dataSet;
    Context mContext;
    int theme = 0;
    int brandId;
    TextView addressView;
    TextView phoneView;
    TextView openingHourView;
    Dialog dialog;
    public static int PHONE_CALL = 120;
        /**
         * The dialog must be non-null, because a row tap dismisses it without a check. The three
         * text views and the delegate may be null, and are then skipped.
         */
        public ShopListAdapterForAddressDialog(Context mContext, List<ShopListContainer.ShopListC.Shop> data, Dialog dialog, TextView address_tv, TextView phone_tv, TextView open_tv, OtherDelegate delegate) {
        // getView inflates its own row layout, so this resource is not the one the rows show.
        super(mContext, R.layout.shop_info_detail_cell, data);
        this.dataSet = data;
        this.mContext = mContext;
        this.dialog = dialog;
        this.delegate = delegate;
        this.addressView = address_tv;
        this.phoneView = phone_tv;
        this.openingHourView = open_tv;
    }
    /**
     * Stores only the data, context and brand id; the dialog, text views and delegate stay null.
     */
    public ShopListAdapterForAddressDialog(List<ShopListContainer.ShopListC.Shop> data, Context context, int themeCheck, int brandId, GoogleMap googleMap) {
        super(context, R.layout.shop_info_detail_cell, data);
        this.dataSet = data;
        this.mContext = context;
        this.brandId = brandId;
    }
    OtherDelegate delegate;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Cached in the row's tag so a recycled row skips findViewById.
         */
        TextView txtAddress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final ShopListContainer.ShopListC.Shop dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Only new rows are inflated; a recycled convertView brings its holder back through
        // getTag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());


            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = inflater.inflate(R.layout.address_item_for_address_dialog, parent, false);

            viewHolder.txtAddress = convertView.findViewById(R.id.address_tv_of_address_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, since a recycled row may still show an earlier shop's address.
        viewHolder.txtAddress.setText(dataModel.getStr_shop_address());


        // The listener is replaced on each bind so it captures this position's shop; a recycled
        // row would otherwise select the shop it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataModel!=null){
                    if(addressView != null)
                        addressView.setText(dataModel.getStr_shop_address());
                    if(phoneView != null)
                        phoneView.setText(dataModel.getStr_shop_tel());
                    if(openingHourView !=null)
                        openingHourView.setText(dataModel.getStr_shop_opening());
                    // The detail views are filled before the dismiss, and the delegate receives
                    // the shop code last.
                    dialog.dismiss();
                    if(delegate !=null)
                        delegate.run(dataModel.getStr_shop_code());
                }
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }

}
