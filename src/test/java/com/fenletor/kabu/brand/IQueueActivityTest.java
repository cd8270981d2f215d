/*
 * Drives a brand's queue from start to finish: with the server's queue clock fixed at a Wednesday
 * noon in Hong Kong, it opens a brand and taps its i-Queue button. It builds IQueueActivity from
 * the intent that tap started, picks a shop through the address dialog and takes a ticket for a
 * party of three. It then checks the brand's ticket history page and opens a news card's detail.
 * pickShop finds the shop's row by the address that shopAddress reads from the stored shop list
 * for the code, so the lookup follows the data rather than a fixed list position.
 */
package com.fenletor.kabu.brand;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.brand.ticket.BrandTicketHistoryPage;
import com.fenletor.kabu.brand.ticket.BrandTicketReceivedFragment;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The brand's queue: the i-Queue button opens IQueueActivity on the brand, with the Brand* ticket pages. */
@RunWith(RobolectricTestRunner.class)
public class IQueueActivityTest extends BrandTestBase {

    @Test
    public void iQueueButtonQueuesAtTheBrandsShops() {
        // The zone both turns the local time into an instant and is the fixed clock's own zone, so
        // the server reads the same wall-clock noon in Hong Kong.
        ZoneId hongKong = ZoneId.of("Asia/Hong_Kong");
        // a Wednesday noon in Hong Kong, when the shops queue
        server.queues().setClock(Clock.fixed(LocalDateTime.parse("2030-06-12T12:30:00").atZone(hongKong).toInstant(), hongKong));
        DynamicBrandActivity brand = openBrand("mou_mou");
        tapButton(brand, label().getAppsTextIQueue());
        // Under Robolectric the tap only records the started intent, so the activity is built from
        // that intent to run it with the extras the brand screen put there.
        IQueueActivity queue = Robolectric.buildActivity(IQueueActivity.class, nextStartedActivity(IQueueActivity.class)).setup().get();
        IQueueDynamicBrandIQueueActivityFragment page = shown(queue, IQueueDynamicBrandIQueueActivityFragment.class);
        // Lets the page finish loading the brand before the shop dialog is opened.
        idle(1600);

        // the shop dialog lists mou_mou's shops; a party of three at MM01 gets a B ticket
        pickShop(page, "hk", "MM01");
        idle(1600);
        // dialogWith looks up the shown dialog that holds the number picker; the picker's value,
        // 3, becomes the party size sent with the ticket request.
        page.getView().findViewById(R.id.ticketBtn).performClick();
        Dialog picker = dialogWith(R.id.numberPicker1);
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(3);
        picker.findViewById(R.id.button1).performClick();
        BrandTicketReceivedFragment ticket = shown(queue, BrandTicketReceivedFragment.class);
        // The party of three at this shop is issued B027, read from the ticket-received page that
        // replaced the queue page.
        assertEquals("B027", ((TextView) ticket.getView().findViewById(R.id.your_no_var_in_ticket_received_page_tv)).getText().toString());

        // back on the queue page, the status box opens the brand's history page
        queue.onBackPressed();
        // Going back swaps the fragment, so the queue page is looked up again rather than reusing
        // the earlier reference.
        page = shown(queue, IQueueDynamicBrandIQueueActivityFragment.class);
        idle(1600);
        page.getView().findViewById(R.id.my_ticket_status_box_iqueue_page).performClick();
        BrandTicketHistoryPage history = shown(queue, BrandTicketHistoryPage.class);
        idle(200);
        // One page in the history pager means the ticket just taken is the only one shown for the
        // brand.
        assertEquals(1, ((ViewPager) history.getView().findViewById(R.id.history_view_pager_history_page)).getAdapter().getCount());

        // the right button lists the news, and a card opens its detail
        queue.findViewById(R.id.rightButton).performClick();
        final RecyclerView cards = shown(queue, IQueueActivityNewsFragment.class).getView().findViewById(R.id.cardList);
        // Cards are bound after the news loads, so the test waits until the list has at least one
        // child before clicking it.
        waitFor("the news cards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.getChildCount() > 0;
            }
        });
        cards.getChildAt(0).findViewById(R.id.imageView01).performClick();
        shown(queue, NewsDetailIQueueActivityFragment.class);
    }

    /** Opens the shop dialog, goes to the district's tab and taps the shop. */
    private void pickShop(IQueueDynamicBrandIQueueActivityFragment page, String district, String shopCode) {
        page.getView().findViewById(R.id.address_btn_iqueue_page).performClick();
        final Dialog dialog = dialogWith(R.id.tabs_address_popup_dialog);
        TabLayout tabs = dialog.findViewById(R.id.tabs_address_popup_dialog);
        // The tab title is the label stored under apps.text. plus the upper-cased district, so the
        // district passed in is matched against that label's text.
        String tab = DataCollectionHelper.getLabel("apps.text." + district.toUpperCase());
        // contentEquals compares against the CharSequence each tab returns; if no tab matches, the
        // tab already selected stays selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        final String address = shopAddress(shopCode);
        // A one-element array lets the anonymous Callable hand the found row back to this method.
        final View[] row = new View[1];
        waitFor("the row of " + shopCode, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The whole pager is searched, so a row on any page the pager has built can match,
                // not only the selected tab's.
                row[0] = findText(dialog.findViewById(R.id.viewpager_address_popup_dialog), address);
                return row[0] != null;
            }
        });
        View cell = row[0];
        // findText returns the text view itself; climbing to the ListView's direct child gives the
        // row whose click the list handles.
        while (!(cell.getParent() instanceof ListView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        idle(500);
    }

    private String shopAddress(String shopCode) {
        // Reads the shop list for the brand the test opens; the code match is exact and
        // case-sensitive.
        for (ShopListContainer.ShopListC.Shop shop : new Brands(RuntimeEnvironment.getApplication()).getShopList("mou_mou")) {
            if (shop.getStr_shop_code().equals(shopCode)) {
                return shop.getStr_shop_address();
            }
        }
        // An unknown code fails the test at once rather than leaving pickShop waiting for a row
        // that never appears.
        throw new AssertionError("no shop " + shopCode);
    }
}
