/*
 * Shows a page with one line of text: the coming-soon wording from the stored label file, or
 * "Coming Soon" when no label container is stored.
 */
package com.fenletor.kabu.ComingSoonFolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

/**
 * A page that only says the feature is coming soon, in the stored label's words.
 */
public class ComingSoonFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // The stored labels are read again each time the view is created; a null container keeps
        // the default text.
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String text = "Coming Soon";
        if (labelContainer != null) {
            text = labelContainer.getGetLabel().getLabel().getAppsTextComingsoon();
        }
        TextView textView = view.findViewById(R.id.textview_coming_soon);
        textView.setText(text);
        return view;
    }
}
