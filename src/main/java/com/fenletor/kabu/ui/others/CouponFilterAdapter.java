/*
 * Shows string categories as rows using the address_item layout. Tapping a row records its index,
 * copies its text into an outside TextView, dismisses a dialog and hands the index to a delegate.
 * The view, the dialog and the delegate are each optional and skipped when null.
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

public class CouponFilterAdapter extends ArrayAdapter<String> {
    public interface Delegate {
        void afterClickWillDo(int position);
    }

    /**
     * Index of the last tapped row; it stays 0 until the first tap.
     */
    int categoryPosition = 0;
    List<String> categories;

    TextView categoryView;
    Dialog categoriesDialog;
    Delegate delegate;

    public CouponFilterAdapter(Context context, int resource) {
        super(context, resource);
    }

    public CouponFilterAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    /**
     * Array constructors leave categories null; getView reads the rows through getItem.
     */
    public CouponFilterAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public CouponFilterAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public CouponFilterAdapter(Context context, int resource, List<String> categories) {
        super(context, resource, categories);
        this.categories = categories;
    }

    public CouponFilterAdapter(Context context, int resource, int textViewResourceId, List<String> categories) {
        super(context, resource, textViewResourceId, categories);
        this.categories = categories;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the address row layout and its text view id. A new row is inflated on each call,
        // and convertView is not reused.
        View view = inflater.inflate(R.layout.address_item, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.address_item_view);
        textView.setText(getItem(position));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryPosition = position;
                if (categoryView != null) {
                    categoryView.setText(getItem(position));
                }

                if (categoriesDialog != null) {
                    categoriesDialog.dismiss();
                }

                // The delegate receives the row index: tapping the third row passes 2, the same
                // value getCategoryPosition then returns.
                if (getDelegate() != null) {
                    getDelegate().afterClickWillDo(position);
                }
            }
        });
        return view;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    /**
     * Despite its name, this sets the view that displays the chosen category text.
     */
    public void setOutsideAddressView(TextView view) {
        categoryView = view;
    }

    public void setPopupDialog(Dialog dialog) {
        categoriesDialog = dialog;
    }

    public void setDelegate(Delegate delegate1){
        delegate = delegate1;
    }

    public Delegate getDelegate(){
        return delegate;
    }
}
