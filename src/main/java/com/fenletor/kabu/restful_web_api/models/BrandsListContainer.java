/*
 * Models the brand list reply: an outer wrapper holding GetBrandsList, which carries a status
 * flag, a message, a list of brand records and a list of brand image entries. Each brand record
 * bundles a code, name and logo with colour settings, preorder colours, a tip image and label, and
 * a take-out order link and label. Image entries hold an image code and image against a numeric
 * brand id. The outer class has no constructor or setter, so GetBrandsList can only be filled from
 * this package or by reflection-based parsing.
 */
package com.fenletor.kabu.restful_web_api.models;

import java.util.List;

public class BrandsListContainer {

    /**
     * If this object is parsed by field name, this capitalised name is the JSON key it reads, so
     * renaming the field changes what is read.
     */
    BrandsListC GetBrandsList;

    public BrandsListContainer.BrandsListC getGetBrandsList() {
        return GetBrandsList;
    }

    /**
     * The getters return the stored lists directly, so callers share these list objects and should
     * allow for null.
     */
    public static class BrandsListC {

        /**
         * Capitalised to match its source key; isStatus reads it.
         */
        boolean Status;
        String msg;
        List<BrandsC> brands;
        List<BrandAppsImage> brands_apps_image;

        public List<BrandsC> getBrands() {
            return brands;
        }

        public List<BrandAppsImage> getBrands_apps_image() {
            return brands_apps_image;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Holds an image and its code against a numeric brand id; nothing here links it to a
         * BrandsC object.
         */
        public static class BrandAppsImage {
            int int_brand_id;
            String str_image_code;
            String str_image;

            /**
             * Arguments are stored as given, with no checks.
             */
            public BrandAppsImage(int int_brand_id, String str_image_code, String str_image) {
                this.int_brand_id = int_brand_id;
                this.str_image_code = str_image_code;
                this.str_image = str_image;
            }

            public int getInt_brand_id() {
                return int_brand_id;
            }

            public String getStr_image_code() {
                return str_image_code;
            }

            public String getStr_image() {
                return str_image;
            }

        }

        //region -- BrandsC --
        public static class BrandsC {
            /**
             * Colour fields are plain strings that are neither parsed nor validated here, so their
             * format is whatever the source supplied.
             */
            int int_id;
            String str_brand_code;
            String str_brand_name;
            String str_brand_logo;
            String str_apps_bg_color;
            String str_apps_tabfontColor;
            String str_apps_fontColor;
            String str_apps_iconColor;
            String str_apps_slideColor;

            /**
             * The three preorder colours are kept apart from the general app colours above.
             */
            String str_apps_preorder_color_1;
            String str_apps_preorder_color_2;
            String str_apps_preorder_text_color;


            /**
             * Tip image and label travel together as strings.
             */
            String str_tips_image;
            String str_tips_label;

            /**
             * Link and label for take-out ordering, stored as strings with no URL check.
             */
            String str_takeout_order_url;
            String str_takeout_order_label;


            /**
             * Parameter order differs from field order: the tip image and label come before the
             * three preorder colours, and the take-out pair comes last, so positional callers must
             * follow this signature.
             */
            public BrandsC(int int_id, String str_brand_code, String str_brand_name, String str_brand_logo, String str_apps_bg_color, String str_apps_tabfontColor, String str_apps_fontColor, String str_apps_iconColor, String str_tips_image, String str_tips_label, String str_apps_preorder_color_1, String str_apps_preorder_color_2, String str_apps_preorder_text_color, String str_takeout_order_url, String str_takeout_order_label) {
                this.int_id = int_id;
                this.str_brand_code = str_brand_code;
                this.str_brand_name = str_brand_name;
                this.str_brand_logo = str_brand_logo;
                this.str_apps_bg_color = str_apps_bg_color;
                this.str_apps_tabfontColor = str_apps_tabfontColor;
                this.str_apps_fontColor = str_apps_fontColor;
                this.str_apps_iconColor = str_apps_iconColor;
                this.str_apps_slideColor = str_apps_slideColor;
                this.str_apps_preorder_color_1 = str_apps_preorder_color_1;
                this.str_apps_preorder_color_2 = str_apps_preorder_color_2;
                this.str_apps_preorder_text_color = str_apps_preorder_text_color;
                this.str_tips_image = str_tips_image;
                this.str_tips_label = str_tips_label;
                this.str_takeout_order_url = str_takeout_order_url;
                this.str_takeout_order_label = str_takeout_order_label;
            }

            public int getInt_id() {
                return int_id;
            }

            public String getStr_brand_code() {
                return str_brand_code;
            }

            public String getStr_brand_name() {
                return str_brand_name;
            }

            public String getStr_brand_logo() {
                return str_brand_logo;
            }

            public String getStr_apps_bg_color() {
                return str_apps_bg_color;
            }

            public String getStr_apps_tabfontColor() {
                return str_apps_tabfontColor;
            }

            public String getStr_apps_fontColor() {
                return str_apps_fontColor;
            }

            public String getStr_apps_iconColor() {
                return str_apps_iconColor;
            }

            public String getStr_apps_slideColor() {
                return str_apps_slideColor;
            }

            public String getStr_tips_image() {
                return str_tips_image;
            }

            public String getStr_tips_label() {
                return str_tips_label;
            }

            public String getStr_apps_preorder_color_1() {
                return str_apps_preorder_color_1;
            }

            public String getStr_apps_preorder_color_2() {
                return str_apps_preorder_color_2;
            }

            public String getStr_apps_preorder_text_color() {
                return str_apps_preorder_text_color;
            }

            public String getStr_takeout_order_url() {
                return str_takeout_order_url;
            }

            public String getStr_takeout_order_label() {
                return str_takeout_order_label;
            }

        }

        //endregion -- BrandsC --

    }
}
