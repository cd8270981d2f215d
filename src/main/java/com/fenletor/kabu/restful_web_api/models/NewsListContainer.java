/*
 * Models a news list reply: a wrapper around GetNewsList, which carries a status flag, a message
 * and a list of news items. Each item holds ids, a code, creation dates in long and short form, a
 * promote flag, banner, title, content, share link and three sequence numbers. All of these are
 * set through one constructor and read through getters, with no setters.
 */
package com.fenletor.kabu.restful_web_api.models;

import java.io.Serializable;
import java.util.List;

public class NewsListContainer {

    NewsListC GetNewsList;

    public NewsListContainer(NewsListC newsList) {
        GetNewsList = newsList;
    }

    public NewsListContainer.NewsListC getGetNewsList() {
        return GetNewsList;
    }

    public static class NewsListC {

        /**
         * The field shares its name with the nested class news. Java keeps type and field names
         * apart, and the constructor and getter write NewsListC.news to name the type.
         */
        List<news> news;
        boolean Status;
        String msg;

        public NewsListC(List<NewsListC.news> news, boolean status, String msg) {
            this.news = news;
            this.Status = status;
            this.msg = msg;
        }

        public List<NewsListC.news> getNews() {
            return news;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Only the item implements Serializable, not NewsListC or the outer wrapper. Single items
         * can therefore go through Java serialization, but the containers cannot.
         */
        public static class news implements Serializable {

            int int_id;
            int int_brand_id;
            String str_new_code;
            /**
             * Both dates stay as strings; nothing here parses or checks their format.
             */
            String dat_create_date;
            String dat_create_date_short;
            /**
             * A string rather than a boolean, so its meaning depends on the text the caller
             * compares it against.
             */
            String str_is_promote;
            String str_news_banner;
            String str_news_title;
            String str_news_content;
            String str_news_share_url;
            /**
             * Primitive ints, so an absent value cannot be told apart from 0.
             */
            int int_seq_1;
            int int_seq_2;
            int int_seq_3;

            /**
             * Parameter order matches the field declarations, from int_id through int_seq_3.
             */
            public news(int int_id, int int_brand_id, String str_new_code, String dat_create_date,
                        String dat_create_date_short, String str_is_promote, String str_news_banner,
                        String str_news_title, String str_news_content, String str_news_share_url,
                        int int_seq_1, int int_seq_2, int int_seq_3) {

                this.int_id = int_id;
                this.int_brand_id = int_brand_id;
                this.str_new_code = str_new_code;
                this.dat_create_date = dat_create_date;
                this.dat_create_date_short = dat_create_date_short;
                this.str_is_promote = str_is_promote;
                this.str_news_banner = str_news_banner;
                this.str_news_title = str_news_title;
                this.str_news_content = str_news_content;
                this.str_news_share_url = str_news_share_url;
                this.int_seq_1 = int_seq_1;
                this.int_seq_2 = int_seq_2;
                this.int_seq_3 = int_seq_3;
            }

            public int getInt_id() {
                return int_id;
            }

            public int getInt_brand_id() {
                return int_brand_id;
            }

            public String getStr_new_code() {
                return str_new_code;
            }

            public String getDat_create_date() {
                return dat_create_date;
            }

            public String getDat_create_date_short() {
                return dat_create_date_short;
            }

            public String getStr_is_promote() {
                return str_is_promote;
            }

            public String getStr_news_banner() {
                return str_news_banner;
            }

            public String getStr_news_title() {
                return str_news_title;
            }

            public String getStr_news_content() {
                return str_news_content;
            }

            public String getStr_news_share_url() {
                return str_news_share_url;
            }

            public int getInt_seq_1() {
                return int_seq_1;
            }

            public int getInt_seq_2() {
                return int_seq_2;
            }

            public int getInt_seq_3() {
                return int_seq_3;
            }
        }

    }
}
