/*
 * Models a loading image reply: a wrapper around LoadingImage, which carries a status flag, a
 * message and a list of SplashImage entries, each holding one image string.
 */
package com.fenletor.kabu.restful_web_api.models;

import java.util.List;

public class LoadingImageContainer {

    LoadingImageC LoadingImage;

    public LoadingImageContainer(LoadingImageC loadingImage_json) {
        LoadingImage = loadingImage_json;
    }

    public LoadingImageContainer.LoadingImageC getLoadingImage() {
        return LoadingImage;
    }

    public static class LoadingImageC {
        boolean Status;
        String msg;
        /**
         * Returned as-is by getLoading_image, so callers share this list and must allow for it
         * being null or empty.
         */
        List<SplashImage> loading_image;

        public LoadingImageC(boolean status, String msg, List<SplashImage> loading_image) {
            this.Status = status;
            this.msg = msg;
            this.loading_image = loading_image;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }

        public List<SplashImage> getLoading_image() {
            return loading_image;
        }

        /**
         * Carries only one string, with no id or ordering field, so any order comes from its
         * position in the list.
         */
        public static class SplashImage {
            String str_loading_image;

            public SplashImage(String str_loading_image) {
                this.str_loading_image = str_loading_image;
            }

            public String getStr_loading_image() {
                return str_loading_image;
            }
        }
    }
}
