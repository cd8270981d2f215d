/*
 * Lists addresses as rows, for example inside a popup. When a row is tapped, the adapter copies
 * that row's phone, address and opening hours into TextViews supplied from outside, dismisses the
 * dialog, and passes the shop code to a delegate. The parallel lists are matched by row position.
 * Each outside view, the dialog and the delegate is optional and skipped when null, and each can
 * be attached at any point before a tap.
 */
package com.fenletor.kabu.ui.others;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenletor.kabu.R;

import java.util.List;

public class AddressAdapter extends ArrayAdapter<String> {
    /**
     * Called once per tap, after the outside views have been updated and the dialog dismissed.
     */
    public interface Delegate {
        void afterClickWillDo(String shopCode);
    }

    /**
     * Index of the last tapped row. It is 0 before any tap, so a first-row pick cannot be told
     * apart from no pick at all.
     */
    int addressPosition = 0;
    List<String> addressList;
    List<String> phoneList;
    List<String> shopCodeList;
    List<String> openingHourList;

    TextView phoneView;
    TextView addressView;
    TextView openingHourView;
    Dialog addressDialog;
    Delegate delegate;

    public AddressAdapter(Context context, int resource) {
        super(context, resource);
    }

    public AddressAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    /**
     * Array constructors leave addressList null; getView reads the rows through getItem.
     */
    public AddressAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public AddressAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public AddressAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.addressList = objects;
    }

    /**
     * Only this constructor fills phoneList, shopCodeList and openingHourList. The click handler
     * reads the given lists by the same position, so they must share one order and be at least as
     * long as addressList.
     */
    public AddressAdapter(Context context, int resource, List<String> shopCodeList, List<String> addressList, List<String> phoneList, List<String> openingHourList) {
        super(context, resource, addressList);
        this.addressList = addressList;
        this.phoneList = phoneList;
        this.shopCodeList = shopCodeList;
        this.openingHourList = openingHourList;
    }

    public AddressAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.addressList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so no row carries over
        // an earlier position or listener.
        View view = inflater.inflate(R.layout.address_item, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.address_item_view);
        textView.setText(getItem(position));

        // Because position is captured as final, each row's listener acts on its own index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPosition = position;
                if (phoneView != null && phoneList != null) {
                    phoneView.setText(phoneList.get(position));
                }

                if (addressView != null) {
                    addressView.setText(getItem(position));
                }

                if (openingHourView != null && openingHourList != null) {
                    // With an entry of "10:00-22:00", the view shows "*Opening Hours:
                    // 10:00-22:00", with two spaces after the colon.
                    openingHourView.setText("*Opening Hours:  " + openingHourList.get(position));
                }

                // The dialog is dismissed before the delegate call, so the delegate runs with the
                // popup already closed.
                if (addressDialog != null) {
                    addressDialog.dismiss();
                }

                // The delegate gets the shop code (null when no code list was given), not the
                // position; use getAddressPosition for the index.
                if (getDelegate() != null) {
                    getDelegate().afterClickWillDo(shopCodeList != null ? shopCodeList.get(position) : null);
                }
            }
        });
        return view;

    }

    /**
     * Returns the index of the last tapped row, or 0 when no row has been tapped yet.
     */
    public int getAddressPosition() {
        return addressPosition;
    }

    public void setOutsidePhoneView(TextView view) {
        phoneView = view;
    }

    public void setOutsideAddressView(TextView view) {
        addressView = view;
    }

    public void setOutsideOpeningHourView(TextView view) {
        openingHourView = view;
    }

    public void setPopupDialog(Dialog dialog) {
        addressDialog = dialog;
    }

    public void setDelegate(Delegate delegate1){
        delegate = delegate1;
    }

    public Delegate getDelegate(){
        return delegate;
    }
}
