/*
 * Shows a list of reward rows under a fixed header, using MemberRewardsAdapter with five fixed
 * RewardModel entries built in place.
 */
package com.fenletor.kabu.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.member.adapter.MemberRewardsAdapter;
import com.fenletor.kabu.member.model.RewardModel;

import java.util.ArrayList;
import java.util.List;

public class MemberRewardsFragment extends Fragment {

    public static MemberRewardsFragment newInstance() {
        MemberRewardsFragment memberRewardsFragment = new MemberRewardsFragment();
        return memberRewardsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("test", "onDestroyView");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("test", "MemberRewardsFragment");
        View view = inflater.inflate(R.layout.member_rewards, container,false);

        // Five identical placeholder entries; the adapter receives this list and nothing else.
        List<RewardModel> list = new ArrayList<RewardModel>();
        list.add(new RewardModel("","A",""));
        list.add(new RewardModel("","A",""));
        list.add(new RewardModel("","A",""));
        list.add(new RewardModel("","A",""));
        list.add(new RewardModel("","A",""));

        ListView listview = view.findViewById(R.id.list);
        MemberRewardsAdapter adapter = new MemberRewardsAdapter(getActivity(), R.layout.member_rewards_cell, list);

        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        // With a null root, the header's root layout parameters are dropped, hence the
        // InflateParams suppression.
        View header = inflater2.inflate(R.layout.member_rewards_header, null);
        // Passing false for isSelectable keeps the header from being clicked or selected, and it
        // is added before setAdapter, as older Android versions require.
        listview.addHeaderView(header,null,false);

        listview.setAdapter(adapter);

        return view;
    }
}
