/*
 * Exercises the news list opened from the main toolbar's right button and the unread badge kept by
 * NewsCounterSorterAPI. Opening a news card must lower the badge by one, show that news' title,
 * and hand its title and page link to both the chooser share and the Facebook share button. A
 * second test marks news read directly through the counter, and checks that duplicates and unknown
 * ids change nothing. It also checks that read marks survive a relaunch that reloads the news, and
 * that reading all eight hides the badge. badge() reports a hidden badge as an empty string.
 */
package com.fenletor.kabu.news;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.widget.ShareButton;
import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news list from the toolbar's news button, the news detail with its read mark and its two share buttons. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestBase {

    /**
     * Set by each test through launchToMain before badge() reads from it.
     */
    private MainActivity main;

    @Test
    public void cardOpensTheNewsWhichIsMarkedReadAndShared() {
        main = launchToMain();
        // On the first launch none of the eight news items has been read.
        assertEquals("8", badge());
        main.findViewById(R.id.rightButton).performClick();
        RecyclerView cards = (RecyclerView) shows(main, NewsFragment.class).getView().findViewById(R.id.cardList);
        // Cards of three by seq_2: news 2, 4, 1 / 5, 6, 3 / 7, 8.
        assertEquals(3, cards.getAdapter().getItemCount());
        // imageView02 is the first card's second slot, news 4 in the order above, which the next
        // lines confirm from the detail's arguments.
        cards.getChildAt(0).findViewById(R.id.imageView02).performClick();

        NewsDetailFragment detail = shows(main, NewsDetailFragment.class);
        // The detail takes its news from its arguments under NEWS_OBJECT, so reading it back shows
        // which news the card passed.
        NewsListContainer.NewsListC.news news = (NewsListContainer.NewsListC.news) detail.getArguments().getSerializable(NewsAdapter.NEWS_OBJECT);
        assertEquals(4, news.getInt_id());
        assertEquals(news.getStr_news_title(), ((TextView) detail.getView().findViewById(R.id.title_tv_news_detail_page)).getText().toString());
        // Opening news 4 marks it read, so the count drops from 8 to 7.
        assertEquals("7", badge());

        detail.getView().findViewById(R.id.button_share).performClick();
        // The share button starts a chooser that wraps the send intent; getNextStartedActivity
        // takes it from the application's queue of started activities.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a newline, then a link built on the server's base URL.
        assertEquals(news.getStr_news_title() + "\n" + server.baseUrl() + "/pages/news.html#S2504", send.getStringExtra(Intent.EXTRA_TEXT));

        detail.getView().findViewById(R.id.shareBtn_facebook_news_detail).performClick();
        // lastShared holds the content the Facebook button last shared: the same link, with the
        // title as its quote.
        assertEquals(server.baseUrl() + "/pages/news.html#S2504", ShareButton.lastShared.getContentUrl().toString());
        assertEquals(news.getStr_news_title(), ShareButton.lastShared.getQuote());
    }

    @Test
    public void readMarksStayWhenTheNewsIsReadAgainOrLoadedAgain() {
        NewsCounterSorterAPI counter = new NewsCounterSorterAPI(RuntimeEnvironment.getApplication());
        main = launchToMain();
        // Marking id 1 twice counts once, and id 99 matches no news, so 8 − 1 = 7 are unread.
        counter.setHasReadIt(1);
        counter.setHasReadIt(1);
        counter.setHasReadIt(99);
        assertEquals(7, counter.getUnreadCount());

        // The next start loads the news again (NewsCounterSorterAPI.saveNews).
        open(LaunchActivity.class, new Intent(Intent.ACTION_MAIN));
        // The launch screen starts MainActivity, and the intent it started opens the new main
        // screen.
        main = open(MainActivity.class, nextStartedActivity(MainActivity.class));
        // Reloading the news keeps the existing read marks, so the count is still 7.
        assertEquals(7, counter.getUnreadCount());
        assertEquals("7", badge());

        // Ids 1 to 8 cover every news item; displayCounter then refreshes the badge on main, which
        // is expected to hide at zero.
        for (int id = 1; id <= 8; id++) {
            counter.setHasReadIt(id);
        }
        counter.displayCounter(main);
        assertEquals("", badge());
    }

    private String badge() {
        TextView badge = (TextView) main.findViewById(R.id.news_badge);
        // A badge that is not VISIBLE reads as "", so a hidden badge's leftover text does not
        // affect the assertions.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
