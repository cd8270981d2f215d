/*
 * Models a shop list reply: a wrapper around GetShopList, which carries a status flag, a message
 * and a list of Shop records. Each Shop holds ids, a shop code, district, two double coordinates,
 * address, opening text, phone, queue, booking and preorder strings, an offline date and message,
 * and a shop message. Most fields are fixed by the constructor. Only the offline date, offline
 * message and shop message have setters, so those three can change after a Shop is built.
 */
package com.fenletor.kabu.restful_web_api.models;

import java.util.List;

public class ShopListContainer {

    ShopListC GetShopList;

    public ShopListContainer(ShopListC _getShopList) {
        GetShopList = _getShopList;
    }

    public ShopListContainer.ShopListC getGetShopList() {
        return GetShopList;
    }

    public static class ShopListC {

        /**
         * Returned as-is by getShop, so changes made through the list are seen by every holder of
         * this container.
         */
        List<Shop> shop;
        boolean Status;
        String msg;

        public ShopListC(List<Shop> shop, boolean status, String msg) {
            this.shop = shop;
            this.Status = status;
            this.msg = msg;
        }

        public List<Shop> getShop() {
            return shop;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }


        /**
         * Defines no equals or hashCode, so shops compare by identity. Finding one means matching
         * a field such as str_shop_code.
         */
        public static class Shop {

            int int_id;
            int int_brand_id;
            String str_shop_code;
            String str_shop_district;
            /**
             * Declared double despite the int_ prefix, so fractional values are kept.
             */
            double int_shop_loc_x;
            double int_shop_loc_y;
            String str_shop_address;
            String str_shop_opening;
            String str_shop_tel;
            /**
             * These four fields stay strings; no conversion to boolean or number happens here.
             */
            String str_queue;
            String str_booking;
            String str_preorder;
            String str_shop_queue;
            /**
             * Kept as a string that nothing here parses.
             */
            String dat_offline_date;
            String str_offline_message;
            String str_shop_message;

            /**
             * Parameter order follows the field declarations from int_id through
             * str_offline_message.
             */
            public Shop(int int_id, int int_brand_id, String str_shop_code, String str_shop_district, double int_shop_loc_x, double int_shop_loc_y, String str_shop_address, String str_shop_opening, String str_shop_tel, String str_queue, String str_booking, String str_preorder, String str_shop_queue, String dat_offline_date, String str_offline_message) {
                this.int_id = int_id;
                this.int_brand_id = int_brand_id;
                this.str_shop_code = str_shop_code;
                this.str_shop_district = str_shop_district;
                this.int_shop_loc_x = int_shop_loc_x;
                this.int_shop_loc_y = int_shop_loc_y;
                this.str_shop_address = str_shop_address;
                this.str_shop_opening = str_shop_opening;
                this.str_shop_tel = str_shop_tel;
                this.str_queue = str_queue;
                this.str_booking = str_booking;
                this.str_preorder = str_preorder;
                this.str_shop_queue = str_shop_queue;
                this.dat_offline_date = dat_offline_date;
                this.str_offline_message = str_offline_message;
                this.str_shop_message = str_shop_message;
            }

            public int getInt_id() {
                return int_id;
            }

            public int getInt_brand_id() {
                return int_brand_id;
            }

            public String getStr_shop_code() {
                return str_shop_code;
            }

            public String getStr_shop_district() {
                return str_shop_district;
            }

            public double getInt_shop_loc_x() {
                return int_shop_loc_x;
            }

            public double getInt_shop_loc_y() {
                return int_shop_loc_y;
            }

            public String getStr_shop_address() {
                return str_shop_address;
            }

            public String getStr_shop_opening() {
                return str_shop_opening;
            }

            public String getStr_shop_tel() {
                return str_shop_tel;
            }

            public String getStr_queue() {
                return str_queue;
            }

            public String getStr_booking() {
                return str_booking;
            }

            public String getStr_preorder() {
                return str_preorder;
            }

            public String getStr_shop_queue() {
                return str_shop_queue;
            }

            public String getDat_offline_date() {
                return dat_offline_date;
            }

            public void setDat_offline_date(String dat_offline_date) {
                this.dat_offline_date = dat_offline_date;
            }

            public String getStr_offline_message() {
                return str_offline_message;
            }

            public void setStr_offline_message(String str_offline_message) {
                this.str_offline_message = str_offline_message;
            }

            public String getStr_shop_message() {
                return str_shop_message;
            }

            public void setStr_shop_message(String str_shop_message) {
                this.str_shop_message = str_shop_message;
            }
        }
    }
}
