/*
 * Shows one summary entry per row, writing its date, shop and spending into three text views of a
 * reused or newly inflated row.
 */
package com.fenletor.kabu.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.member.model.SummaryDataModle;

import java.util.List;

public class MemberSummaryAdapter extends ArrayAdapter<SummaryDataModle> {
    /**
     * Set only by the three-argument constructor; getView reads the entry at the row's position
     * from it.
     */
    private List<SummaryDataModle> dataList;

    public MemberSummaryAdapter(Context context, int resource) {
        super(context, resource);
    }

    public MemberSummaryAdapter(Context context, int resource, List<SummaryDataModle> objects) {
        super(context, resource, objects);
        this.dataList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row is reused, and all three texts are overwritten below, so nothing from its
        // previous entry remains.
        if (convertView == null){
            view = LayoutInflater.from(getContext()).inflate(R.layout.member_summary_cell,null);
        }
        else{
            view = convertView;
        }

        TextView date_summery_page = view.findViewById(R.id.date_summery_page);
        TextView shop_summary_page = view.findViewById(R.id.shop_summary_page);
        TextView spends_summary_page = view.findViewById(R.id.spends_summary_page);
        date_summery_page.setText(dataList.get(position).getDate());
        shop_summary_page.setText(dataList.get(position).getShop());
        spends_summary_page.setText(dataList.get(position).getSpending());

        return view;
    }

}
