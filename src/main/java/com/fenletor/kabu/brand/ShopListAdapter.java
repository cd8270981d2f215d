/*
 * Fills a list of shops, one shop_info_detail_cell row each, with address, opening text and phone
 * number, all tinted in the icon colour of the brand found from brandId. Rows are recycled through
 * a ViewHolder stored in the view's tag. Tapping the phone box checks the CALL_PHONE permission
 * and, when it is held, shows a confirmation dialog whose labels come from stored JSON before
 * dialling. Tapping the row itself moves the GoogleMap to the shop's coordinates and drops a
 * marker, if a map was given through the constructor or setMap.
 */
package com.fenletor.kabu.brand;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.ui.PhoneCallImageView;

import java.util.List;

public class ShopListAdapter extends ArrayAdapter<ShopListContainer.ShopListC.Shop> {
    int theme = 0;

    private List<ShopListContainer.ShopListC.Shop> dataSet;
    Context mContext;

    int brandId;
    public static int PHONE_CALL = 120;
    /**
     * Request code passed to requestPermissions for CALL_PHONE; the Activity's permission-result
     * callback receives it back.
     */
    final int REQUEST_PHONE_CALL = 1;

    // View lookup cache
    private static class ViewHolder {
        TextView txtAddress;
        TextView txtOpenning;
        TextView txtTelephone;
        PhoneCallImageView rightIcon;
        String phoneNo;
        PhoneCallImageView box;
        ImageView phoneOneImageView;
        ImageView phoneTwoImageView;
        ImageView iconA;
        ImageView iconB;
        ImageView iconC;

    }

    /**
     * Leaves brandId at 0 and map null, so rows take the colours of the entry getBrandPosition
     * returns for id 0, and row taps move no map until setMap supplies one.
     */
    public ShopListAdapter(List<ShopListContainer.ShopListC.Shop> data, Context context, int theme) {
        super(context, R.layout.shop_info_detail_cell, data);
        this.dataSet = data;
        this.mContext = context;
        this.theme = theme;
    }

