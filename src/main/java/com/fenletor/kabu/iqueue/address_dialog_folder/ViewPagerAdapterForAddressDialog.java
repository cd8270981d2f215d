/*
 * Builds the district pages of the address dialog, each holding a ListView of one district's shops
 * for a brand. Both constructors read the brand's shops from the stored shop list JSON and split
 * them into three lists ordered hk, kln, nt. One constructor filters by pre-order, the other by
 * queue or booking. instantiateItem uses mapping to choose which district list a page shows and
 * hands those shops to a ShopListAdapterForAddressDialog, along with the dialog, text views and
 * delegate, so a tap fills the views and closes the dialog. Page count and titles come from
 * titleList, so each page position must also exist in mapping.
 */
package com.fenletor.kabu.iqueue.address_dialog_folder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenletor.kabu.R;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterForAddressDialog  extends PagerAdapter {
    LayoutInflater inflater;


    Context context;
    Dialog dialog;
    OtherDelegate delegate;
    List<String> titleList = new ArrayList<>();
    List<List<ShopListContainer.ShopListC.Shop>> listOfList;
    TextView addressView;
    TextView phoneView;
    TextView openingHourView;
    /**
     * Maps a page position to a district index (0 hk, 1 kln, 2 nt). For example, [0, 2] makes page
     * 0 show hk and page 1 show nt.
     */
    ArrayList<Integer> mapping;
    /**
     * Pre-order variant: when isPreorder is false, every district list is empty.
     */
    public ViewPagerAdapterForAddressDialog(Context context, ArrayList<Integer> allowedIndex, List<String> titleList, int brandId, Dialog dialog, TextView address_tv, TextView phone_tv, TextView open_tv, OtherDelegate delegate, boolean isPreorder) {
        this.context = context;
        this.titleList = titleList;
        // getBrandShopList returns a non-null list when it succeeds, so listOfList always holds
        // the three groups here.
        this.listOfList = getBrandShopListWithPreOrder(getBrandShopList(context,brandId),isPreorder);
        this.dialog = dialog;
        this.addressView = address_tv;
        this.phoneView = phone_tv;
        this.openingHourView = open_tv;
        this.delegate = delegate;
        this.mapping = allowedIndex;

    }


    /**
     * Queue variant: queue takes precedence over queueBooking when both are true, and with both
     * false every shop of a known district is kept.
     */
    public ViewPagerAdapterForAddressDialog(Context context,ArrayList<Integer> allowedIndex, List<String> titleList, int brandId, Dialog dialog, TextView address_tv, TextView phone_tv, TextView open_tv, OtherDelegate delegate, boolean queue, boolean queueBooking ) {
        this.context = context;
        this.titleList = titleList;
        this.listOfList = getBrandShopListWithCatergories(getBrandShopList(context, brandId),queue, queueBooking);
        this.dialog = dialog;
        this.addressView = address_tv;
        this.phoneView = phone_tv;
        this.openingHourView = open_tv;
        this.delegate = delegate;
        this.mapping = allowedIndex;

    }

    @Override
    public int getCount() {
        // The page count follows titleList, not mapping or the number of district groups.
        return titleList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the inflated root itself. The
        // shop_detail_list root must be a RelativeLayout for the cast to succeed.
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching it and then added explicitly below, because
        // PagerAdapter requires instantiateItem to add its page to the container.
        View itemView = inflater.inflate(R.layout.shop_detail_list, container,
                false);

        ListView listView = itemView.findViewById(R.id.listView);

        // mapping.get(position) picks the district group; a position beyond mapping, or a value
        // outside 0 to 2, throws IndexOutOfBoundsException.
        listView.setAdapter(new ShopListAdapterForAddressDialog(context,listOfList.get(mapping.get(position)),dialog,addressView, phoneView, openingHourView, delegate ));




        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        // Removes the same root view that instantiateItem added for this page.
        container.removeView((RelativeLayout) object);

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are indexed by page position, so title p should name the district that
        // mapping.get(p) selects.
        return titleList.get(position);
    }

    /**
     * Groups shops into [hk, kln, nt], comparing trimmed, case-sensitive district codes. Shops
     * with a null, empty or other district are dropped. When preorder is true, only shops whose
     * trimmed pre-order flag is "y" are kept. A null input returns null rather than empty groups.
     */
    public static List<List<ShopListContainer.ShopListC.Shop>> getBrandShopListWithPreOrder(List<ShopListContainer.ShopListC.Shop> shoplist, boolean preorder) {
        List<List<ShopListContainer.ShopListC.Shop>> shipListGroups = new ArrayList<>();
        if (shoplist != null) {
            List<ShopListContainer.ShopListC.Shop> hkShopList = new ArrayList<>();
            List<ShopListContainer.ShopListC.Shop> klnShopList = new ArrayList<>();
            List<ShopListContainer.ShopListC.Shop> ntShopList = new ArrayList<>();


            for (ShopListContainer.ShopListC.Shop shop : shoplist) {
                if (shop.getStr_shop_district() != null && shop.getStr_shop_district().length() > 0) {
                    if (shop.getStr_shop_district().trim().equals("hk")) {
                        // The && short-circuits, so the pre-order flag is read only when preorder
                        // is true. For example, district " kln " still matches kln after trimming.
                        if(preorder && shop.getStr_preorder().trim().equals("y"))
                            hkShopList.add(shop);
                    } else if (shop.getStr_shop_district().trim().equals("kln")) {
                        if (preorder &&shop.getStr_preorder().trim().equals("y"))
                            klnShopList.add(shop);
                    } else if (shop.getStr_shop_district().trim().equals("nt")) {
                        if (preorder && shop.getStr_preorder().trim().equals("y"))
                            ntShopList.add(shop);
                    }
                }
            }

            // This fixed order is what the district indexes in mapping and the AddressDialog
            // titles refer to.
            shipListGroups.add(hkShopList);
            shipListGroups.add(klnShopList);
            shipListGroups.add(ntShopList);

            return shipListGroups;


        }
        return null;
    }

    /**
     * Groups shops into [hk, kln, nt] the same way by district. In queue mode, a shop is kept if
     * str_queue is "y", or else if str_shop_queue is "y". In booking mode, a shop is kept if its
     * trimmed str_booking is "y". With neither flag set, all shops of a known district are kept. A
     * null input returns null.
     */
    public static List<List<ShopListContainer.ShopListC.Shop>> getBrandShopListWithCatergories(List<ShopListContainer.ShopListC.Shop> shoplist,boolean queue, boolean queueBooking ) {
        List<List<ShopListContainer.ShopListC.Shop>> shipListGroups = new ArrayList<>();
        if (shoplist != null) {
            List<ShopListContainer.ShopListC.Shop> hkShopList = new ArrayList<>();
            List<ShopListContainer.ShopListC.Shop> klnShopList = new ArrayList<>();
            List<ShopListContainer.ShopListC.Shop> ntShopList = new ArrayList<>();


            for (ShopListContainer.ShopListC.Shop shop : shoplist) {
                if (shop.getStr_shop_district() != null && shop.getStr_shop_district().length() > 0) {
                    if (shop.getStr_shop_district().trim().equals("hk")) {
                        if(queue){
                            // str_queue is compared untrimmed and must be non-null, whereas
                            // str_shop_queue is null-checked. For example, a shop with str_queue
                            // "n" and str_shop_queue "y" is still kept.
                            if( shop.getStr_queue().equals("y"))
                                hkShopList.add(shop);
                            else if ((shop.getStr_shop_queue()!=null && shop.getStr_shop_queue().equals("y")))
                                hkShopList.add(shop);
                        }else if(queueBooking) {
                            // Booking is reached only when queue is false, and its flag is trimmed
                            // before comparing.
                            if ((shop.getStr_booking().trim().equals("y")))
                                hkShopList.add(shop);
                        }else
                            hkShopList.add(shop);
                    } else if (shop.getStr_shop_district().trim().equals("kln")) {
                        if(queue){
                            if( shop.getStr_queue().equals("y"))
                                klnShopList.add(shop);
                            else if ((shop.getStr_shop_queue()!=null && shop.getStr_shop_queue().equals("y")))
                                klnShopList.add(shop);
                        }else if(queueBooking) {
                            if ((shop.getStr_booking().trim().equals("y")))
                                klnShopList.add(shop);
                        }else
                            klnShopList.add(shop);
                    } else if (shop.getStr_shop_district().trim().equals("nt")) {
                        if(queue){
                            if( shop.getStr_queue().equals("y"))
                                ntShopList.add(shop);
                            else if ((shop.getStr_shop_queue()!=null && shop.getStr_shop_queue().equals("y")))
                                ntShopList.add(shop);
                        }else if(queueBooking) {
                            if ((shop.getStr_booking().trim().equals("y")))
                                ntShopList.add(shop);
                        }else
                            ntShopList.add(shop);
                    }
                }
            }

            // The groups are added in the same hk, kln, nt order as the pre-order grouping, so
            // mapping indexes mean the same districts in both constructors.
            shipListGroups.add(hkShopList);
            shipListGroups.add(klnShopList);
            shipListGroups.add(ntShopList);

            return shipListGroups;


        }
        return null;
    }


    /**
     * Reads the stored shop list and keeps the shops whose integer brand id equals brandId, in
     * stored order, returning an empty list when none match. The stored container and its shop
     * list must be present, or the dereferences throw NullPointerException.
     */
    public static List<ShopListContainer.ShopListC.Shop> getBrandShopList(Context context, int brandId) {
        ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(context);
        ShopListContainer shopListContainer = (ShopListContainer) shopListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        List<ShopListContainer.ShopListC.Shop> shopList = new ArrayList<>();
        for (ShopListContainer.ShopListC.Shop shop : shopListContainer.getGetShopList().getShop()) {
            if (shop.getInt_brand_id() == brandId)
                shopList.add(shop);
        }
        return shopList;
    }
}
