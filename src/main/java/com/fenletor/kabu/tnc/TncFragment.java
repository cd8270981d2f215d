/*
 * Shows the terms-and-conditions text and toolbar title, both taken from the stored label JSON
 * when it is present. If no labels are saved, the toolbar gets an English fallback title and the
 * text view keeps its layout content. The about menu button singleton is marked pressed on resume
 * and reset when the view or the fragment is destroyed.
 */
package com.fenletor.kabu.tnc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.singleton.AboutMenuButtonSingleton;

public class TncFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.about_v2, container, false);
        TextView aboutTxtV = (TextView) view.findViewById(R.id.about_content_about_page);

        // The labels are read each time the view is created.
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        // Both branches cast the host to MainActivity, so this fragment works only inside that
        // activity.
        if (labelContainer != null) {
            aboutTxtV.setText(labelContainer.getGetLabel().getLabel().getAppsTextWordsOfTnc());
            ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextTnc());
        } else {
            ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("Terms and Conditions");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AboutMenuButtonSingleton.getInstance().setButtonPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AboutMenuButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AboutMenuButtonSingleton.getInstance().resetButton();
    }
}
