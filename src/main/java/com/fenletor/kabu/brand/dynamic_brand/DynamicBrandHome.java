/*
 * Builds a brand home screen whose colours, logo, button layout and labels come from stored brand
 * data for the brand code in the fragment arguments. updateUIThemeColor finds the brand entry by
 * its position in the Brands list, tints icons and texts, and loads the logo with Picasso. It then
 * uses the 0–3 code from fourButtonArrangement to pick each button's click target and, when stored
 * labels exist, the icons, visibility and texts. The navigation methods either start an activity
 * with the brand code as an extra or swap in a fragment through FragmentHelper. Booking and
 * preorder first check for a stored login and open LoginActivity when there is none.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.brand.BrandHomeFragment;
import com.fenletor.kabu.brand.IQueueActivity;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.ui.MyDots;

import java.io.Serializable;
import java.util.List;

public class DynamicBrandHome extends BrandHomeFragment {
    /**
     * Key for the brand code in both fragment arguments and intent extras; getBrandCode reads it
     * back, and every screen opened from here receives the code under this same key.
     */
    public static final String ARG_BRAND_CODE = "arg_brand_code";

    @Override
    public void updateUIThemeColor(View view, LayoutInflater inflater) {
        final Brands brands = new Brands(getContext());
        // The three colour reads and the logo read below all index the brand list with this
        // position, so getBrandPosition must return a valid index for the current code.
        int position = brands.getBrandPosition(getBrandCode());
        // Computed once and captured by the click listeners below, so each listener keeps the
        // arrangement found at view setup.
        final int fourBtnArrangement = fourButtonArrangement();
        // The stored colour values carry no leading '#', which Color.parseColor needs; for example
        // "FF0000" becomes "#FF0000". A value parseColor cannot read makes it throw
        // IllegalArgumentException.
        String bgColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_apps_bg_color();
        String iconColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_apps_iconColor();
        String fontColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_apps_fontColor();

        view.setBackgroundColor(Color.parseColor(bgColor));

        ImageView iconTopFirst = view.findViewById(R.id.iconTopFirst);
        ImageView iconTopSecond = view.findViewById(R.id.iconTopSecond);
        ImageView iconBottomFirst = view.findViewById(R.id.iconBottomFirst);
        ImageView iconBottomSecond = view.findViewById(R.id.iconBottomSecond);
        ImageView iconTopThird = view.findViewById(R.id.iconTopThrid);
        ImageView iconBottomThird = view.findViewById(R.id.iconBottomThrid);

        // SRC_IN keeps each icon's alpha shape but replaces its colours with iconColor, so every
        // icon draws as a solid brand-coloured silhouette.
        iconTopFirst.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
        iconTopSecond.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
        iconBottomFirst.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
        iconBottomSecond.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
        iconTopThird.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
        iconBottomThird.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);

        TextView txtBottomFirst = view.findViewById(R.id.txtBottomFirst);
        TextView txtTopFirst = view.findViewById(R.id.txtTopFirst);
        TextView txtTopSecond = view.findViewById(R.id.txtTopSecond);
        TextView txtBottomSecond = view.findViewById(R.id.txtBottomSecond);
        TextView txtTopThird = view.findViewById(R.id.txtTopThrid);
        TextView txtBottomThird = view.findViewById(R.id.txtBottomthrid);

        txtBottomFirst.setTextColor(Color.parseColor(fontColor));
        txtTopFirst.setTextColor(Color.parseColor(fontColor));
        txtTopSecond.setTextColor(Color.parseColor(fontColor));
        txtBottomSecond.setTextColor(Color.parseColor(fontColor));
        txtTopThird.setTextColor(Color.parseColor(fontColor));
        txtBottomThird.setTextColor(Color.parseColor(fontColor));

        // The logo view belongs to the host activity, so this fragment must sit inside
        // DynamicBrandActivity or this cast throws ClassCastException.
        ImageView brandLogo = ((DynamicBrandActivity) getActivity()).brandLogo;
        String brandLogoUrl = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_brand_logo();
        // A null or empty logo URL falls back to the bundled drawable instead of asking Picasso to
        // load an empty path.
        if (brandLogoUrl == null || brandLogoUrl.length() <= 0) {
            Picasso.get().load(R.drawable.other_one_brand).into(brandLogo);
        } else {
            Picasso.get().load(brandLogoUrl).into(brandLogo);
        }

        MyDots myDots = view.findViewById(R.id.myDots);
        // The dots get the same '#'-prefixed icon colour string used for the tint above.
        myDots.setDotsColor(iconColor);

        view.findViewById(R.id.brand_shop_top_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goShop();
            }
        });

        final View shopBottomFirstBtn = view.findViewById(R.id.brand_shop_bottom_first_btn);
        shopBottomFirstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom-first opens the menu for arrangements 0 to 2 and preorder for 3, which
                // matches the label switch below, where case 3 puts the preorder text and icon on
                // this button.
                switch (fourBtnArrangement) {
                    case 0:
                        goMenu();
                        break;
                    case 1:
                        goMenu();
                        break;
                    case 2:
                        goMenu();
                        break;
                    case 3:
                        gotoPreorder();
                        break;
                }
            }
        });

        view.findViewById(R.id.brand_shop_top_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Top-second opens the queue for 0 and 2, booking for 1 and the menu for 3; the
                // icons chosen in the label switch follow the same mapping.
                switch (fourBtnArrangement) {
                    case 0:
                        gotoIqueue();
                        break;
                    case 1:
                        gotoBooking();
                        break;
                    case 2:
                        gotoIqueue();
                        break;
                    case 3:
                        goMenu();
                        break;
                }
            }
        });

        final View shopBottomSecondBtn = view.findViewById(R.id.brand_shop_bottom_second_btn);
        shopBottomSecondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom-second always opens preorder; in arrangement 3 it is made INVISIBLE, so
                // it cannot be tapped there.
                gotoPreorder();
            }
        });

        final View shopTopThirdBtn = view.findViewById(R.id.brand_shop_top_thrid_btn);
        shopTopThirdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only arrangement 0 gives top-third an action (booking); in every other
                // arrangement the label switch hides this button with GONE.
                switch (fourBtnArrangement) {
                    case 0:
                        gotoBooking();
                        break;
                }

            }
        });

        final View shopBottomThirdBtn = view.findViewById(R.id.brand_shop_bottom_thrid_btn);
        // Bottom-third has no action; the label switch hides it in every arrangement, INVISIBLE
        // for 0 and GONE for the rest.
        shopBottomThirdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // When no label JSON has been stored the container is null, and the whole block below is
        // skipped: icons, visibility and texts stay as the layout defines them, while the click
        // listeners above are still in place.
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (labelContainer != null) {
            String text_shop = labelContainer.getGetLabel().getLabel().getAppsTextShop();
            String text_menu = labelContainer.getGetLabel().getLabel().getAppsTextMenu();
            String text_iqueue = labelContainer.getGetLabel().getLabel().getAppsTextIQueue();
            String text_booking = labelContainer.getGetLabel().getLabel().getAppsTextBooking();
            String text_preorder = labelContainer.getGetLabel().getLabel().getAppsTextPreorder();
            String text_bottom_first;
            String text_bottom_second;

            // text_menu is reused as the top-second label and text_booking as the top-third label.
            // Example for arrangement 1: top-first shop, top-second booking text, bottom-first
            // menu, bottom-second preorder, top-third "" because that button is GONE.
            switch (fourBtnArrangement) {
                case 0:
                    text_bottom_first = text_menu;
                    text_menu = text_iqueue;
                    text_bottom_second = text_preorder;
                    // Arrangement 0 is the only one with all five active buttons, so top-third
                    // stays visible and only bottom-third is hidden; INVISIBLE still keeps its
                    // space in the layout.
                    shopTopThirdBtn.setVisibility(View.VISIBLE);
                    shopBottomThirdBtn.setVisibility(View.INVISIBLE);
                    iconTopFirst.setImageResource(R.drawable.btn_shop);
                    iconTopSecond.setImageResource(R.drawable.btn_iqueue_brand);
                    iconTopThird.setImageResource(R.drawable.btn_member_booking_brand);
                    iconBottomFirst.setImageResource(R.drawable.btn_menu_brand);
                    iconBottomSecond.setImageResource(R.drawable.btn_pre_order_brand);
                    break;

                case 1:
                    text_bottom_first = text_menu;
                    text_menu = text_booking;
                    text_booking = "";
                    text_bottom_second = text_preorder;

                    shopBottomSecondBtn.setVisibility(View.VISIBLE);
                    shopTopThirdBtn.setVisibility(View.GONE);
                    shopBottomThirdBtn.setVisibility(View.GONE);
                    iconTopFirst.setImageResource(R.drawable.btn_shop);
                    iconTopSecond.setImageResource(R.drawable.btn_member_booking_brand);
                    iconBottomFirst.setImageResource(R.drawable.btn_menu_brand);
                    iconBottomSecond.setImageResource(R.drawable.btn_pre_order_brand);
                    break;

                case 2:
                    text_bottom_first = text_menu;
                    text_menu = text_iqueue;
                    text_booking = "";
                    text_bottom_second = text_preorder;

                    shopBottomSecondBtn.setVisibility(View.VISIBLE);
                    shopTopThirdBtn.setVisibility(View.GONE);
                    shopBottomThirdBtn.setVisibility(View.GONE);
                    iconTopFirst.setImageResource(R.drawable.btn_shop);
                    iconTopSecond.setImageResource(R.drawable.btn_iqueue_brand);
                    iconBottomFirst.setImageResource(R.drawable.btn_menu_brand);
                    iconBottomSecond.setImageResource(R.drawable.btn_pre_order_brand);
                    break;
                // Arrangement 3 has no booking or queue: top-second keeps the menu label and icon,
                // bottom-first shows preorder, and bottom-second is blanked and INVISIBLE so its
                // slot is kept, unlike the GONE third column.
                case 3:
                    text_bottom_first = text_preorder;
                    text_bottom_second = "";
                    text_booking = "";
                    shopBottomFirstBtn.setVisibility(View.VISIBLE);
                    shopBottomSecondBtn.setVisibility(View.INVISIBLE);
                    shopTopThirdBtn.setVisibility(View.GONE);
                    shopBottomThirdBtn.setVisibility(View.GONE);
                    iconTopFirst.setImageResource(R.drawable.btn_shop);
                    iconTopSecond.setImageResource(R.drawable.btn_menu_brand);
                    iconBottomFirst.setImageResource(R.drawable.btn_pre_order_brand);
                    break;
                // fourButtonArrangement returns only 0 to 3, so this branch only clears the texts;
                // it also gives every local a definite value before the setText calls.
                default:
                    text_shop = "";
                    text_menu = "";
                    text_booking = "";
                    text_bottom_first = "";
                    text_bottom_second = "";
                    break;
            }

            // The texts are applied after the switch so the one set of calls serves every
            // arrangement's choice.
            txtTopFirst.setText(text_shop);
            txtTopSecond.setText(text_menu);
            txtBottomFirst.setText(text_bottom_first);
            txtBottomSecond.setText(text_bottom_second);
            txtTopThird.setText(text_booking);
        }
    }

    @Override
    public void goShop() {
        // The shop is a separate activity, which gets the brand code as an intent extra rather
        // than as fragment arguments.
        Intent intent = new Intent(getActivity(), DynamicBrandShopActivity.class);
        intent.putExtra(ARG_BRAND_CODE, getBrandCode());
        startActivity(intent);
    }

    @Override
    public void goMenu() {
        // The menu fragment gets the brand code through a Bundle under the same key, and
        // FragmentHelper swaps it in with the same flags used by every fragment change here.
        DynamicBrandMenuFragment dynamicBrandMenuFragment = new DynamicBrandMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BRAND_CODE, getBrandCode());
        dynamicBrandMenuFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(dynamicBrandMenuFragment, getActivity(), true, true);
    }

    @Override
    protected List<NewsListContainer.NewsListC.news> getNewsList() {
        // News is filtered by the brand id looked up from the brand code, using the base class's
        // shared news helpers.
        return getNewsListByBrandsId(getContext(), new Brands(getContext()).getBrandId(getBrandCode()));
    }

    @Override
    protected int getNewsCount() {
        // Uses the same brand id lookup as getNewsList, so the count and the list refer to the
        // same brand.
        return getNewsCountByBrandsId(getContext(), new Brands(getContext()).getBrandId(getBrandCode()));
    }

    @Override
    protected void gotoNewsDetail(int position) {
        NewsDetailDynamicBrandFragment newsDetailDynamicBrandFragment = new NewsDetailDynamicBrandFragment();
        Bundle bundle = new Bundle();
        // getNewsList is fetched again here, so position must index the same list the news adapter
        // shows; the item is cast to Serializable for the bundle, and the cast throws if the item
        // type is not Serializable.
        bundle.putSerializable(NewsAdapter.NEWS_OBJECT, (Serializable) getNewsList().get(position));
        bundle.putString(ARG_BRAND_CODE, getBrandCode());
        newsDetailDynamicBrandFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(newsDetailDynamicBrandFragment, getActivity(), true, true);
    }

    @Override
    protected void gotoIqueue() {
        Intent intent = new Intent(getActivity(), IQueueActivity.class);
        intent.putExtra(ARG_BRAND_CODE, getBrandCode());
        startActivity(intent);
    }

    @Override
    protected void gotoBooking() {
        // Without a login the user goes to LoginActivity, and booking is not opened afterwards
        // from here.
        if (!isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), BookingActivity.class);
            // The booking activity gets a fixed BRAND_SELECTION value of 6 as well as the brand
            // code.
            intent.putExtra("BRAND_SELECTION", 6);
            intent.putExtra(ARG_BRAND_CODE, getBrandCode());
            startActivity(intent);
        }
    }

    protected void gotoPreorder() {
        int position = new Brands(getContext()).getBrandPosition(getBrandCode());
        // Counts the user as logged in when either stored login object can be read; only when both
        // are null does the login screen open.
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if (kabuMemberLoginContainer == null && member == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // CartHelper's static state is set before the fragment swap so PreOrderFragment can
            // read that it came from a brand page and which brand position it is for.
            CartHelper.setAssessPreOrderFromBrand(true);
            CartHelper.setCurrentBrandPosition(position);
            Log.d("brandPosition", String.valueOf(position));
            FragmentHelper.changeFragmentTo(new PreOrderFragment(), getActivity(), true, true);
        }
    }

    private String getBrandCode() {
        // Falls back to "gyu_kaku" when the argument is missing; getArguments itself must be
        // non-null or this throws NullPointerException.
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");
    }

    /**
     * Combines two checks: booking is available unless isNoBooking, and queueing is available
     * unless both isNoQueue and isNoMallQueue hold. Booking and queue give 0, booking only 1,
     * queue only 2, neither 3.
     */
    public int fourButtonArrangement() {
        Brands brands = new Brands(getContext());
        if (brands.isNoBooking(getBrandCode())) {
            if (brands.isNoQueue(getBrandCode()) && brands.isNoMallQueue(getBrandCode())) {
                return 3;
            } else {
                return 2;
            }
        } else {
            if (brands.isNoQueue(getBrandCode()) && brands.isNoMallQueue(getBrandCode())) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    // Reapply the brand colours to the activity toolbar
    @Override
    public void onResume() {
        super.onResume();
        Brands brands = new Brands(getContext());
        // Reads the colours from Brands again on each resume instead of reusing those from
        // updateUIThemeColor, so the toolbar follows the stored brand list at that moment.
        int position = brands.getBrandPosition(getBrandCode());
        String bgColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_apps_bg_color();
        String iconColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_apps_iconColor();
        String imageTips = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position)).getStr_tips_image();
        ((DynamicBrandActivity) getActivity()).setToolbarColor(bgColor, iconColor);
    }

    @Override
    protected int getRootViewResource() {
        // This layout must contain every view id looked up in updateUIThemeColor, or findViewById
        // returns null and the calls that follow throw.
        return R.layout.change_shop_home_fragment_for_brand_dynamic_brand;
    }
}
