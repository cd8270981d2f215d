/*
 * Fills each row of the bonus point list with one reward's date, spent points and earned points,
 * reusing a recycled row view when one is given.
 */
package com.fenletor.kabu.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.member.model.RewardModel;

import java.util.List;

public class MemberBonusPointAdapter extends ArrayAdapter<RewardModel> {
    /**
     * Read by getView for every row; only the three-argument constructor sets it.
     */
    private List<RewardModel> rewards;

    public MemberBonusPointAdapter(Context context, int resource) {
        super(context, resource);
    }

    public MemberBonusPointAdapter(Context context, int resource, List<RewardModel> objects) {
        super(context, resource, objects);
        this.rewards = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null){
            view = LayoutInflater.from(getContext()).inflate(R.layout.member_bonus_point_cell,null);
        }
        else{
            view = convertView;
        }

        TextView tv1 = (TextView) view.findViewById(R.id.date_tv_in_bonus_point_page);
        TextView tv2 = (TextView) view.findViewById(R.id.send_points_tv);
        TextView tv3 = (TextView) view.findViewById(R.id.earn_points_tv);

        // Each row index reads the reward at the same index, from the list that was also given to
        // the superclass and so sets the row count.
        tv1.setText(rewards.get(position).date);
        tv2.setText(rewards.get(position).spendPointsNo);
        tv3.setText(rewards.get(position).earnPointsNo);

        return view;
    }
}
