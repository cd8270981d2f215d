/*
 * Base screen for one brand's home page, shown as an auto-advancing, swipeable banner carousel of
 * news with a row of position dots under it. Subclasses supply the layout, the news list and
 * count, the theme colours and the shop, menu, queue and booking actions. onCreateView wires the
 * pager, dots and timer together. A java.util.Timer fires every HomeFragment.DELAY ms and posts a
 * page step to the main thread. Dragging cancels the timer and going idle restarts it. The
 * notPause flag, toggled in onResume and onPause, lets the timer keep firing while the step is
 * skipped, and onDestroyView cancels the timer for good.
 */
package com.fenletor.kabu.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletor.kabu.ComingSoonFolder.ComingSoonFragment;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.R;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;
import com.fenletor.kabu.ui.dynamic_dots.DynamicDotDynamicBrandHome;
import com.fenletor.kabu.utils.Converter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BrandHomeFragment extends Fragment {
    /**
     * Read by each timer tick on the main thread. When false, the tick does nothing but the timer
     * stays scheduled.
     */
    public boolean notPause = true;
    private ViewPagerAdapter mPagerAdapter;
    private ViewPager mPager;
    /**
     * Used both as the first wait and as the repeat period of the slider timer.
     */
    private int delay = HomeFragment.DELAY;
    private Handler handler;
    /**
     * Non-null exactly while a slider timer is scheduled; startSliderTimer and stopSliderTimer use
     * it as the running flag.
     */
    Timer timer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(getRootViewResource(), container, false);
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.myDotsContainer);
        // The dots strip fills the width and is 32 dp tall, converted to pixels for this screen.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)Converter.pxFromDp(getContext(), 32));

        final DynamicDotDynamicBrandHome myDynamicDots = new DynamicDotDynamicBrandHome(getContext(), getNewsCount());

        myDynamicDots.setId(R.id.myDots);
        myDynamicDots.setLayoutParams(layoutParams);
        frameLayout.addView(myDynamicDots);

        mPager = view.findViewById(R.id.pager);
        mPagerAdapter = new ViewPagerAdapter(getActivity());
        mPager.setAdapter(mPagerAdapter);
        // Tracks user swipes so auto-advance never fights a drag and the full delay restarts after
        // the user lets go.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pageStatus) {
                switch (pageStatus) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        startSliderTimer();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopSliderTimer();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages repeat the news list, so the page index is reduced modulo the news count;
                // with 3 news, page 7 lights dot 1.
                myDynamicDots.activeDot = position % getNewsCount();
                myDynamicDots.invalidate();

            }
        });
        // Pager height is three quarters of the screen width, giving a 4:3 banner; for a 1080 px
        // wide screen, 1080/4 = 270, times 3 = 810 px.
        mPager.getLayoutParams().height = (int) (Config.pxScreenW(getActivity()) / (float) 4.0) * 3;
        updateUIThemeColor(view, inflater);
        mPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComingSoonFragment comingSoonFragment = new ComingSoonFragment();
                FragmentHelper.changeFragmentTo(comingSoonFragment, getActivity(), true, true);
            }
        });
        // Starts auto-advance right away; the listener above restarts it only after a drag ends.
        startSliderTimer();
        new NewsCounterSorterAPI(getContext()).displayCounter(getActivity());
        return view;
    }

    abstract public void updateUIThemeColor(View view, final LayoutInflater inflater);

    abstract protected int getNewsCount();

    abstract protected List<NewsListContainer.NewsListC.news> getNewsList();

    abstract protected int getRootViewResource();

    // Start timer for slider
    private void startSliderTimer() {
        // Guard keeps repeated idle events from stacking several timers.
        if (timer == null) {
            // A no-argument Handler binds to the looper of the calling thread, here the main
            // thread, so the posted step can touch the pager.
            handler = new Handler();
            final TimerTask Update = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread, so the page change
                    // is handed back to the handler's thread.
                    handler.post(new Runnable() {

                        public void run() {
                            if (notPause) {
                                int currentPage = mPager.getCurrentItem();
                                // With zero or one news item there is nothing to rotate, and
                                // getCount does not inflate the page count.
                                if (getNewsCount() > 1) {
                                    if (currentPage >= 0) {
                                        int nextPage = currentPage + 1;
                                        // Wraps to the first page only after the very last of the
                                        // inflated pages, e.g. page 2,999,999 of 3,000,000 for 3
                                        // news.
                                        if (nextPage == mPagerAdapter.getCount()) {
                                            nextPage = 0;
                                        }
                                        mPager.setCurrentItem(nextPage);
                                    }
                                }
                            }
                        }
                    });
                }
            };
            timer = new Timer();
            timer.schedule(Update, delay, delay);
        }
    }

    // Stop of slider timer
    private void stopSliderTimer() {
        // cancel stops future ticks, purge drops the cancelled task, and nulling the field lets
        // startSliderTimer schedule a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Pages are inflated views used directly as the page keys. The image_fragment root must be a
     * RelativeLayout, because isViewFromObject and destroyItem cast to it.
     */
    class ViewPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        Context context;

        public ViewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            Log.d("news count", "" + getNewsCount());
            // Multiplies the count so the carousel seems endless in both swipe and auto-advance; 3
            // news give 3,000,000 pages, each mapped back with position % count.
            if (getNewsCount() > 1)
                return getNewsCount() * 1000000;
            else
                return getNewsCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The inflater is fetched again on each call and kept in the field for no later use.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_fragment, container, false);
            SimpleDraweeView myImage = view.findViewById(R.id.imageView);
            List<NewsListContainer.NewsListC.news> newsList = getNewsList();

            int size = newsList.size();
            Log.d("news banner", "");
            // Sets the banner only when the reduced index is in range and the banner string is
            // non-empty; otherwise the image view keeps its layout default. Example: position 5
            // with 2 news shows item 1.
            if (size > position % size &&
                    newsList.get(position % size).getStr_news_banner() != null &&
                    newsList.get(position % size).getStr_news_banner().length() > 0) {
                myImage.setImageURI(newsList.get(position % size).getStr_news_banner());
                Log.d("news banner", newsList.get(position % size).getStr_news_banner());
            }

            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list again at click time and reduces the position against its
                    // current size before opening the detail.
                    if (getNewsList().size() > position % getNewsList().size())
                        gotoNewsDetail(position % getNewsList().size());
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Opens the detail screen for the item at this index in getNewsList, added to the back stack
     * through FragmentHelper.
     */
    protected void gotoNewsDetail(int position) {
        BrandsNewsDetailFragment newsDetailFragment = new BrandsNewsDetailFragment();
        Bundle bundle = new Bundle();
        // The cast means each news element must be Serializable at runtime, or this throws
        // ClassCastException.
        bundle.putSerializable(NewsAdapter.NEWS_OBJECT, (Serializable) getNewsList().get(position));
        newsDetailFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(newsDetailFragment, getActivity(), true, true);
    }

    /**
     * Filters the sorted news list from NewsCounterSorterAPI down to one brand id. It returns null
     * when the sorted list is null or empty, and a possibly empty list when no item matches.
     */
    public static List<NewsListContainer.NewsListC.news> getNewsListByBrandsId(Context context, int brandsId) {
        NewsListContainer newsListContainer = (NewsListContainer) new NewsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        List<NewsListContainer.NewsListC.news> newsList = new NewsCounterSorterAPI(context).getNewsListBrandNewsWithSorting();
        if (newsList == null || newsList.size() == 0)
            return null;

        List<NewsListContainer.NewsListC.news> resultNewsList = new ArrayList<>();
        for (NewsListContainer.NewsListC.news news : newsList) {
            if (news.getInt_brand_id() == brandsId) {
                resultNewsList.add(news);
            }
        }
        return resultNewsList;
    }

    public static int getNewsCountByBrandsId(Context context, int brandsId) {
        if (getNewsListByBrandsId(context, brandsId) == null) {
            return 0;
        } else {
            // Builds the filtered list a second time to read its size; a null result counts as 0.
            return getNewsListByBrandsId(context, brandsId).size();
        }
    }

    public abstract void goShop();

    public abstract void goMenu();

    @Override
    public void onResume() {
        super.onResume();
        notPause = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        notPause = false;
    }

    /**
     * Cancels the timer when the view goes away, so no tick runs against a pager that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopSliderTimer();
    }

    /**
     * Counts as logged in when either stored login record parses to a non-null object.
     */
    protected boolean isLogined() {
        KabuMemberLoginContainer loginContainer = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        return loginContainer != null || member != null;
    }

    protected void gotoQRCode() {
        // Without a stored login, sends the user to LoginActivity and does not open the QR screen.
        if(!isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        BrandQrCodeFragment qrCodeFragment = new BrandQrCodeFragment();
        FragmentHelper.changeFragmentTo(qrCodeFragment, getActivity(), true, true);
    }
    protected abstract void gotoIqueue();
    protected abstract void gotoBooking();
}
