/*
 * Reads the cached brand and shop lists from JSON storage and keeps, in one shared static map, the
 * brands that have at least one shop offering queueing or booking. That set is then served as a
 * list sorted by brand id, with lookups between a list position and a brand. One of the load
 * methods must run before getBrandsListWithShop, getBrandId or getBrandPosition, because the map
 * is null until then. Each load replaces the map, so the last load called decides which brands the
 * lookups see.
 */
package com.fenletor.kabu.utils;

import android.content.Context;
import android.util.Log;

import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CommonUtils {
    /**
     * Keyed by brand id, so brands sharing an id collapse to a single entry.
     */
    static HashMap<Integer,BrandsListContainer.BrandsListC.BrandsC> brandsCHashMap;

    /**
     * Returns 0 for null and for text with a sign or decimal point, e.g. "-5" gives 0. A digit
     * string beyond int range, such as "99999999999", passes the check and makes parseInt throw
     * NumberFormatException.
     */
    public static int TryParseInteger(String s){
        if (!StringUtils.isNumeric(s))
            return 0;
        else
            return Integer.parseInt(s);
    }

    public static void loadBrandsWithShopForQueue(Context context){
        BrandsListContainer brandsList = (BrandsListContainer) new BrandsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        ShopListContainer shopsList = (ShopListContainer) new ShopListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        List<BrandsListContainer.BrandsListC.BrandsC> brandsList2 = new ArrayList<>();
        brandsCHashMap = new HashMap<>();
        for(BrandsListContainer.BrandsListC.BrandsC brandsC:brandsList.getGetBrandsList().getBrands()){
            List<ShopListContainer.ShopListC.Shop> templist = new ArrayList<>();
            for(ShopListContainer.ShopListC.Shop shop :shopsList.getGetShopList().getShop()){
                // A shop counts for queueing if either of its two queue flags is "y"; each flag
                // must be non-null for equals to be called on it.
                if(brandsC.getInt_id() == shop.getInt_brand_id() && (shop.getStr_shop_queue().equals("y") || shop.getStr_queue().equals("y")))
                    templist.add(shop);
            }
            // templist only serves as a count here; a brand is kept only when at least one
            // matching shop was found.
            if(!templist.isEmpty())
            brandsCHashMap.put(brandsC.getInt_id(),brandsC);
            Log.i("SHOPSIZEForQueue",templist.size()+"||"+brandsCHashMap.keySet());
        }
    }
    public static void loadBrandsWithShopForBooking(Context context){
        BrandsListContainer brandsList = (BrandsListContainer) new BrandsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        ShopListContainer shopsList = (ShopListContainer) new ShopListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        List<BrandsListContainer.BrandsListC.BrandsC> brandsList2 = new ArrayList<>();
        brandsCHashMap = new HashMap<>();
        for(BrandsListContainer.BrandsListC.BrandsC brandsC:brandsList.getGetBrandsList().getBrands()){
            List<ShopListContainer.ShopListC.Shop> templist = new ArrayList<>();
            for(ShopListContainer.ShopListC.Shop shop :shopsList.getGetShopList().getShop()){
                // Booking depends on the single booking flag alone.
                if(brandsC.getInt_id() == shop.getInt_brand_id() && shop.getStr_booking().equals("y"))
                    templist.add(shop);
            }
            if(!templist.isEmpty())
                brandsCHashMap.put(brandsC.getInt_id(),brandsC);
            Log.i("SHOPSIZEForBooking",templist.size()+"||"+brandsCHashMap.keySet());
        }
    }

    public static List<BrandsListContainer.BrandsListC.BrandsC> getBrandsListWithShop(){
        List<BrandsListContainer.BrandsListC.BrandsC> list = new ArrayList<>();
        // Built fresh from the map on every call, so each caller gets its own sorted copy.
        list.addAll(brandsCHashMap.values());
        Collections.sort(list, new Comparator<BrandsListContainer.BrandsListC.BrandsC>() {
            @Override
            public int compare(BrandsListContainer.BrandsListC.BrandsC o1, BrandsListContainer.BrandsListC.BrandsC o2) {
                // Sorts ascending by brand id, using subtraction.
                return o1.getInt_id() - o2.getInt_id();
            }
        });
        Log.i("RETURNLISTSIZE",String.valueOf(list.size()));
        for(BrandsListContainer.BrandsListC.BrandsC brandsC:list){
            Log.i("BRANDS",brandsC.getInt_id()+"||"+brandsC.getStr_brand_name());
        }
        return list;
    }
    /**
     * Rebuilds and sorts the list on each of its calls. It returns -1 when position is past the
     * end, while a negative position reaches get and throws.
     */
    public static int getBrandId(int position){
        if(getBrandsListWithShop() != null && getBrandsListWithShop().size() > position)
            return getBrandsListWithShop().get(position).getInt_id();
        return -1;
    }
    /**
     * Returns the index of the first brand whose code equals brandCode in the id-sorted list. It
     * returns 0 both when nothing matches and when the first brand matches.
     */
    public static int getBrandPosition(String brandCode){
        Log.i("BrandCode1,", brandCode);
        if(getBrandsListWithShop() != null){
            for(int i = 0;i<getBrandsListWithShop().size();i++){
                if(getBrandsListWithShop().get(i).getStr_brand_code().equals(brandCode)){
                    Log.i("BrandCode2,", getBrandsListWithShop().get(i).getStr_brand_code());
                    return i;
                }
            }
        }
        return 0;
    }
}
