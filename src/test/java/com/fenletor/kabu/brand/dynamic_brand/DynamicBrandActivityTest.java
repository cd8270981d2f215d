/*
 * Checks what DynamicBrandActivity shows and starts for a brand: the toolbar colour and logo, the
 * self-advancing news banner, the paged grid of buttons, and where the booking, menu, tips,
 * takeaway and news buttons lead. Expected values are read from the stored brand, shop and news
 * JSON wherever the test can, rather than written as literals. gridButtonsFollowTheBrandsFlags
 * rewrites that stored JSON through setShopFlags and setBrandField before each showBrand call, so
 * each brand screen it opens is built from the edited data. storedJson is the shared parse step
 * for every helper here that reads storage.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.brand.BrandTestBase;
import com.fenletor.kabu.brand.Tips.FoodTipsFragment;
import com.fenletor.kabu.brand.menu_slides.MenuPage;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.Label;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand screen's jobs, from DynamicBrandActivity started as Home's brand strip starts it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicBrandActivityTest extends BrandTestBase {

    @Test
    public void brandHomeShowsTheBrandsToolbarNewsBannerAndButtons() {
        final DynamicBrandActivity activity = openBrand("gyu_kaku");
        BrandsListContainer.BrandsListC.BrandsC gyuKaku = brand("gyu_kaku");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The expected colour is the brand's stored hex string with # put in front, parsed the
        // same way; the toolbar background must be a ColorDrawable for the cast.
        assertEquals(Color.parseColor("#" + gyuKaku.getStr_apps_bg_color()), ((ColorDrawable) toolbar.getBackground()).getColor());
        final ImageView logo = activity.findViewById(R.id.centerImage);
        waitFor("the brand's logo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logo.getDrawable() != null;
            }
        });

        // the banner pages through the brand's two news, and moves on by itself
        final ViewPager banner = activity.findViewById(R.id.pager);
        // The adapter reports the news count times one million, here 2 × 1,000,000 = 2,000,000
        // pages, so the banner can keep paging forward over just two news.
        assertEquals(2 * 1000000, banner.getAdapter().getCount());
        // The start item is read before waiting, so the wait only ends once the banner has moved
        // exactly one page on from where it began.
        final int first = banner.getCurrentItem();
        waitFor("the banner to advance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getCurrentItem() == first + 1;
            }
        });

        Label label = label();
        // buttonPages returns the grid's titles page by page; with seven buttons the first page
        // takes six and the seventh, the takeaway label, goes to a second page.
        assertEquals(Arrays.asList(
                Arrays.asList(label.getAppsTextShop(), label.getAppsTextIQueue(), label.getAppsTextBooking(),
                        label.getAppsTextPreorder(), label.getAppsTextMenu(), gyuKaku.getStr_tips_label()),
                Arrays.asList(gyuKaku.getStr_takeout_order_label())), buttonPages(activity));

        // Which news the first child holds depends on where the banner started, so the title may
        // be that of news 1 or news 3, the brand's two news.
        banner.getChildAt(0).performClick();
        NewsDetailDynamicBrandFragment detail = shown(activity, NewsDetailDynamicBrandFragment.class);
        String title = ((TextView) detail.getView().findViewById(R.id.title_tv_news_detail_page)).getText().toString();
        assertTrue(title, title.equals(newsTitle(1)) || title.equals(newsTitle(3)));
    }

    @Test
    public void bookingButtonOpensBookingForTheBrand() {
        DynamicBrandActivity activity = openBrand("mou_mou");
        tapButton(activity, label().getAppsTextBooking());
        Intent booking = nextStartedActivity(BookingActivity.class);
        // BRAND_SELECTION is expected to be 6; 0 is only the fallback getIntExtra returns when the
        // extra is missing, so a missing extra fails the check.
        assertEquals(6, booking.getIntExtra("BRAND_SELECTION", 0));
        assertEquals("mou_mou", booking.getStringExtra("arg_brand_code"));
        // Building BookingActivity from the captured intent checks that these extras lead it to
        // show the dynamic-brand booking fragment.
        shown(Robolectric.buildActivity(BookingActivity.class, booking).setup().get(), DynamicBrandBookingFragment.class);
    }

    @Test
    public void menuListsTheBrandsCategoriesAndPagesASubcategorysImages() {
        final DynamicBrandActivity activity = openBrand("gyu_kaku");
        tapButton(activity, label().getAppsTextMenu());
        DynamicBrandMenuFragment menu = shown(activity, DynamicBrandMenuFragment.class);
        ExpandableListView list = menu.getView().findViewById(R.id.menu_list);
        // Two groups are the brand's two menu categories.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // first category (Beef), first subcategory (Premium Wagyu): two menu images
        list.expandGroup(0);
        idle(200);
        // Once group 0 is expanded, list child 0 is that group's header and child 1 its first
        // subcategory row, which opens the menu slides.
        list.getChildAt(1).performClick();
        MenuPage page = shown(activity, MenuPage.class);
        ViewPager slides = page.getView().findViewById(R.id.slide_vp_menu_slide_page);
        assertEquals(2, slides.getAdapter().getCount());
        idle(200);
        final ImageView image = slides.getChildAt(0).findViewById(R.id.menu_photo_item_menu_slide_item);
        waitFor("the menu image and its zoom", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The image counts as ready only when it has a drawable and its scale type has
                // become MATRIX, which this test takes as the zoom being set up.
                return image.getDrawable() != null && image.getScaleType() == ImageView.ScaleType.MATRIX;
            }
        });
    }

    @Test
    public void tipsShowTheTipsImageUnderTheTipsTitle() {
        DynamicBrandActivity activity = openBrand("sushi_dai");
        BrandsListContainer.BrandsListC.BrandsC sushiDai = brand("sushi_dai");
        tapButton(activity, sushiDai.getStr_tips_label());
        FoodTipsFragment tips = shown(activity, FoodTipsFragment.class);
        // The tips title is shown in the activity's centre text, not inside the fragment, so it is
        // looked up on the activity.
        TextView title = activity.findViewById(R.id.centerText);
        assertTrue(shows(title));
        assertEquals(sushiDai.getStr_tips_label(), title.getText().toString());
        // The tips page's background uses the brand's colour, built the same way as the toolbar
        // check above.
        assertEquals(Color.parseColor("#" + sushiDai.getStr_apps_bg_color()), ((ColorDrawable) tips.getView().getBackground()).getColor());
        final ImageView image = tips.getView().findViewById(R.id.imageview_tips);
        waitFor("the tips image", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
    }

    @Test
    public void takeawayCountsTheLinkThenOpensIt() {
        DynamicBrandActivity activity = openBrand("gyu_kaku");
        String link = brand("gyu_kaku").getStr_takeout_order_url();
        tapButton(activity, brand("gyu_kaku").getStr_takeout_order_label());
        // The takeaway button starts a plain ACTION_VIEW intent for the brand's URL, so the intent
        // is read from the application's started activities rather than by class.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
        // The count call completes asynchronously, so the test waits until the server has seen
        // exactly one BrandLinkCount call, then checks that it carried the link under Link.
        waitFor("BrandLinkCount", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("BrandLinkCount") == 1;
            }
        });
        assertEquals(link, server.lastParams("BrandLinkCount").get("Link"));
    }

    @Test
    public void newsButtonListsTheNewsAndACardOpensItsDetail() {
        final DynamicBrandActivity activity = openBrand("gyu_kaku");
        TextView badge = activity.findViewById(R.id.news_badge);
        // The badge starts at 8 and drops to 7 once a news detail has been opened, one off the
        // count.
        assertEquals("8", badge.getText().toString());
        activity.findViewById(R.id.rightButton).performClick();
        DynamicBrandNewsFragment news = shown(activity, DynamicBrandNewsFragment.class);
        final RecyclerView cards = news.getView().findViewById(R.id.cardList);
        waitFor("the news cards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.getChildCount() > 0;
            }
        });
        cards.getChildAt(0).findViewById(R.id.imageView01).performClick();
        shown(activity, NewsDetailDynamicBrandFragment.class);
        assertEquals("7", badge.getText().toString());
    }

    @Test
    public void gridButtonsFollowTheBrandsFlags() {
        // launch starts the app once; each showBrand below then opens a brand from the stored JSON
        // as it stands after the edits made before it.
        launch();
        Label label = label();
        // on_yasai has no takeaway link
        List<String> onYasai = titles(showBrand("on_yasai"));
        assertTrue(onYasai.contains(label.getAppsTextIQueue()));
        assertFalse(onYasai.contains(brand("gyu_kaku").getStr_takeout_order_label()));

        // ramen_ya's shops: a mall queue alone still gives i-Queue; no booking shop, no Booking
        setShopFlags(5, "n", "y", "n");
        List<String> ramenYa = titles(showBrand("ramen_ya"));
        assertTrue(ramenYa.contains(label.getAppsTextIQueue()));
        assertFalse(ramenYa.contains(label.getAppsTextBooking()));

        // no queue of either kind, no tips image: no i-Queue, no Tips; six buttons or fewer, one page
        setShopFlags(5, "n", "n", "y");
        setBrandField("ramen_ya", "str_tips_image", "");
        DynamicBrandActivity activity = showBrand("ramen_ya");
        assertEquals(Arrays.asList(Arrays.asList(label.getAppsTextShop(), label.getAppsTextBooking(),
                label.getAppsTextMenu(), brand("ramen_ya").getStr_takeout_order_label())), buttonPages(activity));
    }

    /**
     * Flattens the grid's pages into one list, so membership checks ignore which page a button is
     * on.
     */
    private static List<String> titles(DynamicBrandActivity activity) {
        List<String> titles = new ArrayList<>();
        for (List<String> page : buttonPages(activity)) {
            titles.addAll(page);
        }
        return titles;
    }

    private static String newsTitle(int newsId) {
        // Parses the stored news JSON and walks GetNewsList.news for the entry whose int_id
        // matches; a missing id fails the test.
        JsonObject stored = storedJson(new NewsListContainerJsonStorage(RuntimeEnvironment.getApplication()).readJsonStringFromFile().getJsonString());
        for (JsonElement news : stored.getAsJsonObject("GetNewsList").getAsJsonArray("news")) {
            if (news.getAsJsonObject().get("int_id").getAsInt() == newsId) {
                return news.getAsJsonObject().get("str_news_title").getAsString();
            }
        }
        throw new AssertionError("no news " + newsId);
    }

    /** Rewrites the stored shop list: every shop of the brand gets these queue, mall-queue and booking flags. */
    private static void setShopFlags(int brandId, String queue, String shopQueue, String booking) {
        ShopListContainerJsonStorage storage = new ShopListContainerJsonStorage(RuntimeEnvironment.getApplication());
        // The helper edits the JSON tree rather than the model, then turns the tree back into a
        // ShopListContainer through Gson for writing.
        JsonObject stored = storedJson(storage.readJsonStringFromFile().getJsonString());
        for (JsonElement shop : stored.getAsJsonObject("GetShopList").getAsJsonArray("shop")) {
            JsonObject s = shop.getAsJsonObject();
            // Only shops whose int_brand_id matches get the new flags; other brands' shops keep
            // theirs.
            if (s.get("int_brand_id").getAsInt() == brandId) {
                s.addProperty("str_queue", queue);
                s.addProperty("str_shop_queue", shopQueue);
                s.addProperty("str_booking", booking);
            }
        }
        // A second storage built around the parsed model is what writes the file.
        new ShopListContainerJsonStorage(RuntimeEnvironment.getApplication(), new Gson().fromJson(stored, ShopListContainer.class))
                .convertObjectToJsonString().writeJsonStringToFile();
    }

    /** Rewrites one field of the brand in the stored brand list. */
    private static void setBrandField(String brandCode, String field, String value) {
        BrandsListContainerJsonStorage storage = new BrandsListContainerJsonStorage(RuntimeEnvironment.getApplication());
        JsonObject stored = storedJson(storage.readJsonStringFromFile().getJsonString());
        for (JsonElement brand : stored.getAsJsonObject("GetBrandsList").getAsJsonArray("brands")) {
            // Every brand entry with the code gets the field, and the value is always written as a
            // JSON string.
            if (brand.getAsJsonObject().get("str_brand_code").getAsString().equals(brandCode)) {
                brand.getAsJsonObject().addProperty(field, value);
            }
        }
        new BrandsListContainerJsonStorage(RuntimeEnvironment.getApplication(), new Gson().fromJson(stored, BrandsListContainer.class))
                .convertObjectToJsonString().writeJsonStringToFile();
    }

    private static JsonObject storedJson(String text) {
        // Fails with a Gson exception if the text is not a JSON object.
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