    /**
     * Unlike the other constructor, sets brandId and map but leaves theme at 0.
     */
    public ShopListAdapter(List<ShopListContainer.ShopListC.Shop> data, Context context, int theme, int brandId, GoogleMap mGoogleMap) {
        super(context, R.layout.shop_info_detail_cell, data);
        this.dataSet = data;
        this.mContext = context;
        this.brandId = brandId;
        this.map = mGoogleMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final ShopListContainer.ShopListC.Shop dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        Brands brands = new Brands(mContext);
        int appsBrandId = this.brandId;
        // A fresh Brands lookup on every getView maps brandId to a list index; that entry's icon
        // colour string, prefixed with #, tints the text and the icons.
        int pInft = brands.getBrandPosition(appsBrandId);
        String str_apps_bg_color = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(pInft)).getStr_apps_bg_color();
        String str_apps_iconColor = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(pInft)).getStr_apps_iconColor();

        String hexStr_apps_iconColor = "#" + str_apps_iconColor;

        // Colours and tints are applied only when a row is inflated; recycled rows keep them,
        // which holds because brandId is fixed for each adapter.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.shop_info_detail_cell, parent, false);
            viewHolder.txtAddress = (TextView) convertView.findViewById(R.id.address);
            viewHolder.txtOpenning = (TextView) convertView.findViewById(R.id.openning);
            viewHolder.txtTelephone = (TextView) convertView.findViewById(R.id.telephone);
            viewHolder.rightIcon = (PhoneCallImageView) convertView.findViewById(R.id.rightIcon);
            viewHolder.phoneNo = dataModel.getStr_shop_tel();
            viewHolder.phoneOneImageView = (ImageView) convertView.findViewById(R.id.phone_one_image_view);
            viewHolder.phoneTwoImageView = (ImageView) convertView.findViewById(R.id.phone_two_image_view);
            viewHolder.box = (PhoneCallImageView) convertView.findViewById(R.id.phone_one_box);

            viewHolder.txtAddress.setTextColor(Color.parseColor(hexStr_apps_iconColor));
            viewHolder.txtOpenning.setTextColor(Color.parseColor(hexStr_apps_iconColor));
            viewHolder.txtTelephone.setTextColor(Color.parseColor(hexStr_apps_iconColor));

            viewHolder.iconA = (ImageView) convertView.findViewById(R.id.iconA);
            viewHolder.iconB = (ImageView) convertView.findViewById(R.id.iconB);
            viewHolder.iconC = (ImageView) convertView.findViewById(R.id.iconC);
            viewHolder.iconA.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
            viewHolder.iconB.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
            viewHolder.iconC.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);

            viewHolder.phoneOneImageView.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
            // The holder is kept in the view's tag, so a recycled row skips every findViewById
            // call.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        if (dataModel != null) {
            viewHolder.txtAddress.setText(dataModel.getStr_shop_address());
            viewHolder.txtOpenning.setText(dataModel.getStr_shop_opening());
            viewHolder.txtTelephone.setText(dataModel.getStr_shop_tel());
        } else {
            viewHolder.txtAddress.setText("");
            viewHolder.txtOpenning.setText("");
            viewHolder.txtTelephone.setText("");
        }

        // The number is stored on the box view itself, so the click listener reads it from the
        // tapped view rather than from this bind.
        viewHolder.box.setPhoneNumber(dataModel.getStr_shop_tel());

        viewHolder.box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("phone call btn", "phone call btn");
                String phoneNo = ((PhoneCallImageView) v).getPhoneNumber();

                // A missing or empty number makes the tap do nothing.
                if (phoneNo != null && phoneNo.length() > 0) {

                    // From API 23 (M), CALL_PHONE is a runtime permission; below that it is
                    // granted at install, so the dialog is shown directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without the permission, this tap only asks for it and shows no
                            // dialog; mContext must be an Activity or this cast throws
                            // ClassCastException, and the grant result goes to that Activity with
                            // REQUEST_PHONE_CALL.
                            ActivityCompat.requestPermissions((Activity) mContext,
                                    new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                        } else {
                            showPhoneCallDialog(phoneNo);
                        }

                    } else { //permission is automatically granted on sdk<23 upon installation

                        showPhoneCallDialog(phoneNo);
                    }
                }
            }
        });

        // The item is captured from this bind, so a recycled row moves the map to the shop it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("location", "google map on click");
                Log.d("x location", "" + dataModel.getInt_shop_loc_x());
                Log.d("y location", "" + dataModel.getInt_shop_loc_y());

                // Loc x is used as latitude and loc y as longitude, at zoom level 17.
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(dataModel.getInt_shop_loc_x(), dataModel.getInt_shop_loc_y()),
                        17.0f);
                if (map != null) {
                    map.moveCamera(update);
                    // moveCamera jumps without animation; every tap adds another marker, and
                    // earlier markers are not removed.
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(dataModel.getInt_shop_loc_x(), dataModel.getInt_shop_loc_y())));
                }
            }
        });
        return convertView;
    }

    /**
     * Stays null until the five-argument constructor or setMap provides a map; the row click
     * listener checks for null before using it.
     */
    GoogleMap map;

    public void setMap(GoogleMap mGoogleMap) {
        this.map = mGoogleMap;
    }

    /**
     * Passes the tapped view's phone number to its OtherDelegate; the view must be a
     * PhoneCallImageView, or the cast throws.
     */
    class OnClickListenerWithValue implements View.OnClickListener {
        OtherDelegate delegate;

        public OnClickListenerWithValue(String value, OtherDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            delegate.run(((PhoneCallImageView) v).getPhoneNumber());
        }
    }

    private void showPhoneCallDialog(String phoneNo) {
        // Labels come from the JSON stored by LabelContainerJsonStorage; when getObjectFromJson
        // yields null, the English defaults below are kept.
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();


        String phoneNumber = phoneNo;
        String strTitle = "Phone Call";
        String strMsg = "Call?";
        String strPositive = "Ok";
        String strNegative = "Cancel";

        // All four labels are replaced together from the stored container.
        if (labelContainer != null) {
            strPositive = labelContainer.getGetLabel().getLabel().getAppsTextOk();
            strNegative = labelContainer.getGetLabel().getLabel().getAppsTextCancel();
            strTitle = labelContainer.getGetLabel().getLabel().getAppsTextPhoneCallPromptTitle();
            strMsg = labelContainer.getGetLabel().getLabel().getAppsTextPhoneCallPromptMessage();
        }

        // The negative button has no listener, so it only dismisses the dialog; only the positive
        // button places the call.
        new AlertDialog.Builder(mContext)
                .setTitle(strTitle).setMessage(strMsg)
                .setNegativeButton(strNegative, null)
                .setPositiveButton(strPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // ACTION_CALL dials at once without the dialer's own confirmation and
                        // needs CALL_PHONE, e.g. 0123 becomes the URI tel:0123.
                        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        mContext.startActivity(phoneCallIntent);
                    }
                })
                .create()
                .show();
    }
}
