package com.fenletor.kabu.news.NewsCounterSorter_folder;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.orm.query.Condition;
import com.orm.query.Select;
import com.orm.util.NamingHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.news_counter_folder.NewsCounterSorter;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps one database row per news id, holding its read flag, three ordering sequences and a
 * creation timestamp. It uses these rows to count unread news and to order the news from the
 * stored JSON file.
 */
public class NewsCounterSorterAPI {

    private Context context;
    /**
     * These values are the place argument of getSortedNews.
     */
    static final int SORT_HOME_PAGE_BANNER = 1;
    static final int SORT_NEWSLIST_PAGE_BANNER = 2;
    static final int SORT_BRAND_PAGE_BANNER = 3;

    public NewsCounterSorterAPI(Context context) {
        this.context=context;
    }

    public void saveNews(){
        NewsListContainer nlc =(NewsListContainer)new NewsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();
        // getGetNewsList() must be non-null whenever the file parses.
        if(nlc !=null && nlc.getGetNewsList().getNews().size() > 0) {
            List<NewsListContainer.NewsListC.news> newsList = nlc.getGetNewsList().getNews();
            for (NewsListContainer.NewsListC.news item : newsList) {
                if(!hasNews(item.getInt_id())){
                    NewsCounterSorter ns = new NewsCounterSorter(item.getInt_id(), item.getInt_seq_1(), item.getInt_seq_2(), item.getInt_seq_3(), getTimeStamp(item), false);
                    ns.save();
                    // Only save news that are not stored yet, so that no id is stored twice
                    // and the unread count stays correct
                }else{
                    // For ids already stored, only the sequences and the timestamp are refreshed,
                    // so the read flag survives re-syncing.
                    List<NewsCounterSorter> ns = getNewsStatusObject(item.getInt_id());
                    if(ns!=null && ns.size()>0){
                        NewsCounterSorter news = ns.get(0);
                        news.setSeqOne(item.getInt_seq_1());
                        news.setSeqTwo(item.getInt_seq_2());
                        news.setSeqThree(item.getInt_seq_3());
                        news.setTimeStamp(getTimeStamp(item));
                        news.save();
                    }
                }
            }
        }
    }

    public List<NewsCounterSorter> getNewsStatusObject(int id){
        List<NewsCounterSorter> nirr = null;
        try {
            // The Java field name is mapped to its column name the same way the ORM names columns.
            String str = NamingHelper.toSQLNameDefault("news_id");
            nirr = NewsCounterSorter.find(NewsCounterSorter.class,
                    str + "= ? ", "" + id);
        } catch (SQLiteException e) {
        }
        // Returns null, not an empty list, when the query throws SQLiteException, so callers check
        // for both.
        return nirr;
    }

