package com.fenletor.kabu.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.push_notification.NotificationHelper;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one news item passed in the arguments under NewsAdapter.NEWS_OBJECT. Subclasses can
 * override getRootViewResource and isParent to change the layout or skip setting the toolbar
 * title.
 */
public class NewsDetailFragment extends Fragment {

    Timer timer;
    private int delay = 3000; // in milliseconds
    int direction = 1;

    Button shareButton;

    public NewsDetailFragment() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The label file may be missing or unparsable, and then data is null. In that case the
        // toolbar falls back to a fixed English title.
        LabelContainer data = (LabelContainer) new LabelContainerJsonStorage(getContext())
                .readJsonStringFromFile().getObjectFromJson();

        if(data != null) {
            // getActivity() is cast to MainActivity, so when isParent() is true this fragment must
            // be hosted by MainActivity.
            if(isParent()) {
                String title = data.getGetLabel().getLabel().getAppsTextWhatsnew();
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(title);
            }
        } else {
            if(isParent()) {
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("What's News");
            }
        }

        View view = inflater.inflate(getRootViewResource(), container, false);
        Log.d("NewsDetailCLASSNAME",NewsDetailFragment.class.getSimpleName());


        // get Bundle from Adapter and set the information in the view
        Bundle bundle = this.getArguments();

        shareButton = (Button)view.findViewById(R.id.button_share);

        // The arguments must carry the item under this key. Without it, the calls on news below
        // throw a NullPointerException.
        final NewsListContainer.NewsListC.news news = (NewsListContainer.NewsListC.news) bundle.getSerializable(NewsAdapter.NEWS_OBJECT);

        ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image height is three quarters of Config.dpScreenW(). For example, 360 gives 270,
        // which Config.dpToPixel then converts.
        params.height = (int) Config.dpToPixel(Config.dpScreenW() / 4f * 3f);

        if(news.getStr_news_banner() != null && news.getStr_news_banner().length() > 0) {
            Picasso.get().load(Uri.parse(news.getStr_news_banner())).into(imageView);
        } else {
            // INVISIBLE, not GONE, so the height set above stays reserved.
            imageView.setVisibility(View.INVISIBLE);
        }

        // The item is marked read before displayCounter runs, so the badge already excludes it.
        NewsCounterSorterAPI counter = new NewsCounterSorterAPI(getContext());
        counter.setHasReadIt(news.getInt_id());
        counter.displayCounter(getActivity());

        TextView titleTextView =
                (TextView) view.findViewById(R.id.title_tv_news_detail_page);
        if(news.getStr_news_title() != null) {
            titleTextView.setText(news.getStr_news_title());
        }

        TextView contentTextView =
                (TextView) view.findViewById(R.id.content_tv_news_detail_page);

        // Without this movement method, links in the HTML content render but cannot be tapped.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        if(news.getStr_news_content() != null) {
            contentTextView.setText(Html.fromHtml(news.getStr_news_content()));
        }

        //Animate Share Btn
        final ImageView shareBtn = (ImageView) view.findViewById(R.id.shareBtn);
        shareBtn.setAlpha(0.0f);
        // The button fades in and spins once, 500 ms after creation.
        shareBtn.animate().setStartDelay(500).alpha(1.0f).rotationBy(360f);

        if(timer == null) { // rotate the share btn back and forth repeatedly; only one timer is started
            final Handler handler = new Handler();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread. The handler, created here on the
                    // main thread, moves the view animation back to that thread.
                    handler.post(new Runnable() {
                        public void run() {
                            // The sign flips on every tick, so the spins alternate -360, +360,
                            // -360 and so on.
                            direction *= -1;
                            shareBtn.animate().rotationBy(360 * direction);
                        }
                    });
                }
            };
            timer = new Timer();
            // The first tick comes after 3 s, then one every 3 s.
            timer.schedule(doAsynchronousTask, delay, delay);
        }

        ShareButton facebookButton = (ShareButton) view.findViewById(R.id.shareBtn_facebook_news_detail);

        String _mContent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && news.getStr_news_content() != null) {
            _mContent = Html.escapeHtml(news.getStr_news_content());
        } else {
            _mContent = news.getStr_news_content();
        }

        // The Facebook button is shown only when there is a share URL, and it quotes the title.
        if(news.getStr_news_share_url() != null && news.getStr_news_share_url().length() > 0) {
            ShareLinkContent slc = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(news.getStr_news_share_url()))
                    .setQuote(news.getStr_news_title())
                    .build();
            facebookButton.setShareContent(slc);
        } else {
            facebookButton.setVisibility(View.GONE);
        }

        if(news.getStr_news_share_url() != null && news.getStr_news_share_url().length() > 0) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The shared text is the title, a newline, then the URL.
                        shareInfoTo(news.getStr_news_title() + "\n" + news.getStr_news_share_url(), news.getStr_news_title());
                }
            });
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        final ImageView testBitmap = (ImageView)view.findViewById(R.id.testBitmap);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling stops ticks from animating a destroyed view. Resetting to null lets the next
        // onCreateView start a fresh timer.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        NotificationHelper.getBacktoHome(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected int getRootViewResource() {

        return R.layout.news_detail;
    }

    protected boolean isParent() {

        return true;
    }


    /**
     * Sends plain text through the system chooser, with caption as the chooser title.
     */
    public void shareInfoTo(String text, String caption) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, caption));
    }

}
