/*
 * Drives Home after a full launch through launchToMain, tapping the promoted-news banner, each
 * grid button and a brand logo, and checks which fragment or activity each one opens. Between
 * fragment screens, backHome pops the back stack so the next tap starts on Home again. The second
 * test copies the welcome messages that Config holds after launch and dismisses one dialog per
 * message, checking each text in list order and that the list ends empty. Both tests set the main
 * field first, and the private helpers read it.
 */
package com.fenletor.kabu;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsDetailFragment;
import com.fenletor.kabu.pretakeaway.PreTakeawayFragment;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.ui.BottomBarBrandsAnotherVersionFolder.BottomBrandsLogoBarAnotherVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Home in MainActivity: the promoted-news banner, the button grid, the brand strip and the welcome messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestBase {

    /**
     * Set at the start of each test; home(), backHome() and tapButton() read it, so they can only
     * run after launchToMain.
     */
    private MainActivity main;

    @Test
    public void bannerButtonsAndBrandStripOpenTheirScreens() {
        main = launchToMain();
        // Promoted news, by seq_1: 1, 2, 4, 6. The banner slides to the next one after 6 s.
        ViewPager banner = (ViewPager) home().getView().findViewById(R.id.pager);
        // The adapter count is the four promoted items repeated 100000 times, which gives 400000
        // pages.
        assertEquals(4 * 100000, banner.getAdapter().getCount());
        // waitFor advances the looper clock 50 ms per step, so the 6 s slide timer fires after
        // about 120 steps.
        waitFor("the banner to slide", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) home().getView().findViewById(R.id.pager)).getCurrentItem() == 1;
            }
        });
        // currentPage picks the child laid out at item 1. By the seq_1 order 1, 2, 4, 6, that is
        // the second promoted news, so its detail must carry int_id 2.
        currentPage(banner).performClick();
        assertEquals(2, ((NewsListContainer.NewsListC.news) shows(main, NewsDetailFragment.class).getArguments().getSerializable(NewsAdapter.NEWS_OBJECT)).getInt_id());

        backHome();
        // Grid taps that start an activity are only checked, never opened, so Home stays shown and
        // no backHome is needed. Taps that show a fragment replace Home, so a backHome follows
        // them.
        tapButton(0);
        nextStartedActivity(LoginActivity.class);
        tapButton(1);
        shows(main, IQueueFragment.class);
        backHome();
        tapButton(2);
        nextStartedActivity(BookingActivity.class);
        tapButton(3);
        nextStartedActivity(LoginActivity.class);
        tapButton(4);
        shows(main, PreTakeawayFragment.class);

        backHome();
        // Child 1 is the second logo the strip has laid out.
        RecyclerView strip = (RecyclerView) home().getView().findViewById(R.id.recyclerView_home_page);
        View logo = strip.getChildAt(1);
        // getLeft and getTop are relative to the strip, so x and y are the logo's centre in the
        // strip's own coordinates.
        float x = logo.getLeft() + logo.getWidth() / 2f;
        float y = logo.getTop() + logo.getHeight() / 2f;
        List<?> brands = new Brands(main).getBrandsListContainer().getGetBrandsList().getBrands();
        // The adapter position is wrapped by the brand count. For example, with 5 brands, position
        // 7 maps to brand 2.
        String code = new Brands(main).getBrandCode(strip.getChildAdapterPosition(logo) % brands.size());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 80 ms apart, make a tap dispatched to the strip
        // itself rather than a performClick on the child.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        Intent brand = nextStartedActivity(DynamicBrandActivity.class);
        assertEquals(code, brand.getStringExtra(BottomBrandsLogoBarAnotherVersion.ARG_BRAND_CODE));
    }

    @Test
    public void welcomeMessagesShowOneDialogEachUntilNoneIsLeft() {
        main = launchToMain();
        // The messages are copied first because Config.appWelcomeMessageList is emptied as the
        // dialogs are dismissed, as the last assertion shows.
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < Config.appWelcomeMessageList.size(); i++) {
            // The stored messages are HTML. Html.fromHtml(...).toString() gives the plain text the
            // dialog shows.
            messages.add(Html.fromHtml(Config.appWelcomeMessageList.get(i).getStr_message()).toString());
        }
        assertEquals(2, messages.size());

        for (String message : messages) {
            // After each dismissal, the next message's dialog must be the latest one.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(message, message(dialog));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            // Runs what the click posted before the dialog's state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Config.appWelcomeMessageList.size());
    }

    /**
     * This cast fails if another fragment fills the content frame, so call it only while Home is
     * known to show.
     */
    private HomeFragment home() {
        return (HomeFragment) shown(main);
    }

    private void backHome() {
        // popBackStack is asynchronous, so shows() runs the looper until Home is back.
        main.getSupportFragmentManager().popBackStack();
        shows(main, HomeFragment.class);
    }

    /** Taps the button at index on the first page of Home's button grid. */
    private void tapButton(int index) {
        ViewPager pager = (ViewPager) home().getView().findViewById(R.id.pager_btn);
        GridView grid = (GridView) pager.getChildAt(0);
        // The child view, its position and, as id, the same index are passed.
        grid.performItemClick(grid.getChildAt(index), index, index);
    }

    private static View currentPage(ViewPager pager) {
        // Item i sits at left i * width. For example, with a width of 480, item 1 is the child at
        // left 480.
        int left = pager.getCurrentItem() * pager.getWidth();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == left) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no laid-out child sits at that offset.
        throw new AssertionError("no page at " + left);
    }
}
