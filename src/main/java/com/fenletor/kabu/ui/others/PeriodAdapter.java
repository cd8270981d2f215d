/*
 * Shows each string as a row inflated from the period_item layout, with the text placed in
 * period_item_view. Each row gets a click listener with an empty body, so a tap on a row changes
 * no state.
 */
package com.fenletor.kabu.ui.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenletor.kabu.R;

import java.util.List;

public class PeriodAdapter extends ArrayAdapter<String> {
    List<String> periodStringList;

    public PeriodAdapter(Context context, int resource) {
        super(context, resource);
    }

    public PeriodAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public PeriodAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public PeriodAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public PeriodAdapter(Context context, int resource, List<String> objects) {
        // getView inflates period_item itself, so rows built by this adapter do not depend on the
        // resource handed to ArrayAdapter here.
        super(context, 0, objects);
        this.periodStringList = objects;
    }

    public PeriodAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.periodStringList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.period_item, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.period_item_view);
        textView.setText(getItem(position));

        // Setting a listener makes the row clickable, so a tap on the row reaches this empty
        // handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }
}
