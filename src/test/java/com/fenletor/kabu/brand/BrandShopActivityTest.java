/*
 * Tests the brand's shop screen: it is opened from the brand's grid button, and the test checks
 * the map markers and camera, the district tabs, the row contents, the call flow and the location
 * news. The helpers read state straight from the views. mapOf gets the GoogleMap through
 * getMapAsync, tabTitles and shopCodes read the TabLayout and each pager page's list adapter, and
 * firstRow finds a row view that has been laid out. shopsOf starts the screen directly with a
 * brand code extra, so the second test calls launch() first to put the stored data in place.
 */
package com.fenletor.kabu.brand;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandShopActivity;
import com.fenletor.kabu.brand.location_folder.LocationActivity;
import com.fenletor.kabu.brand.location_folder.LocationNewsDetailFragment;
import com.fenletor.kabu.brand.location_folder.LocationNewsFragment;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The Shop button's screen: the map, the shops by district, the calls and the location news. */
@RunWith(RobolectricTestRunner.class)
public class BrandShopActivityTest extends BrandTestBase {

    @Test
    public void shopButtonShowsTheMapAndTheShopsByDistrict() {
        DynamicBrandActivity brand = openBrand("gyu_kaku");
        tapButton(brand, label().getAppsTextShop());
        // The shop screen is built from the intent the grid tap started, not from a fresh intent,
        // so the extras the brand screen passes are the ones tested.
        DynamicBrandShopActivity shops = Robolectric.buildActivity(DynamicBrandShopActivity.class,
                nextStartedActivity(DynamicBrandShopActivity.class)).setup().get();

        // one marker per shop, the camera on the whole territory
        GoogleMap map = mapOf(shops);
        // Compared as ordered lists, so the markers must be added in this order; positions() turns
        // MarkerOptions into LatLng values so list equality works.
        assertEquals(Arrays.asList(new LatLng(22.27785, 114.17352), new LatLng(22.29752, 114.17204),
                new LatLng(22.38173, 114.18893)), positions(map.getMarkers()));
        assertEquals(new LatLng(22.39833224, 114.14657593), map.getCameraTarget());
        assertEquals(Arrays.asList(label().getAppsTextHK(), label().getAppsTextKLN(), label().getAppsTextNT()), tabTitles(shops));

        // a row tap moves the camera to its shop, on every tab
        firstRow(shops, "GK01").performClick();
        assertEquals(new LatLng(22.27785, 114.17352), map.getCameraTarget());
        ((ViewPager) shops.findViewById(R.id.viewpager)).setCurrentItem(1);
        View row = firstRow(shops, "GK02");
        // The number keeps its space, and the call URI checked below keeps it too, so the number
        // is dialled as it is displayed.
        assertEquals("2366 2202", ((TextView) row.findViewById(R.id.telephone)).getText().toString());
        row.performClick();
        assertEquals(new LatLng(22.29752, 114.17204), map.getCameraTarget());
        // A row tap also zooms in to street level, not only recentres.
        assertEquals(17f, map.getCameraZoom(), 0f);

        // the phone asks for the permission, then confirms and calls
        Dialog before = ShadowDialog.getLatestDialog();
        // Without CALL_PHONE granted, the first tap only requests the permission.
        row.findViewById(R.id.phone_one_box).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(shops).getLastRequestedPermission().requestedPermissions[0]);
        // Consumes the activity the permission request started, so the later
        // getNextStartedActivity returns the call intent rather than this one.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the permission request
        // No confirmation dialog appeared: the latest dialog is still the one from before the tap.
        assertSame(before, ShadowDialog.getLatestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the same tap now opens a confirmation AlertDialog, whose
        // positive button places the call.
        row.findViewById(R.id.phone_one_box).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the click time to start the call activity before it is read.
        idle(100);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:2366 2202"), call.getData());

        // the right button: the location news, whose card opens its detail
        shops.findViewById(R.id.rightButton).performClick();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                nextStartedActivity(LocationActivity.class)).setup().get();
        // shown waits until LocationNewsFragment is in flContent with its view created; cards is
        // final so the condition below can read it.
        final RecyclerView cards = shown(location, LocationNewsFragment.class).getView().findViewById(R.id.cardList);
        waitFor("the news cards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least one child means the adapter has laid out a card, so child 0 exists.
                return cards.getChildCount() > 0;
            }
        });
        cards.getChildAt(0).findViewById(R.id.imageView01).performClick();
        // Passes only once the detail fragment has replaced the news list in flContent.
        shown(location, LocationNewsDetailFragment.class);
    }

    @Test
    public void eachDistrictWithShopsGetsATabListingThem() {
        // Stores the data shopsOf's screens read, and pauses Home as it is under the brand
        // screens.
        launch();
        // ramen_ya has no Hong Kong Island shop: its first tab is Kowloon's
        DynamicBrandShopActivity ramenYa = shopsOf("ramen_ya");
        // Tabs are made only for districts with shops, so two titles here, with Kowloon first.
        assertEquals(Arrays.asList(label().getAppsTextKLN(), label().getAppsTextNT()), tabTitles(ramenYa));
        // One list per tab, in tab order, each holding that district's shop codes.
        assertEquals(Arrays.asList(Arrays.asList("RY01"), Arrays.asList("RY02")), shopCodes(ramenYa));
        // sushi_dai has none in the New Territories
        DynamicBrandShopActivity sushiDai = shopsOf("sushi_dai");
        assertEquals(Arrays.asList(label().getAppsTextHK(), label().getAppsTextKLN()), tabTitles(sushiDai));
        assertEquals(Arrays.asList(Arrays.asList("SD01"), Arrays.asList("SD02")), shopCodes(sushiDai));
    }

    /**
     * Opens the shop screen straight from a brand code, skipping the brand screen; the idle lets
     * its lists and map load.
     */
    private DynamicBrandShopActivity shopsOf(String brandCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicBrandShopActivity.class);
        intent.putExtra(DynamicBrandShopActivity.ARG_BRAND_CODE, brandCode);
        DynamicBrandShopActivity activity = Robolectric.buildActivity(DynamicBrandShopActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private GoogleMap mapOf(DynamicBrandShopActivity activity) {
        // One-element holder, because the anonymous callback can only write to an effectively
        // final variable.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The map may be delivered after getMapAsync returns, so the result is polled.
        waitFor("the map", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map[0] != null;
            }
        });
        return map[0];
    }

    private static List<LatLng> positions(List<MarkerOptions> markers) {
        List<LatLng> positions = new ArrayList<>();
        for (MarkerOptions marker : markers) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    private static List<String> tabTitles(DynamicBrandShopActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The shop codes each tab lists, tab by tab (both pages of a two-tab pager are built, in order). */
    private static List<List<String>> shopCodes(DynamicBrandShopActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<List<String>> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Reads adapter items rather than row views, so shops whose rows are not laid out are
            // counted too.
            ListView list = pager.getChildAt(i).findViewById(R.id.listView);
            List<String> codes = new ArrayList<>();
            for (int k = 0; k < list.getAdapter().getCount(); k++) {
                codes.add(((ShopListContainer.ShopListC.Shop) list.getAdapter().getItem(k)).getStr_shop_code());
            }
            tabs.add(codes);
        }
        return tabs;
    }

    /** The row of the shop with this code, once its list is laid out. */
    private View firstRow(DynamicBrandShopActivity activity, final String shopCode) {
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        final View[] row = new View[1];
        // Polls because rows exist only after the list lays them out.
        waitFor("the row of " + shopCode, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    ListView list = pager.getChildAt(i).findViewById(R.id.listView);
                    for (int k = 0; k < list.getChildCount(); k++) {
                        // Child k shows adapter item firstVisiblePosition + k; for example, with
                        // item 3 first visible, child 0 holds item 3.
                        ShopListContainer.ShopListC.Shop shop = (ShopListContainer.ShopListC.Shop) list.getAdapter().getItem(list.getFirstVisiblePosition() + k);
                        if (shop.getStr_shop_code().equals(shopCode)) {
                            // The first match wins, searching pages in pager child order and rows
                            // top to bottom.
                            row[0] = list.getChildAt(k);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return row[0];
    }
}
