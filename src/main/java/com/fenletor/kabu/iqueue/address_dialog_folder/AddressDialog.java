/*
 * Inflates the address pop-up layout for a context and prepares three district tab titles. The
 * titles come from the stored label JSON when it can be read and otherwise fall back to fixed
 * short codes. The view is inflated without a parent and returned to the caller.
 */
package com.fenletor.kabu.iqueue.address_dialog_folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog {
    Context context;
    ViewGroup container;
    public AddressDialog(Context context) {
        this.context = context;
    }

    public View doCreateView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(context);
        // When the stored label object is null, the fixed codes below are used instead.
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        List<String> titleList = new ArrayList<>();
        if (labelContainer != null) {
            // Titles are added in the order HK, KLN, NT, the same order in which
            // ViewPagerAdapterForAddressDialog groups shops.
            titleList.add(labelContainer.getGetLabel().getLabel().getAppsTextHK());
            titleList.add(labelContainer.getGetLabel().getLabel().getAppsTextKLN());
            titleList.add(labelContainer.getGetLabel().getLabel().getAppsTextNT());
        } else {
            titleList.add("HK");
            titleList.add("KLN");
            titleList.add("NT");
        }

        // With a null parent, the root's layout params are not resolved against any container; the
        // caller attaches the view.
        View view = inflater.inflate(getLayoutResource(), null);
        TabLayout tabLayout = view.findViewById(R.id.tabs_address_popup_dialog);
        ViewPager viewPager = view.findViewById(R.id.viewpager_address_popup_dialog);
        return view;
    }

    /**
     * Returns the layout that doCreateView inflates; it is package-private, so a subclass in this
     * package can override it.
     */
    int getLayoutResource(){
        return R.layout.address_popup_dialog;
    }
}