    public boolean hasNews(int id){
        List<NewsCounterSorter> news = getNewsStatusObject(id);
        if(news==null || news.size()<=0){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Reads fixed positions: 0-3 year, 5-6 month, 8-9 day, 11-12 hour, 14-15 minute, 17-18 second.
     * A shorter string throws StringIndexOutOfBoundsException, and non-digits there throw
     * NumberFormatException. The time is taken in the device's default zone.
     */
    public long getTimeStamp(NewsListContainer.NewsListC.news item){
        String str = item.getDat_create_date();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based
        calendar.set(Integer.parseInt(str.substring(0, 4)),Integer.parseInt(str.substring(5, 7)) - 1,Integer.parseInt(str.substring(8, 10)),Integer.parseInt(str.substring(11, 13)),Integer.parseInt(str.substring(14, 16)),Integer.parseInt(str.substring(17, 19)));
        return calendar.getTimeInMillis();
    }

    public int getUnreadCount(){
        // Counts rows whose isRead column equals 0.
        List<NewsCounterSorter> count = Select.from(NewsCounterSorter.class).where(Condition.prop(NamingHelper.toSQLNameDefault("isRead")).eq(0)).list();
        if(count !=null) {
            Log.d("news count", count.size() + "");
            return count.size();
        }else{
            Log.d("news count", "0");
            return 0;
        }
    }

    public List<NewsListContainer.NewsListC.news> getHomePageNewsWithSorting()
    {
        NewsListContainer nlc = (NewsListContainer) new NewsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        if(nlc==null)
            return null;
        List<NewsListContainer.NewsListC.news> newsList = nlc.getGetNewsList().getNews();
        List<NewsListContainer.NewsListC.news> newsList_returned = new ArrayList<NewsListContainer.NewsListC.news> ();
        String table = NamingHelper.toSQLNameDefault("NewsCounterSorter");
        String seqOne = NamingHelper.toSQLNameDefault("seqOne");
        String timeStamp = NamingHelper.toSQLNameDefault("timeStamp");
        // Ascending by seqOne, then newest first within the same sequence.
        String query = "SELECT * FROM " + table + " ORDER BY " + seqOne + ",  "+ timeStamp +" DESC";
        List<NewsCounterSorter> NewsCounterSorter_list = NewsCounterSorter.findWithQuery(com.fenletor.kabu.restful_web_api.models.news_counter_folder.NewsCounterSorter.class, query );
        // The result follows the query's row order. News in the file without a stored row is left
        // out.
        for(int i=0;i<NewsCounterSorter_list.size();i++){
            for(int j=0;j<newsList.size();j++){
                if(newsList.get(j).getInt_id()==NewsCounterSorter_list.get(i).getNews_id()){
                    newsList_returned.add(newsList.get(j));
                }
            }
        }
        return newsList_returned;
    }
    public List<NewsListContainer.NewsListC.news> getNewsListNewsWithSorting()
    {
        NewsListContainer nlc = (NewsListContainer) new NewsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        if(nlc==null)
            return null;
        List<NewsListContainer.NewsListC.news> newsList = nlc.getGetNewsList().getNews();
        List<NewsListContainer.NewsListC.news> newsList_returned = new ArrayList<NewsListContainer.NewsListC.news> ();
        String table = NamingHelper.toSQLNameDefault("NewsCounterSorter");
        String seqTwo = NamingHelper.toSQLNameDefault("seqTwo");
        String timeStamp = NamingHelper.toSQLNameDefault("timeStamp");
        // Same as the home-page variant, but ordered by seqTwo.
        String query = "SELECT * FROM " + table + " ORDER BY  " + seqTwo+ ",  "+timeStamp+" DESC";
        List<NewsCounterSorter> NewsCounterSorter_list = NewsCounterSorter.findWithQuery(com.fenletor.kabu.restful_web_api.models.news_counter_folder.NewsCounterSorter.class, query );

        for(int i=0;i<NewsCounterSorter_list.size();i++){
            for(int j=0;j<newsList.size();j++){
                if(newsList.get(j).getInt_id()==NewsCounterSorter_list.get(i).getNews_id()){
                    newsList_returned.add(newsList.get(j));
                }
            }
        }
        return newsList_returned;
    }
    public List<NewsListContainer.NewsListC.news> getNewsListBrandNewsWithSorting()
    {
        NewsListContainer nlc = (NewsListContainer) new NewsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        if(nlc==null)
            return null;
        List<NewsListContainer.NewsListC.news> newsList = nlc.getGetNewsList().getNews();
        List<NewsListContainer.NewsListC.news> newsList_returned = new ArrayList<NewsListContainer.NewsListC.news> ();
        String table = NamingHelper.toSQLNameDefault("NewsCounterSorter");
        String seqThree = NamingHelper.toSQLNameDefault("seqThree");
        String timeStamp = NamingHelper.toSQLNameDefault("timeStamp");
        // Same as the home-page variant, but ordered by seqThree.
        String query = "SELECT * FROM " + table + " ORDER BY  " + seqThree+ ",  "+timeStamp+" DESC";
        List<NewsCounterSorter> NewsCounterSorter_list = NewsCounterSorter.findWithQuery(com.fenletor.kabu.restful_web_api.models.news_counter_folder.NewsCounterSorter.class, query );

        for(int i=0;i<NewsCounterSorter_list.size();i++){
            for(int j=0;j<newsList.size();j++){
                if(newsList.get(j).getInt_id()==NewsCounterSorter_list.get(i).getNews_id()){
                    newsList_returned.add(newsList.get(j));
                }
            }
        }
        return newsList_returned;
    }

    /**
     * The view or activity must contain R.id.news_badge, otherwise displayCounterCore throws on a
     * null badge.
     */
    public void displayCounter(View view)
    {
        TextView badge = (TextView)view.findViewById(R.id.news_badge);
        displayCounterCore(badge);
    }
    public void displayCounter(Activity activity){
        TextView badge = (TextView)activity.findViewById(R.id.news_badge);
        displayCounterCore(badge);
    }

    private void displayCounterCore(TextView badge){
        int counter = getUnreadCount();
        // Counts above 9 show as "9+", so 12 unread shows "9+". Zero hides the badge but keeps its
        // space.
        if(counter>0) {
            if(counter>9)
                badge.setText("9+");
            else
                badge.setText("" + counter);
            badge.setVisibility(View.VISIBLE);
        }
        else {
            badge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ids with no stored row are ignored.
     */
    public void setHasReadIt(int id){
        List<NewsCounterSorter> nirr = getNewsStatusObject(id);
        if(nirr!=null && nirr.size()!=0) {
            NewsCounterSorter news = nirr.get(0);
            news.setRead(true);
            news.save();
        }
    }

    /**
     * sort by 1: Home Page, 2: News list page, and 3: Brand Page
     * @param place: 1,2,3
     * @return a sorted copy of the stored news, or null if there is none
     */
    public List<NewsListContainer.NewsListC.news> getSortedNews(final int place){
        NewsListContainer nlc = (NewsListContainer) new NewsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();
        if(nlc==null)
            return null;
        Comparator<NewsListContainer.NewsListC.news> comparator = new Comparator<NewsListContainer.NewsListC.news>() {
            @Override
            public int compare(NewsListContainer.NewsListC.news one, NewsListContainer.NewsListC.news two) {
                int before = 0;int after = 0;
                switch(place) {
                    case SORT_HOME_PAGE_BANNER:
                        before = one.getInt_seq_1();
                        after = two.getInt_seq_1();
                        break;
                    case SORT_NEWSLIST_PAGE_BANNER:
                        before = one.getInt_seq_2();
                        after = two.getInt_seq_2();
                        break;
                    case SORT_BRAND_PAGE_BANNER:
                        before = one.getInt_seq_3();
                        after = two.getInt_seq_3();
                        break;
                    // Any other place sorts like the home page.
                    default:
                        before = one.getInt_seq_1();
                        after = two.getInt_seq_1();

                }
                return before - after;
            }
        };
        List<NewsListContainer.NewsListC.news> copyOfList = new ArrayList<>(nlc.getGetNewsList().getNews());
        // Collections.sort is stable, so items with equal sequence keep their file order. The
        // parsed list itself is not reordered.
        Collections.sort(copyOfList,comparator);
        return copyOfList;
    }
}
