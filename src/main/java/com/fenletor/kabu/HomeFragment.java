/*
 * Builds the home screen: a paged grid of shortcut buttons, an auto-advancing carousel of promoted
 * news banners, and an animated brand logo bar. onCreateView reads stored labels and news, splits
 * the button list into grid pages of item_grid_num cells, and starts a Timer whose task posts to a
 * main-thread Handler to advance the carousel every delay milliseconds. The lifecycle methods
 * share state: onPause sets isOutOfScope so timer ticks leave the carousel alone, onResume clears
 * it and starts any queued welcome messages once per instance, and onDestroyView cancels the timer
 * and stops the logo bar. Button taps either open fragments through FragmentHelper or start
 * activities, and they send users with no stored login data to LoginActivity.
 */
package com.fenletor.kabu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.member.MemberGenQRFragment;
import com.fenletor.kabu.member.main.MemberMainFragment;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.news.NewsDetailFragment;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.pretakeaway.PreTakeawayFragment;
import com.fenletor.kabu.restful_web_api.models.HomeBtnData;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;
import com.fenletor.kabu.ui.BottomBarBrandsAnotherVersionFolder.BottomBrandsLogoBarAnotherVersion;
import com.fenletor.kabu.ui.dynamic_dots.DynamicDotHomeFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class HomeFragment extends Fragment {

    /**
     * Prebuilt grid pages for the button pager, one GridView per item_grid_num buttons; this same
     * list instance is handed to BtnPagerAdapter.
     */
    private List<View> mPagerList;
    private ViewPager mPager; // slide bar
    private ViewPagerAdapter mPagerAdapter; // slide bar
    private ViewPager btnPager; // btn bar
    private BtnPagerAdapter btnPagerAdapter; // btn bar's adapter
    /**
     * Button data in display order; a grid cell's global index is its page-local position plus the
     * page number times item_grid_num.
     */
    private List<HomeBtnData> mDatas;
    /**
     * Last selected carousel position, written by onPageSelected and read by the timer's runnable
     * to pick the next page.
     */
    private int page = 0; // slide image's current page
    Timer timer;
    public static int DELAY = 6000;
    /**
     * Used as both the initial delay and the period of the slider Timer; it is copied from DELAY
     * when the fragment is constructed, so a later change to DELAY affects only new instances.
     */
    private int delay = DELAY;  // timeout before beginning the animation in milliseconds
    private int pageCount;

    private String arKey = "YOUR_AR_KEY";
    private Handler handler;

    private boolean goNewsDetail;

    private String message;

    /**
     * Lets the welcome dialog chain start at most once per fragment instance, even though onResume
     * runs on every return to this screen.
     */
    private Boolean isShowWelcomeMessage = false;

    /**
     * Buttons per grid page; the five buttons built below with a value of 6 fit on one page.
     */
    public static int item_grid_num = 6;
    public static int number_columns = 2;

    GridView gridView;

    /**
     * Set true in onPause and false in onCreateView and onResume; the slider runnable checks it so
     * that timer ticks do not move the carousel while the fragment is paused.
     */
    boolean isOutOfScope = false;


    CirclePageIndicator dotForBtnPager; // slider page' dot
    private BottomBrandsLogoBarAnotherVersion bottomBrandsLogoBarAnotherVersion;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home, container, false);

        isOutOfScope = false;

        LabelContainer opLabel = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        NewsListContainer newsList = (NewsListContainer) new NewsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        new NewsCounterSorterAPI(getContext());

        // build item for btn grid view ------------
        buildBottomGridView();

        btnPager = (ViewPager) view.findViewById(R.id.pager_btn);
        dotForBtnPager = (CirclePageIndicator) view.findViewById(R.id.pagerIndicator_btn);

        // Number of grid pages, rounded up: five buttons with item_grid_num 6 give ceil(5 / 6.0) =
        // 1, and thirteen would give 3. The 1.0 factor forces floating-point division before
        // Math.ceil.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / item_grid_num);
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Captured per page so the click listener can map a cell position back to mDatas: on
            // page 1, position 2 is index 2 + 1 * 6 = 8.
            final int finalI = i;
            // btnPager is passed only so the page gets layout params; attachToRoot is false
            // because BtnPagerAdapter adds each page to the container itself.
            gridView = (GridView) inflater.inflate(R.layout.gridview_home, btnPager, false);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int index = position + finalI * item_grid_num;
                    mDatas.get(index).onClick.onClick(view);
                }
            });
            // Each adapter shares mDatas but shows only the slice that belongs to page i.
            gridView.setAdapter(new GridViewAdapter(getContext(), mDatas, i, item_grid_num));
            mPagerList.add(gridView);
        }
        // set btnPager's adapter
        btnPager.setAdapter(new BtnPagerAdapter(mPagerList));
        // The indicator reads its page count from btnPager's adapter, so it is attached only after
        // that adapter is set.
        dotForBtnPager.setViewPager(btnPager);

        // ------------- build item for btn grid view end ------------

        // build item for news grid view ----------
        final DynamicDotHomeFragment dots = (DynamicDotHomeFragment) view.findViewById(R.id.myDots);
        List<NewsListContainer.NewsListC> newList = new ArrayList<>();
        Log.d("newList size", String.valueOf(newList.size()));
        // Adds one entry, the container's news list object, for each news item whose promote flag
        // equals "y" after trimming, so newList's size matches the promoted count; the adapter
        // looks up the banners themselves on its own.
        for (int c = 0; c < newsList.getGetNewsList().getNews().size(); c++) {
            if (newsList.getGetNewsList().getNews().get(c).getStr_is_promote().trim().equals("y")) {
                newList.add(newsList.getGetNewsList());
            }
        }

        mPager = (ViewPager) view.findViewById(R.id.pager);
        // The adapter loads banner URLs and news objects from storage each time it instantiates a
        // page.
        mPagerAdapter = new ViewPagerAdapter(getActivity(), newList);
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the next timer tick advances from the page that the user or the
                // timer last landed on.
                page = position;
                // Pager positions span a large virtual range, so taking them modulo the promoted
                // count maps them back to a dot: with 3 promoted items, position 300001 lights dot
                // 1.
                dots.activeDot = position % getNewsCount(getContext());
                dots.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels auto-sliding and a return to idle restarts it, which gives the
                // user a full delay after each manual swipe before the next automatic move.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopSliderTimer();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        startSliderTimer();
                        break;
                }
            }

        });


        // Sets a 4:3 banner height from the screen width; the cast truncates the quarter before
        // multiplying, so both 1080 px and 1082 px give 270 * 3 = 810 px.
        mPager.getLayoutParams().height = (int) (Config.pxScreenW(getContext()) /4.0F) * 3;

        // start timer of autoslide
        startSliderTimer();
        // build item for news grid view end ----------

        // ----- build the bottom brands bar ---
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_home_page);
        // The bottom bar is reset before its animation starts. onPause and onResume pause and
        // resume it, and onDestroyView ends it.
        bottomBrandsLogoBarAnotherVersion = new BottomBrandsLogoBarAnotherVersion(getContext(), view);
        bottomBrandsLogoBarAnotherVersion.reset();
        bottomBrandsLogoBarAnotherVersion.startAnimation();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the toolbar state for the home tab; getActivity() is cast to MainActivity, so
        // this fragment must be hosted by that activity.
        int bgColor = ContextCompat.getColor(getContext(), R.color.colorMainWhite);
        ((MainActivity) getActivity()).hideAllIcon(true);
        ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("");
        ((MainActivity) getActivity()).setActiveMenuButton("home");
        ((MainActivity) getActivity()).setToolbarBackgroundColor(bgColor);

        isOutOfScope = false;

        CartHelper.setAssessPreOrderFromBrand(false); // reset orderinfo for preorders
        bottomBrandsLogoBarAnotherVersion.resume();
        // Config.appWelcomeMessageList is a static list that showNoticeDialog consumes, so once
        // every message has been acknowledged, none is shown again while the list stays empty.
        if (Config.appWelcomeMessageList.size() > 0 && !isShowWelcomeMessage) {
            isShowWelcomeMessage = true;
            showNoticeDialog();
        }
    }

    void showNoticeDialog() {

        // Shows the first queued welcome message as HTML; the dialog is not cancelable, so only
        // its neutral button closes it.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // API 24 and later take the flags argument; older releases use the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.setMessage(Html.fromHtml(
                    Config.appWelcomeMessageList.get(0).getStr_message(),
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialog.setMessage(Html.fromHtml(
                    Config.appWelcomeMessageList.get(0).getStr_message()));
        }
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, DataCollectionHelper.getLabel("apps.text.WelcomeMsg.ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Acknowledging a message removes it and opens a new dialog for the next
                        // one, so messages appear one at a time in list order until the list is
                        // empty.
                        Config.appWelcomeMessageList.remove(0);
                        if (Config.appWelcomeMessageList.size() > 0) {
                            showNoticeDialog();
                        }
                    }
                });

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the logo bar and cancels the slider timer so that no further ticks post to the
        // handler after the view is gone; the next onCreateView builds a new bar and timer.
        bottomBrandsLogoBarAnotherVersion.stop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops carousel moves without cancelling the timer, which keeps ticking until
        // onDestroyView or a drag stops it.
        isOutOfScope = true;
        bottomBrandsLogoBarAnotherVersion.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void startSliderTimer() {
        // Does nothing while a timer exists, so repeated idle states or page-change callbacks
        // never stack timers.
        if (timer == null) {
            // Created on the calling thread, which is the main thread from onCreateView and the
            // page listener, so posted runnables run on the UI thread where the ViewPager may be
            // touched.
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    if (page >= 0) {
                        // Next page, wrapping to 0 at the adapter count; with 3 promoted items the
                        // count is 300000, so the wrap happens only after position 299999.
                        int currentPage_ = page + 1;
                        if (currentPage_ == mPager.getAdapter().getCount()) {
                            currentPage_ = 0;
                        }
                        // only slide while the fragment is visible
                        if(isOutOfScope == false && mPager.getAdapter().getCount() > currentPage_) {
                            mPager.getAdapter().notifyDataSetChanged();
                            mPager.setCurrentItem(currentPage_);
                        }
                    }
                }
            };
            // schedule slider timer
            final Runnable Update = runnable;
            timer = new Timer(); // This will create a new Thread
            // The task runs on the Timer's own thread and only posts Update to the handler, which
            // keeps view work off that thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            };

            // First tick after delay milliseconds and then one every delay milliseconds, which is
            // 6000 ms by default.
            timer.schedule(task, delay, delay);
        }
    }

    private void stopSliderTimer() {
        // A cancelled Timer cannot schedule new tasks, so the field is cleared and
        // startSliderTimer creates a fresh one; purge drops the cancelled task from the queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Adapts one page's slice of the shared button list: local positions 0 to getCount() - 1 map
     * to mDatas indices starting at curIndex * pageSize.
     */
    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<HomeBtnData> mDatas;
        private int curIndex; // current page index
        private int pageSize; // items per page

        public GridViewAdapter(Context mContext, List<HomeBtnData> mDatas, int curIndex, int pageSize) {
            this.inflater = LayoutInflater.from(mContext);
            this.mDatas = mDatas;
            this.curIndex = curIndex;
            this.pageSize = pageSize;
        }

        /**
         * A full page returns pageSize and the last page returns the remainder: with 14 items and
         * pageSize 6, page 2 gives 14 - 12 = 2, while page 0 gives 6 because 14 > 6.
         */
        @Override
        public int getCount() {
            // Returns the number of items in this adapter.
            return mDatas.size() <= ((curIndex + 1) * pageSize) ?
                    (mDatas.size() - (curIndex * pageSize)) : pageSize;
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position + curIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // The id is the global index in mDatas, not the page-local position.
            return (position + curIndex * pageSize);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled cells through the ViewHolder tag and looks up the two child views
            // only when a cell is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_btn_home, parent, false);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.member_label_tv_home_page);
                holder.iv = (ImageView) convertView.findViewById(R.id.logo_member);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Same global index as getItem and the grid click listener, so the title and icon
            // match the button whose listener fires for this cell.
            int index = position + curIndex * pageSize;
            holder.tv.setText(mDatas.get(index).title);
            holder.iv.setImageResource(mDatas.get(index).resID);

            return convertView;
        }

        class ViewHolder {
            public TextView tv;
            public ImageView iv;
        }
    }

    /**
     * Serves the prebuilt grid pages: instantiateItem attaches the stored view instead of creating
     * one and destroyItem detaches it, so each page keeps its views across swipes.
     */
    class BtnPagerAdapter extends PagerAdapter {
        private List<View> gridList;

        BtnPagerAdapter(List<View> list) {
            gridList = list;
        }

        /**
         * Replaces the list contents with addList and refreshes the pager.
         */
        void add(List<View> addList) {
            if (gridList.size() > 0) {
                gridList.clear();
            }
            gridList.addAll(addList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return gridList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridList.get(position));
            return gridList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getItemPosition(Object object)   {
            // Reports every page as changed, so notifyDataSetChanged rebuilds all pages instead of
            // keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page objects are the views themselves, so an identity comparison is enough.
            return arg0 == arg1;
        }

    }

    /**
     * Backs the news carousel with a virtual page count far above the number of banners, so
     * swiping forward seems endless; each page shows the banner at its position modulo the banner
     * count.
     */
    class ViewPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        Context context;
        private List<String> rcList;
        List<NewsListContainer.NewsListC> newList = new ArrayList<>();

        public ViewPagerAdapter(Context context, List<NewsListContainer.NewsListC> newList) {
            this.context = context;
            this.newList = newList;
        }

        @Override
        public int getCount() {
            // The promoted count times 100000, so 3 promoted items give 300000 pages; with none
            // promoted it returns 0 and the carousel has no pages.
            final int PAGES = getNewsCount(context) * 100000;
            return PAGES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires the root of image_fragment to be a RelativeLayout, and destroyItem
            // relies on the same.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_fragment, container,
                    false);
            SimpleDraweeView newsimageview = (SimpleDraweeView) view.findViewById(R.id.imageView);
            rcList = new ArrayList<String>();
            // Re-reads the stored news and re-sorts it on every page instantiation, so each banner
            // reflects the current stored data.
            rcList = getStringList_for_NewsList();
            // A null list means no news container is stored; the page is still added, only without
            // an image.
            if (rcList != null) {
                Picasso.get()
                        .load(Uri.parse(rcList.get(position % rcList.size())))
                        .into(newsimageview);
            }
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsDetailFragment adf = new NewsDetailFragment();
                    Bundle bundle = new Bundle();
                    // Picks the news object at the same index as the banner, because getNewsList
                    // and getStringList_for_NewsList apply the same filter to the sorted list.
                    bundle.putSerializable(NewsAdapter.NEWS_OBJECT, (Serializable) getNewsList().get(position % rcList.size()));
                    adf.setArguments(bundle);

                    FragmentHelper.changeFragmentTo(adf, (MainActivity)getContext(), true, true);
                }
            });

            return view;
        }

        /**
         * Builds the banner URL list from the sorted home-page news, keeping entries whose promote
         * flag equals "y" after trimming. It returns null when no news container is stored and an
         * empty list when none are promoted.
         */
        List<String> getStringList_for_NewsList() {

            List<String> arrs = new ArrayList<String>();
            NewsListContainer newsList = (NewsListContainer) new NewsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
            List<NewsListContainer.NewsListC.news> sortingList = new NewsCounterSorterAPI(getContext()).getHomePageNewsWithSorting();
            if (newsList == null) {
                return null;
            }
            if (newsList != null) {

                for (int i = 0; i < sortingList.size(); i++) {
                    if (sortingList.get(i).getStr_is_promote().trim().equals("y")) {
                        arrs.add(sortingList.get(i).getStr_news_banner());
                    }
                }
            }
            return arrs;
        }

        /**
         * Returns the promoted news objects in the same sorted order as the banner URLs, null when
         * nothing is stored, and an empty list when the sorter returns null.
         */
        List<NewsListContainer.NewsListC.news> getNewsList() {
            NewsListContainer newsList = (NewsListContainer) new NewsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
            List<NewsListContainer.NewsListC.news> sortingList = new NewsCounterSorterAPI(getContext()).getHomePageNewsWithSorting();
            List<NewsListContainer.NewsListC.news> newsObjectList = new ArrayList<NewsListContainer.NewsListC.news>();

            if (newsList == null) {
                return null;
            }
            if (sortingList != null) {

                for (int i = 0; i < sortingList.size(); i++) {
                    if (sortingList.get(i).getStr_is_promote().trim().equals("y")) {
                        newsObjectList.add(sortingList.get(i));
                    }
                }
            }
            return newsObjectList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((RelativeLayout) object));
        }
    }

    /**
     * Counts promoted entries directly from the stored, unsorted container and returns 0 when
     * nothing is stored or the nested list is missing; both the carousel page count and the dot
     * mapping depend on it.
     */
    public static int getNewsCount(Context context){
        NewsListContainer newsList = (NewsListContainer) new NewsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        int news_count = 0;
        if (newsList == null) {
            return news_count;
        }
        if (newsList != null && newsList.getGetNewsList() != null && newsList.getGetNewsList().getNews() != null) {
            for (int d = 0; d < newsList.getGetNewsList().getNews().size(); d++) {
                if (newsList.getGetNewsList().getNews().get(d).getStr_is_promote().trim().equals("y")) {
                    news_count++;
                }
            }
        }
        return news_count;
    }


    // sort of btn's items
    private void buildBottomGridView() {

        // build btn list for bottom btnPager
        mDatas = new Vector<>();
        // Button titles come from the stored label container, read once here; buttons appear in
        // the order added: member, queue, booking, QR code, takeaway.
        LabelContainer opLabel = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        mDatas.add(new HomeBtnData(R.drawable.btn_member, opLabel.getGetLabel().getLabel().getAppsTextMember(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("btn_member", "btn_member");
                KabuMemberLoginContainer kmlc = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                Member m = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                // Treats the user as logged in when either stored login record exists; the tap
                // opens LoginActivity only when both are absent.
                if(kmlc == null && m == null){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    MemberMainFragment adf = new MemberMainFragment();
                    FragmentHelper.changeFragmentTo(adf, getActivity(), true, true);
                }
            }
        }));

        mDatas.add(new HomeBtnData(R.drawable.btn_iqueue, opLabel.getGetLabel().getLabel().getAppsTextIQueue(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("btn_iqueue", "btn_iqueue");

                IQueueFragment adf = new IQueueFragment();
                FragmentHelper.changeFragmentTo(adf, getActivity(), true, true);

            }
        }));

        mDatas.add(new HomeBtnData(R.drawable.btn_member_booking, opLabel.getGetLabel().getLabel().getAppsTextBooking(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("btn_member_booking", "btn_member_booking");
                // Booking opens as a separate activity instead of a fragment inside MainActivity.
                Intent intent = new Intent(getActivity(), BookingActivity.class);
                startActivity(intent);
            }
        }));

        mDatas.add(new HomeBtnData(R.drawable.frame_qr_code, opLabel.getGetLabel().getLabel().getAppsTextMyqrcode(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("frame_qr_code", "frame_qr_code");

                KabuMemberLoginContainer kmlc = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                Member m = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                // Same login check as the member button: the QR page opens only when a stored
                // login record exists.
                if(kmlc == null && m == null){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    MemberGenQRFragment adf = new MemberGenQRFragment();
                    FragmentHelper.changeFragmentTo(adf, getActivity(), true, true);
                }
            }
        }));

        mDatas.add(new HomeBtnData(R.drawable.btn_pre_take_away_home, opLabel.getGetLabel().getLabel().getAppsTextTakeaway(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Takeaway opens without any login check.
                PreTakeawayFragment adf = new PreTakeawayFragment();
                FragmentHelper.changeFragmentTo(adf, getActivity(), true, true);
            }
        }));
        // build btn list end
    }

}
