/*
 * Builds one brand's home screen. It looks up that brand's stored record from the brand code in
 * the fragment arguments, applies its background, icon and font colors, and lays out the brand's
 * action buttons in pages of grid cells inside a ViewPager. buildBottomGridView fills mDatas with
 * buttons whose click handlers call the navigation methods below. updateUIThemeColor then splits
 * that shared list into pages, each GridView backed by a GridViewAdapter that reads its own window
 * of the list. The tips and takeaway fields must be read from the brand record before
 * buildBottomGridView runs, and onResume re-reads most of them and recolors the host toolbar.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.brand.BrandHomeFragment;
import com.fenletor.kabu.brand.IQueueActivity;
import com.fenletor.kabu.brand.Tips.FoodTipsFragment;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderFragment;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.HomeBtnData;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.ui.MyDots;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicBrandHomeWithPager extends BrandHomeFragment {


    /**
     * Holds one GridView page per item_grid_num buttons, and is bound to circlePageIndicator.
     */
    ViewPager dynamicBrandPager;
    CirclePageIndicator circlePageIndicator;
    int brandId;
    String takeawayUrl;
    String takeawayTitle;
    String tipImageUrl;
    String tipsTitle;
    String backgroundColorValue;
    String iconColorValue;
    String fontColorValue;
    Brands brands;
    /**
     * Buttons per page, shared by every instance because it is static. It sets both the page split
     * and the page-to-list index math in the click listener and GridViewAdapter, so all of these
     * stay consistent only if it doesn't change between building and clicking.
     */
    public static int item_grid_num = 6;
    private int pageCount;
    /**
     * Buttons in display order, built by buildBottomGridView. The same list is shared by every
     * page adapter and click listener.
     */
    private List<HomeBtnData> mDatas;
    /**
     * Prebuilt page views, one per page, handed to BtnPagerAdapter.
     */
    private List<View> mPagerList;
    /**
     * Key under which the brand code travels in argument bundles and intent extras. The other
     * dynamic-brand classes use the same string, so their lookups only match while the values stay
     * equal.
     */
    public static final String ARG_BRAND_CODE = "arg_brand_code";
    /**
     * Refers only to the last page inflated in updateUIThemeColor.
     */
    GridView gridBtnView;

    @Override
    public void updateUIThemeColor(View v, LayoutInflater inflater) {
        brands = new Brands(getContext());
        // Every brand field below is read from the record at this list position.
        int positionIndex = brands.getBrandPosition(getBrandCode());

        // A "#" is prepended to each color, so the stored value is expected to be hex digits
        // without it. Color.parseColor throws IllegalArgumentException if the joined string is not
        // a valid color.
        backgroundColorValue = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_apps_bg_color();
        iconColorValue = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_apps_iconColor();
        fontColorValue = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_apps_fontColor();
        // These tip and takeaway fields must be set before buildBottomGridView is called below,
        // because it decides from them whether to add those two buttons.
        tipImageUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_tips_image() ;
        tipsTitle = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_tips_label() ;
        takeawayUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_takeout_order_url();
        brandId = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getInt_id();
        takeawayTitle = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_takeout_order_label() ;

        v.setBackgroundColor(Color.parseColor(backgroundColorValue));
        // The host activity must be a DynamicBrandActivity, or this cast throws
        // ClassCastException.
        ImageView brandLogo = ((DynamicBrandActivity) getActivity()).brandLogo;
        String logoUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_brand_logo();
        // A null or empty logo URL falls back to the bundled drawable.
        if (logoUrl != null && logoUrl.length() > 0) {
            Picasso.get().load(logoUrl).into(brandLogo);
        } else {
            Picasso.get().load(R.drawable.other_one_brand).into(brandLogo);
        }

        MyDots myDots = v.findViewById(R.id.myDots);
        myDots.setDotsColor(this.iconColorValue);


        // Must run before pageCount is computed, since that count comes from mDatas.
        buildBottomGridView();
        dynamicBrandPager = v.findViewById(R.id.pager_dynamic_brand_btn);
        dynamicBrandPager.setBackgroundColor(Color.parseColor(backgroundColorValue));

        circlePageIndicator = v.findViewById(R.id.pagerIndicator_dynamic_brand_btn);
        circlePageIndicator.setBackgroundColor(Color.parseColor(backgroundColorValue));
        circlePageIndicator.setFillColor(Color.parseColor(iconColorValue));
        // Rounds up so a partly filled last page still exists. For example, 8 buttons with 6 per
        // page gives ceil(1.33) = 2 pages, exactly 6 gives 1, and 0 buttons gives no pages.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / item_grid_num);
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            // Copied into a final local so each page's listener keeps its own page index.
            final int finalI = i;
            gridBtnView = (GridView) inflater.inflate(R.layout.gridview_shop_home_fragment_for_brand_dynamic_brand, dynamicBrandPager, false);
            gridBtnView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Converts a cell position on this page to an index in mDatas. Cell 2 on page
                    // 1 with 6 per page is 2 + 1*6 = 8.
                    int pos = position + finalI * item_grid_num;
                    mDatas.get(pos).onClick.onClick(view);
                }
            });
            // Each adapter gets the whole list plus its page index and shows only that page's
            // slice.
            gridBtnView.setAdapter(new GridViewAdapter(getContext(), mDatas, i, item_grid_num));
            mPagerList.add(gridBtnView);
        }


        dynamicBrandPager.setAdapter(new BtnPagerAdapter(mPagerList));
        circlePageIndicator.setViewPager(dynamicBrandPager);
        circlePageIndicator.setVisibility(View.INVISIBLE);
        LabelContainerJsonStorage appDataToJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) appDataToJsonStorage.readJsonStringFromFile().getObjectFromJson();


        if (labelContainer != null) {
            labelContainer.getGetLabel().getLabel().getAppsTextShop();
            labelContainer.getGetLabel().getLabel().getAppsTextMenu();
            labelContainer.getGetLabel().getLabel().getAppsTextIQueue();
            labelContainer.getGetLabel().getLabel().getAppsTextBooking();
            labelContainer.getGetLabel().getLabel().getAppsTextPreorder();
        }

    }

    /**
     * Serves the prebuilt page views instead of creating them. instantiateItem attaches the stored
     * view and destroyItem detaches it, so the same view object is reused when a page comes back
     * into range.
     */
    class BtnPagerAdapter extends PagerAdapter {
        private List<View> gridList;

        BtnPagerAdapter(List<View> gridList) {
            this.gridList = gridList;
        }

        /**
         * Replaces the page list and notifies the pager. Because getItemPosition returns
         * POSITION_NONE, every page is dropped and instantiated again.
         */
        void add(List<View> gridList) {
            if (this.gridList.size() > 0) {
                this.gridList.clear();
            }
            this.gridList.addAll(gridList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return gridList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can only have one parent, so this relies on destroyItem having removed it
            // before the page is instantiated again.
            container.addView(gridList.get(position));
            return gridList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key returned by instantiateItem is the view itself, so identity decides the
            // match.
            return arg0 == arg1;
        }
    }

    /**
     * Shows one page's window of the shared button list, starting at curIndex * pageSize.
     */
    public class GridViewAdapter extends BaseAdapter {
        private List<HomeBtnData> mDatas;
        private LayoutInflater inflater;
        private int curIndex;
        private int pageSize;

        public GridViewAdapter(Context context, List<HomeBtnData> datas, int curIndex, int pageSize) {
            inflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.curIndex = curIndex;
            this.pageSize = pageSize;
        }

        @Override
        public int getCount() {
            // A full page unless this is the last one. With 8 buttons and 6 per page, page 0 gives
            // 8 > 6, so 6, and page 1 gives 8 > 12 false, so 8 - 6 = 2. With exactly 12 buttons,
            // page 1 gives 12 > 12 false, so 12 - 6 = 6.
            return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position + curIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // The id is the button's index in the whole list, not its position on the page.
            return position + curIndex * pageSize;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates and caches child views only for a new cell. A recycled cell reuses its
            // holder from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_btn_home, parent, false);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.member_label_tv_home_page);
                holder.iv = (ImageView) convertView.findViewById(R.id.logo_member);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The tint and text color set after this are read from the fragment's fields at bind
            // time, so they follow whatever values were last stored there.
            int offsetPosition = position + curIndex * pageSize;
            holder.tv.setText(mDatas.get(offsetPosition).title);
            holder.iv.setImageResource(mDatas.get(offsetPosition).resID);
            ((ViewHolder) convertView.getTag()).iv.setColorFilter(Color.parseColor(iconColorValue), PorterDuff.Mode.SRC_IN);
            ((TextView) convertView.findViewById(R.id.member_label_tv_home_page)).setTextColor(Color.parseColor(fontColorValue));
            return convertView;
        }

        class ViewHolder {
            public TextView tv;
            public ImageView iv;
        }
    }


    @Override
    public void goShop() {
        Intent intent = new Intent(getActivity(), DynamicBrandShopActivity.class);
        intent.putExtra(ARG_BRAND_CODE, getBrandCode());
        startActivity(intent);
    }

    @Override
    public void goMenu() {
        DynamicBrandMenuFragment menuFragment = new DynamicBrandMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BRAND_CODE, getBrandCode());
        menuFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(menuFragment, getActivity(), true, true);
    }

    @Override
    protected List<NewsListContainer.NewsListC.news> getNewsList() {
        return getNewsListByBrandsId(getContext(), new Brands(getContext()).getBrandId(getBrandCode()));

    }

    @Override
    protected int getNewsCount() {
        return getNewsCountByBrandsId(getContext(), new Brands(getContext()).getBrandId(getBrandCode()));
    }

    @Override
    protected void gotoNewsDetail(int position) {
        NewsDetailDynamicBrandFragment newsDetailDynamicBrandFragment = new NewsDetailDynamicBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(NewsAdapter.NEWS_OBJECT, getNewsList().get(position));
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
        Intent intent = new Intent(getActivity(), BookingActivity.class);
        intent.putExtra("BRAND_SELECTION", 6);
        intent.putExtra(ARG_BRAND_CODE, getBrandCode());
        startActivity(intent);
    }


    protected void gotoPreorder() {


        // The brand position is captured before the login check so it can be handed to CartHelper.
        brands = new Brands(getContext());
        final int positionIndex = brands.getBrandPosition(getBrandCode());


        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // Either a stored login container or a stored member counts as signed in. Otherwise the
        // user is sent to the login screen and no pre-order state is set.
        if (kabuMemberLoginContainer != null || member != null) {
            // The cart state is set before the pre-order fragment is shown.
            CartHelper.setAssessPreOrderFromBrand(true);
            CartHelper.setCurrentBrandPosition(positionIndex);
            Log.d("brandPosition", String.valueOf(positionIndex));
            FragmentHelper.changeFragmentTo(new PreOrderFragment(), getActivity(), true, true);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }

    }

    protected void goToTips() {
        FoodTipsFragment foodTipsFragment = new FoodTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BRAND_CODE, getBrandCode());
        foodTipsFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(foodTipsFragment, getActivity(), true, true);
    }

    protected void openUrl() {
        // Only reachable from the takeaway button, which exists only when takeawayUrl is
        // non-empty. If no app can open the URL, a toast is shown instead of the exception
        // escaping.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse(takeawayUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No application can handle this request."
                    + " Please install a web browser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Reports a brand link use to the web API. The request is asynchronous and both callbacks are
     * empty, so the response and any failure are ignored.
     */
    protected void countBrandLink(String url) {
        LanguageJsonStorage appDataToJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) appDataToJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String lang;

        // Uses "tc" only when a language is stored and its switch is off. A missing language
        // record or the switch on gives "en".
        if (language != null && !language.isLangSwitch()) {
            lang = "tc";
        } else {
            lang = "en";
        }

        Call<JsonObject> call = new WebAPI(60).getService().countBrandLink(lang, url, "android");

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    private String getBrandCode() {
        // Falls back to "gyu_kaku" when no code was passed. This needs the fragment to have been
        // given an arguments bundle.
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");
    }


    @Override
    public void onResume() {
        super.onResume();
        brands = new Brands(getContext());
        int positionIndex = brands.getBrandPosition(getBrandCode());

        backgroundColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_apps_bg_color();
        iconColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_apps_iconColor();
        tipImageUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_tips_image() ;
        tipsTitle = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_tips_label() ;
        takeawayUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_takeout_order_url();
        brandId = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getInt_id();
        takeawayTitle = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(positionIndex).getStr_takeout_order_label() ;


        ((DynamicBrandActivity) getActivity()).setToolbarColor(backgroundColorValue, iconColorValue);
    }

    /**
     * Button order is shop, queue, booking, pre-order, menu, tips, takeaway. The order determines
     * which page each button lands on. Needs brands set and stored label data.
     */
    private void buildBottomGridView() {
        // The list is rebuilt from empty on each call, so earlier buttons are discarded.
        mDatas = new Vector<>();
        LabelContainerJsonStorage appDataToJsonStorage = new LabelContainerJsonStorage(getContext());
        // Unlike updateUIThemeColor, this path doesn't check for null, so stored label data must
        // exist before it runs.
        LabelContainer labelContainer = (LabelContainer) appDataToJsonStorage.readJsonStringFromFile().getObjectFromJson();

        mDatas.add(new HomeBtnData(R.drawable.btn_shop, labelContainer.getGetLabel().getLabel().getAppsTextShop(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goShop();
            }
        }));

        // The queue button is shown when either the normal or the mall queue is available. It is
        // left out only when both are off.
        if (!brands.isNoQueue(getBrandCode()) || !brands.isNoMallQueue(getBrandCode())) {
            mDatas.add(new HomeBtnData(R.drawable.btn_iqueue_brand, labelContainer.getGetLabel().getLabel().getAppsTextIQueue(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoIqueue();
                }
            }));
        }

        if (!brands.isNoBooking(getBrandCode())) {
            mDatas.add(new HomeBtnData(R.drawable.btn_member_booking_brand, labelContainer.getGetLabel().getLabel().getAppsTextBooking(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoBooking();
                }
            }));
        }
        if (!brands.isNoPreOrder(getBrandCode())) {
            mDatas.add(new HomeBtnData(R.drawable.btn_pre_order_brand, labelContainer.getGetLabel().getLabel().getAppsTextPreorder(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoPreorder();
                }
            }));
        }
        mDatas.add(new HomeBtnData(R.drawable.btn_menu_brand, labelContainer.getGetLabel().getLabel().getAppsTextMenu(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMenu();
            }
        }));

        // The tips button depends on a non-empty tip image URL, yet it is labeled with tipsTitle.
        if ((tipImageUrl != null && !TextUtils.isEmpty(tipImageUrl))) {
            mDatas.add(new HomeBtnData(R.drawable.ico_tips, tipsTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToTips();
                }
            }));
        } else {
            Log.d("dataempty", "NO tip");
        }

        // The click reads takeawayUrl from the field at click time, so it uses the value last
        // stored by updateUIThemeColor or onResume. The link is counted before the URL is opened.
        if ((takeawayUrl != null && !TextUtils.isEmpty(takeawayUrl))) {
            mDatas.add(new HomeBtnData(R.drawable.btn_pre_take_away_home, takeawayTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countBrandLink(takeawayUrl);
                    openUrl();
                }
            }));
        }
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.change_shop_home_fragment_for_brand_dynamic_brand;
    }
}
