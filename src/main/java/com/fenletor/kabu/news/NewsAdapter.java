/*
 * Binds a RecyclerView where each row is a list of up to three news items, shown as banner images
 * in a news_card layout: the first image sized from the full screen width, the other two from half
 * of it. Tapping an image opens NewsDetailFragment for the item in that slot through
 * FragmentHelper. Both navigation methods cast the context to MainActivity, so the adapter must be
 * created with one.
 */
package com.fenletor.kabu.news;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.push_notification.NotificationHelper;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer.NewsListC.news;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    public static String NEWS_OBJECT = "newsObject";

    protected Context mContext;
    /**
     * One outer entry per row; each inner list holds that row's items in image order.
     */
    private List<List<news>> newsListonList;

    public NewsAdapter(Context context, List<List<news>> newsListonList) {
        this.mContext = context;
        this.newsListonList = newsListonList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView overflow;
        public ImageView thumbnail;
        public SimpleDraweeView image01, image02, image03;

        public MyViewHolder(View view) {
            super(view);
            
            image01 = (SimpleDraweeView) view.findViewById(R.id.imageView01);
            image02 = (SimpleDraweeView) view.findViewById(R.id.imageView02);
            image03 = (SimpleDraweeView) view.findViewById(R.id.imageView03);
            // Heights are three quarters of each slot's width in dp before conversion: on a 360 dp
            // screen image01 gets (360 - 10) / 4 * 3 = 262.5 dp and each half-width image (180 -
            // 15) / 4 * 3 = 123.75 dp.
            image01.getLayoutParams().height = (int)Config.dpToPixel((Config.dpScreenW() - 1*10)/4f*3);
            image02.getLayoutParams().height = (int)Config.dpToPixel((Config.dpScreenW()/2f - 5*3)/4f*3);
            image03.getLayoutParams().height = (int)Config.dpToPixel((Config.dpScreenW()/2f - 5*3)/4f*3);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final List<news> items = newsListonList.get(position);

        // Each listener checks the row size at tap time, so a slot without an item ignores taps
        // instead of indexing out of range.
        holder.image01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && 1 <= items.size()) {
                    gotoNewsDetailPage(items.get(0));
                }
            }
        });

        holder.image02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && 2 <= items.size()) {
                    gotoNewsDetailPage(items.get(1));
                }
            }
        });

        holder.image03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && 3 <= items.size()) {
                    gotoNewsDetailPage(items.get(2));
                }
            }
        });

        // Holders are recycled, so all three images are first made visible again to undo GONE or
        // INVISIBLE left by an earlier row; the branches below then hide what this row lacks. Rows
        // with no items or more than three skip this reset and every branch, keeping the holder's
        // earlier state.
        if (items != null && 1 <= items.size() && items.size() <= 3) {
            holder.image01.setVisibility(View.VISIBLE);
            holder.image02.setVisibility(View.VISIBLE);
            holder.image03.setVisibility(View.VISIBLE);
        }
        if (items != null && 1 == items.size()) {
            if (items.get(0).getStr_news_banner() != null && items.get(0).getStr_news_banner().length() > 0) {
                Uri uri = Uri.parse(items.get(0).getStr_news_banner());
                holder.image01.setImageURI(uri);
            } else {
                // INVISIBLE keeps the slot's space when the banner is null or empty, unlike GONE,
                // which is used for slots with no item.
                holder.image01.setVisibility(View.INVISIBLE);
            }

            // A one-item row removes both half-width slots from the layout.
            holder.image02.setVisibility(View.GONE);
            holder.image03.setVisibility(View.GONE);
        } else if (items != null &&  2 == items.size()) {
            if (items.get(0).getStr_news_banner() != null && items.get(0).getStr_news_banner().length() > 0) {
                Uri uri = Uri.parse(items.get(0).getStr_news_banner());
                holder.image01.setImageURI(uri);
            } else {
                holder.image01.setVisibility(View.INVISIBLE);
            }

            if (items != null && items.get(1).getStr_news_banner() != null && items.get(1).getStr_news_banner().length() > 0) {
                Uri uri = Uri.parse(items.get(1).getStr_news_banner());
                holder.image02.setImageURI(uri);
            } else {
                holder.image02.setVisibility(View.INVISIBLE);
            }

            holder.image03.setVisibility(View.GONE);
        } else if (items != null && 3 == items.size()) {
            if (items.get(0).getStr_news_banner() != null && items.get(0).getStr_news_banner().length() > 0) {
                Uri uri = Uri.parse(items.get(0).getStr_news_banner());
                holder.image01.setImageURI(uri);
            } else {
                holder.image01.setVisibility(View.INVISIBLE);
            }

            if (items != null && items.get(1).getStr_news_banner() != null && items.get(1).getStr_news_banner().length() > 0) {
                Uri uri = Uri.parse(items.get(1).getStr_news_banner());
                holder.image02.setImageURI(uri);
            } else {
                holder.image02.setVisibility(View.INVISIBLE);
            }

            if (items != null && items.get(2).getStr_news_banner() != null && items.get(2).getStr_news_banner().length() > 0) {
                Uri uri = Uri.parse(items.get(2).getStr_news_banner());
                holder.image03.setImageURI(uri);
            } else {
                holder.image03.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Opens the detail page with the arguments held by NotificationHelper.getNewsItem; newsKey is
     * only tested for null and not otherwise used.
     */
    public void gotoNewsDetailByNotification(String newsKey) {
        if (newsKey != null) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            fragment.setArguments(NotificationHelper.getNewsItem());

            FragmentHelper.changeFragmentTo(fragment, (MainActivity) mContext, true, true);
        }
    }

    protected void gotoNewsDetailPage(news item) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        // The detail fragment receives the tapped item as a serializable argument under
        // NEWS_OBJECT.
        bundle.putSerializable(NEWS_OBJECT, item);
        fragment.setArguments(bundle);

        FragmentHelper.changeFragmentTo(fragment, (MainActivity) mContext, true, true);
    }

    @Override
    public int getItemCount() {
        // Counts rows, not individual news items.
        return newsListonList.size();
    }
}
