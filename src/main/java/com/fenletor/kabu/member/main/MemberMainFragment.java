/*
 * Builds the member screen. It sets the activity toolbar title from cached label text, then
 * inflates a tabbed pager whose pages depend on the stored member's code. The labels and the
 * member are both read from JSON storage each time the view is created, so the title and tabs
 * reflect whatever was last saved there. The tab strip is bound to the pager first, and the
 * adapter is attached last.
 */
package com.fenletor.kabu.member.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.adapter.MemberViewPagerFragmentAdapter;
import com.fenletor.kabu.member.others.MemberType;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.ui.CustomTabLayout.MyTabLayout;

import java.util.ArrayList;

public class MemberMainFragment extends Fragment{

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        LabelContainerJsonStorage labelContainerJsonStorage =
                new LabelContainerJsonStorage(getContext());
        LabelContainer container1 = (LabelContainer) labelContainerJsonStorage.
                readJsonStringFromFile().getObjectFromJson();
        // If no label cache is stored, the title falls back to the fixed English text "Member"
        // instead of the server-supplied label.
        if (container1!=null) {
            ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(container1.getGetLabel().getLabel().getAppsTextMember());
        } else{
            ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("Member");
        }
        View view = inflater.inflate(R.layout.member_main, container, false);
        // Setup details for ViewPager
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        MyTabLayout tabLayout = (MyTabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(0);
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member)memberJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String kabuMemberCode = member.getKabuMemberCode();
        ArrayList<MemberViewPagerFragmentAdapter.MemberPage> memberPages = new ArrayList<>();
        // A member whose code equals the CONSUMVO type sees only the account tab. Every other
        // code, including an unrecognised one, gets account, bonus point and summary tabs, and the
        // list order is the tab order shown.
        if(kabuMemberCode.equals(MemberType.CONSUMVO.getMemberType())){
            memberPages.add(MemberViewPagerFragmentAdapter.MemberPage.ACCOUNT);
        }else {
            memberPages.add(MemberViewPagerFragmentAdapter.MemberPage.ACCOUNT);
            memberPages.add(MemberViewPagerFragmentAdapter.MemberPage.BONUS_POINT);
            memberPages.add(MemberViewPagerFragmentAdapter.MemberPage.SUMMARY);
        }
        // The child fragment manager is used because the pages are fragments nested inside this
        // one, so their lifecycle follows this fragment's view rather than the activity.
        PagerAdapter adapter = new MemberViewPagerFragmentAdapter(getContext(),
                getChildFragmentManager(), memberPages);
        viewPager.setAdapter(adapter);
        return view;
    }
}
