/*
 * Shows one member-rewards image loaded through Picasso from a URL kept in the stored label data,
 * and makes it pinch-zoomable once it has loaded. Image loading runs asynchronously, and the
 * Callback attaches zoom handling only after the image is in the view.
 */
package com.fenletor.kabu.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.ImageUtils;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ValidFragment")
public class MemberRewardsFragmentVersion2 extends Fragment {

    public static MemberRewardsFragmentVersion2 newInstance() {
        MemberRewardsFragmentVersion2 memberRewardsFragmentVersion2 = new MemberRewardsFragmentVersion2();
        return memberRewardsFragmentVersion2;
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
        View view = inflater.inflate(R.layout.member_rewards_version_2, container,false);

        final ImageView imageView= view.findViewById(R.id.reward_image_iv_in_member_reward_page);

        //Get URL from Label
        LabelContainerJsonStorage jtostorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelResult = (LabelContainer) jtostorage.readJsonStringFromFile().getObjectFromJson();
        // Stays empty when no labels are stored, so there is no URL to load.
        String appsTextMemberRewardsURLWithDomain = "";
        if (labelResult != null)
            appsTextMemberRewardsURLWithDomain = labelResult.getGetLabel().getLabel().getAppsTextMemberRewardsURLWithDomain();

        //load image to imageView
        ImageUtils.into(Picasso.get()
                    .load(appsTextMemberRewardsURLWithDomain)
                ,imageView , new Callback(){
                    @Override
                    public void onSuccess() {
                        // Attached only after a successful load, so that zoom and pan work on the
                        // image that was actually loaded.
                        PhotoViewAttacher photoView = new PhotoViewAttacher(imageView);
                        // Recalculates the zoom state for the drawable that has just been set.
                        photoView.update();
                    }

                    // On failure the view keeps whatever the layout gave it, and no zoom handling
                    // is attached.
                    @Override
                    public void onError(Exception e) {
                    }
                });

        return view;
    }
}
