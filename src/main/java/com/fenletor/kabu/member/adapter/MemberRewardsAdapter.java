/*
 * Supplies rows for the rewards list, each an inflated copy of the rewards cell layout with no
 * item data written into it.
 */
package com.fenletor.kabu.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenletor.kabu.R;
import com.fenletor.kabu.member.model.RewardModel;

import java.util.List;

public class MemberRewardsAdapter extends ArrayAdapter<RewardModel> {
    private List<RewardModel> objects;

    public MemberRewardsAdapter(Context context, int resource) {
        super(context, resource);
    }

    public MemberRewardsAdapter(Context context, int resource, List<RewardModel> objects) {
        super(context, resource, objects);
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; a recycled row is returned unchanged,
        // which gives the same result because no row is filled with item data.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.member_rewards_cell,null);
        }
        return convertView;
    }

}
