/*
 * Shows one brand's shops: a toolbar tinted with the brand's stored colors and logo, a map with a
 * marker per shop, and tabs that split the shops into the hk, kln and nt district groups.
 * Subclasses supply the layout, brand id, tab text color and theme hook, and decide per page how a
 * list view is filled, normally through addShopList. Shop data comes from the stored shop JSON,
 * filtered by brand id and regrouped by district each time it is asked for. The map arrives
 * asynchronously, so onMapReady hands it to every list adapter made so far and keeps it in
 * currentGoogleMap for adapters made later, while the MapView receives each activity lifecycle
 * call.
 */
package com.fenletor.kabu.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.location_folder.LocationActivity;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BrandShopActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Receives every lifecycle callback forwarded below, which MapView needs in order to manage
     * its map.
     */
    private MapView mapV;
    /**
     * Built in onCreate and applied in onMapReady, so it has to be set before the map becomes
     * ready.
     */
    CameraUpdate cameraUpdate;
    /**
     * Shops of all three district groups combined, used only to place markers.
     */
    private List<ShopListContainer.ShopListC.Shop> shopListForMap;
    /**
     * Adapters of pages created so far, appended in addShopList; onMapReady walks this list to
     * hand each one the map.
     */
    private List<ShopListAdapter> shopListAdapters = new ArrayList<>();
    /**
     * Null until onMapReady runs; adapters created before that get null through their constructor
     * and receive the map later through setMap.
     */
    GoogleMap currentGoogleMap;
    private int statusBarColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must contain toolbar, rootview_shop_list, centerImage, rightButton,
        // map, viewpager, tabs and leftButton, since each is looked up below and used without a
        // null check.
        setContentView(getShopListFragment());

        // May be null; that case selects the fixed tab titles in the else branch further down.
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(this).readJsonStringFromFile().getObjectFromJson();

        //removing toolbar title and setting background color
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);//for tab otherwise give space in tab
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //get brand object
        Brands brand = new Brands(this);
        int brandPosition = brand.getBrandPosition(getBrandId());
        // Colors are stored without the leading hash, so a stored FF8800 becomes #FF8800 for
        // Color.parseColor, which throws IllegalArgumentException on malformed text.
        String iconColor = "#" + brand.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition).getStr_apps_bg_color();
        String iconColorHex = "#" + brand.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition).getStr_apps_iconColor();
        toolbar.setBackgroundColor(Color.parseColor(iconColor));

        View viewc = this.findViewById(R.id.rootview_shop_list);

        //set logo
        ImageView logo = (ImageView) findViewById(R.id.centerImage);
        String logoURl = brand.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition).getStr_brand_logo();
        // A null or empty logo address falls back to the bundled drawable instead of asking
        // Picasso to load an empty path.
        if (logoURl == null || logoURl.length()<=0) {
            Picasso.get().load(R.drawable.other_one_brand).into(logo);
        } else {
            Picasso.get().load(logoURl)
                    .into(logo);
        }

        //listener for right button
        ImageView rightButton = (ImageView) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check counter button status. Do not allow click
                if (UpperRightCornerNewsButtonSingleton.getInstance().isButtonPressed()) {
                    return;
                }
                // The flag is set before the activity starts, so a second tap that arrives before
                // the screen changes returns early instead of opening LocationActivity twice.
                UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();

                //go to location activity
                Intent theIntent = new Intent(BrandShopActivity.this, LocationActivity.class);
                startActivity(theIntent);


            }
        });

        // Initialize map
        shopListForMap = new ArrayList<>();
        // Replaces the empty list above with the hk, kln and nt shops combined, which onMapReady
        // turns into markers.
        shopListForMap = getShopListForBrand();
        mapV = (MapView) viewc.findViewById(R.id.map);

        // Initializes the maps library before CameraUpdateFactory is used on the next line.
        MapsInitializer.initialize(this);

        // Fixed center and zoom 9.40, applied once the map is ready; it does not depend on where
        // the shops are.
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(22.39833224, 114.14657593), (float) 9.40);
        // MapView needs onCreate with the saved state before getMapAsync, which later calls
        // onMapReady on this activity.
        mapV.onCreate(savedInstanceState);
        mapV.getMapAsync(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Integer> mappingToDisplay = new ArrayList<>();//if hk is empty, else result in wrong title mapping.

        // A district group gets a tab only if it has shops, and mappingToDisplay records per tab
        // position which group index that tab shows: with no hk shops but shops in kln and nt, the
        // tabs become KLN and NT, the mapping becomes 1 and 2, and page 0 loads group 1.
        if (labelContainer != null) {

            // getBrandShopList never returns null, so the grouped result always holds three lists
            // in the order hk, kln, nt and these index reads stay in range.
            if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(0) != null && getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(0).size() > 0) {
                titleList.add(labelContainer.getGetLabel().getLabel().getAppsTextHK());
                mappingToDisplay.add(0);
            }
            if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(1) != null && getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(1).size() > 0) {
                titleList.add(labelContainer.getGetLabel().getLabel().getAppsTextKLN());
                mappingToDisplay.add(1);
            }
            if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(2) != null && getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(2).size() > 0) {
                titleList.add(labelContainer.getGetLabel().getLabel().getAppsTextNT());
                mappingToDisplay.add(2);
            }


        } else {
            // Without stored labels the tab titles fall back to the literal HK, KLN and NT.
            if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(0) != null && getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(0).size() > 0) {
                titleList.add("HK");
                mappingToDisplay.add(0);
            }
            if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(1) != null && getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(1).size() > 0) {
                titleList.add("KLN");
                mappingToDisplay.add(1);
            }
            if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(2) != null && getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(2).size() > 0) {
                titleList.add("NT");
                mappingToDisplay.add(2);
            }

        }

        // Both lists are passed in step; the adapter takes its page count and titles from
        // titleList and the group for each page from the mapping.
        ViewPagerAdapter adapter = new ViewPagerAdapter(BrandShopActivity.this, titleList, mappingToDisplay);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // The first color is the unselected text color from the subclass, the second the selected
        // color from resources.
        tabLayout.setTabTextColors(getShopTabNormalColor(), getResources().getColor(R.color.brandShopSelectedTabColor));

        // Called only after the views above are bound, as the abstract method's contract states.
        updateUIThemeColor(viewc);


        //listener for left button
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        // SRC_IN tints the button image with the brand icon color while keeping the image's shape.
        leftButton.setColorFilter(Color.parseColor(iconColorHex), android.graphics.PorterDuff.Mode.SRC_IN);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //go back
                onBackPressed();


            }
        });


        //counter
        NewsCounterSorterAPI newsCounterSorterAPI = new NewsCounterSorterAPI(this);
        newsCounterSorterAPI.displayCounter(this);

        Window window = this.getWindow();
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //change status bar color
            window.setStatusBarColor(getResources().getColor(R.color.news_badge_color));

        }


    }


    /**
     * Concatenates the three district groups in hk, kln, nt order; shops whose district is missing
     * or matches none of the three are left out, so the result can be shorter than the brand's
     * full shop list.
     */
    List<ShopListContainer.ShopListC.Shop> getShopListForBrand() {
        //.get(0) + .get(1) + .get(2) if not null
        List<ShopListContainer.ShopListC.Shop> shopListForBrand = new ArrayList<>();
        if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(0) != null) {
            shopListForBrand.addAll(getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(0));
        }
        if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(1) != null) {
            shopListForBrand.addAll(getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(1));
        }
        if (getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(2) != null) {
            shopListForBrand.addAll(getBrandShopListWithCatergories(getBrandShopList(getBrandId())).get(2));
        }

        return shopListForBrand;
    }

    /**
     * Groups shops by their trimmed district text, compared case-sensitively with hk, kln and nt:
     * a district of " kln " goes to the second list, while HK or an empty district is dropped.
     * Returns three lists in that fixed order, any of which may be empty, or null when the input
     * is null.
     */
    protected List<List<ShopListContainer.ShopListC.Shop>> getBrandShopListWithCatergories(List<ShopListContainer.ShopListC.Shop> shopListForBrand) {
        List<List<ShopListContainer.ShopListC.Shop>> shopListWithCategories = new ArrayList<>();
        if (shopListForBrand != null) {
            List<ShopListContainer.ShopListC.Shop> hk = new ArrayList<>();
            List<ShopListContainer.ShopListC.Shop> kln = new ArrayList<>();
            List<ShopListContainer.ShopListC.Shop> nt = new ArrayList<>();
            for (ShopListContainer.ShopListC.Shop item : shopListForBrand) {
                if (item.getStr_shop_district() == null || item.getStr_shop_district().length() <= 0) {
                    //donothing
                } else {
                    if (item.getStr_shop_district().trim().equals("hk")) {
                        hk.add(item);
                    } else if (item.getStr_shop_district().trim().equals("kln")) {
                        kln.add(item);
                    } else if (item.getStr_shop_district().trim().equals("nt")) {
                        nt.add(item);
                    }
                }
            }
            shopListWithCategories.add(hk);
            shopListWithCategories.add(kln);
            shopListWithCategories.add(nt);

            return shopListWithCategories;
        } else {
            return null;
        }
    }

    /**
     * return shop list based on brand id
     */
    protected List<ShopListContainer.ShopListC.Shop> getBrandShopList(int brandId) {
        // Reads and parses the stored shop JSON on every call, so each call returns a new list
        // built from the current file contents.
        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(this).readJsonStringFromFile().getObjectFromJson();
        List<ShopListContainer.ShopListC.Shop> shopListForBrandId = new ArrayList<>();


        for (ShopListContainer.ShopListC.Shop shop : shopListContainer.getGetShopList().getShop()) {
            // Keeps shops whose brand id equals the requested one; an id matching no shop yields
            // an empty list.
            if (shop.getInt_brand_id() == brandId) shopListForBrandId.add(shop);
        }

        return shopListForBrandId;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback here and below is forwarded to the MapView after the super call.
        mapV.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapV.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapV.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapV.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapV.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapV.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state in the same bundle that onCreate later passes back
        // to mapV.onCreate.
        mapV.onSaveInstanceState(outState);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // List adapters may be created before the map is ready and then hold a null map, so every
        // tab's adapter is handed the map here.
        for (ShopListAdapter shopListAdapter : shopListAdapters) {
            shopListAdapter.setMap(googleMap);
            Log.d("Map async function", "set shoplistAdapter currentGoogleMap");
        }
        // Stored so pages created after this point get the map through the ShopListAdapter
        // constructor in addShopList.
        currentGoogleMap = googleMap;
        // Applies the fixed center and zoom prepared in onCreate.
        googleMap.moveCamera(cameraUpdate);

        //add marker
        if (shopListForMap != null) {
            for (ShopListContainer.ShopListC.Shop shop : shopListForMap) {
                // One marker per shop, with loc_x used as latitude and loc_y as longitude.
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(shop.getInt_shop_loc_x(), shop.getInt_shop_loc_y())));
            }
        }

    }

    /**
     * finish implementing in children classes to let the parent class know which shop list fragment the child class uses.
     *
     * @return the shop list fragment resource code of the child class.
     */
    public abstract int getShopListFragment();


    /**
     * function to add list to pager
     *
     * @param listView
     */
    public abstract void addShopListAdapter(ListView listView, int keyMappingTitle);

    /**
     * sets an adapter with the shops of the given district of the brand on the list view.
     *
     * @param mappingTitle key mapping
     * @param brandId      brand id
     */
    protected void addShopList(ListView listView, int mappingTitle, int brandId) {
        // 0 is HK, 1 is KLN and 2 is NT. Any other value leaves the list view without an adapter.
        // Each page's adapter is kept, so onMapReady can hand the map to all of them.
        ShopListAdapter shopListAdapter = null;
        if (mappingTitle == 0) {
            //HK
            listView.setAdapter(shopListAdapter = new ShopListAdapter(getBrandShopListWithCatergories(getBrandShopList(brandId)).get(0), this, 3, brandId, currentGoogleMap));
        } else if (mappingTitle == 1) {
            //KLN
            listView.setAdapter(shopListAdapter = new ShopListAdapter(getBrandShopListWithCatergories(getBrandShopList(brandId)).get(1), this, 3, brandId, currentGoogleMap));
        } else if (mappingTitle == 2) {
            //NT
            listView.setAdapter(shopListAdapter = new ShopListAdapter(getBrandShopListWithCatergories(getBrandShopList(brandId)).get(2), this, 3, brandId, currentGoogleMap));
        }
        if (shopListAdapter != null) {
            shopListAdapters.add(shopListAdapter);
        }
    }

    /**
     * get brand id
     *
     * @return brand id
     */
    protected abstract int getBrandId();

    /**
     * get shop tab text color
     *
     * @return shop tab text color
     */
    protected abstract int getShopTabNormalColor();

    /**
     * update theme color after binding the necessary views.
     *
     * @param viewc root view of xml page which can be used to find views.
     */
    public abstract void updateUIThemeColor(View viewc);



    /**
     * Creates one page per tab; each page inflates shop_detail_list and lets the subclass fill its
     * list view for the group index that the mapping gives for that position.
     */
    class ViewPagerAdapter extends PagerAdapter {
        Context context;
        List<String> titleList = new ArrayList<>();
        LayoutInflater inflater;
        List<Integer> mapping;

        public ViewPagerAdapter(Context context, List<String> titleList, List<Integer> mapping) {
            this.context = context;
            this.titleList = titleList;
            this.mapping = mapping;
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root as the page object, so shop_detail_list's
            // root must be a RelativeLayout or this cast and the one in destroyItem throw
            // ClassCastException.
            return view == ((RelativeLayout) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.shop_detail_list, container, false);

            ListView listView = (ListView) v.findViewById(R.id.listView);
            // mapping.get(position) turns the tab position into the group index 0, 1 or 2 that
            // addShopList expects.
            addShopListAdapter(listView, mapping.get(position));

            // The view is added here and removed in destroyItem, as PagerAdapter requires when the
            // page object is the view itself.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

    }

}
