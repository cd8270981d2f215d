/*
 * Drives a swipeable pager of member pages whose order and count come from the list passed in.
 * Each position's enum value picks both the fragment created for it and its tab title. Titles
 * default to fixed English words and are replaced by labels read from stored JSON when that file
 * yields a label container. A page being removed is also taken out of its own fragment manager
 * before the base class handles it.
 */
package com.fenletor.kabu.member.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.fenletor.kabu.member.MemberAccountFragment;
import com.fenletor.kabu.member.MemberBonusPointFragment;
import com.fenletor.kabu.member.MemberRewardsFragmentVersion2;
import com.fenletor.kabu.member.MemberSummaryFragment;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.ArrayList;

public class MemberViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Pages in tab order; both getItem and getPageTitle switch on the enum value at a position.
     */
    private ArrayList<MemberPage> pageList;

    public MemberViewPagerFragmentAdapter(Context context, FragmentManager fm, ArrayList<MemberPage> list) {
        super(fm);
        this.context = context;
        pageList = list;
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment instance is made on each call; the default case returns null, though
        // every current enum value has its own case.
        switch (pageList.get(position)){
            case ACCOUNT:
                return MemberAccountFragment.newInstance();
            case BONUS_POINT:
                return MemberBonusPointFragment.newInstance();
            case REWARDS:
                return MemberRewardsFragmentVersion2.newInstance();
            case SUMMARY:
                return MemberSummaryFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String section_account = "Account";
        String section_bonuspoint = "Bonus point";
        String section_summary = "Summary";
        String section_rewards = "Rewards";

        //read stored labels
        LabelContainerJsonStorage sLC = new LabelContainerJsonStorage(context);
        LabelContainer labelC_fromStorage = (LabelContainer) sLC.readJsonStringFromFile().getObjectFromJson();


        // When the stored labels cannot be read into a container, the English defaults are kept;
        // when they can, all four titles are replaced together.
        if (labelC_fromStorage != null) {
            section_account = labelC_fromStorage.getGetLabel().getLabel().getAppsTextAccount();
            section_bonuspoint = labelC_fromStorage.getGetLabel().getLabel().getAppsTextBonuspoint();
            section_summary = labelC_fromStorage.getGetLabel().getLabel().getAppsTextSummary();
            section_rewards = labelC_fromStorage.getGetLabel().getLabel().getAppsTextRewards();
        }


        switch (pageList.get(position)){
            case ACCOUNT:
                return section_account;
            case BONUS_POINT:
                return section_bonuspoint;
            case REWARDS:
                return section_rewards;
            case SUMMARY:
                return section_summary;
            default:
                return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment through the manager it is attached to and commits that removal
        // before the base class runs its own.
        Fragment f = (Fragment)object;
        FragmentManager manager = f.getFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.remove(f);
        trans.commit();

        super.destroyItem(container, position, object);
    }

    /**
     * Declaration order does not set the tab order; the list given to the constructor does.
     */
    public enum MemberPage{
        ACCOUNT,
        BONUS_POINT,
        SUMMARY,
        REWARDS
    }
}
