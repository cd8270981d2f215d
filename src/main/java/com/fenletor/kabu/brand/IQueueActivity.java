package com.fenletor.kabu.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

/**
 * this class is the main activity for IQueue ( and news detail )
 *
 */
public class IQueueActivity extends AppCompatActivity {


    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity hosting the iQueue pages for the brand code passed as an intent extra.
        setContentView(R.layout.iqueue_activity);

        //removing toolbar title
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);//for tab otherwise give space in tab
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);

        //bind back button listener
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //go back
                onBackPressed();

            }
        });

        //bind news button listener
        ImageView rightButton = (ImageView) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //check counter button status. Do not allow click
                if (UpperRightCornerNewsButtonSingleton.getInstance().isButtonPressed()) {
                    return;
                }
                UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();

                //go to iQueue news fragment
                IQueueActivityNewsFragment iQueueActivityNewsFragment = new IQueueActivityNewsFragment();
                Bundle bundle = new Bundle();
                // The code may be null if the intent lacks the extra. Bundle.getString with a
                // default then returns "gyu_kaku" in the fragment.
                bundle.putString(IQueueActivityNewsFragment.ARG_BRAND_CODE, getBrandCode());
                iQueueActivityNewsFragment.setArguments(bundle);

                FragmentHelper.changeFragmentTo(iQueueActivityNewsFragment, IQueueActivity.this, true, true);

            }
        });

        //load first page to the activity
        IQueueDynamicBrandIQueueActivityFragment iQueueDynamicBrandIQueueActivityFragmentc = new IQueueDynamicBrandIQueueActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IQueueDynamicBrandIQueueActivityFragment.ARG_BRAND_CODE, getBrandCode());
        iQueueDynamicBrandIQueueActivityFragmentc.setArguments(bundle);

        // Runs only on a fresh start; restored fragments are kept when savedInstanceState is set.
        if (savedInstanceState == null) {
            FragmentHelper.changeFragmentTo(iQueueDynamicBrandIQueueActivityFragmentc, this, false, true);
        }


        //counter
        NewsCounterSorterAPI newsCounterSorterAPI = new NewsCounterSorterAPI(this);
        newsCounterSorterAPI.displayCounter(this);

        Window window = this.getWindow();
        // Window.setStatusBarColor exists only from API 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //change status bar color
            window.setStatusBarColor(getResources().getColor(R.color.news_badge_color));

        }


    }


    /**
     * Null when the activity was started without this extra. The key is the one the iQueue
     * fragment reads.
     */
    private String getBrandCode() {
        return getIntent().getStringExtra(IQueueDynamicBrandIQueueActivityFragment.ARG_BRAND_CODE);
    }
}
