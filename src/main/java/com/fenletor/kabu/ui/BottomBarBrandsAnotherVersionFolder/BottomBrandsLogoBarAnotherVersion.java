/*
 * Builds a horizontal brand logo strip inside the RecyclerView found in rootView, and scrolls it
 * steadily from a background thread. reset() must run before startAnimation(), because the scroll
 * loop posts smoothScrollBy calls to the recyclerView field that reset() fills. The adapter
 * reports 200000 positions and wraps each one by the brand list size, so the strip appears
 * endless. A tap reduces its position with the same modulo to choose the brand code sent to
 * DynamicBrandActivity. pause(), resume() and stop() only flip volatile flags on the shared Pause
 * object, which the loop reads on each 50 ms tick.
 */
package com.fenletor.kabu.ui.BottomBarBrandsAnotherVersionFolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.MetrixConverter;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.ui.others.ScreenSize;

public class BottomBrandsLogoBarAnotherVersion
{
    private Context context = null;
    private View rootView = null;

    private RecyclerView recyclerView = null;
    private final int numberOfItem = 4;
    public static final String ARG_BRAND_CODE = "arg_brand_code";

    /**
     * Written on the calling thread by pause(), resume() and stop(), and read by the scroll
     * thread; volatile makes each loop pass see the latest write.
     */
    class Pause
    {
        volatile boolean pause;
        volatile boolean stop;
    }
    private Pause pause = null;

    /**
     * The context must be an Activity, since startAnimation casts it for isDestroyed and
     * runOnUiThread.
     */
    public BottomBrandsLogoBarAnotherVersion(Context context, View rootView)
    {
        this.context = context;
        this.rootView = rootView;

        { this.pause = new Pause(); pause.pause = false; }
    }

    /**
     * Each call builds a new adapter, layout manager and touch listener, so calling it again
     * starts the strip over at position 0.
     */
    public void reset()
    {
        //intialize adapter
        NormalRecyclerViewAdapter adapter2 = new NormalRecyclerViewAdapter(context, 200000);
        // The huge item count passed to the adapter lets the strip scroll for a long time before
        // reaching its end.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_home_page);
        recyclerView.setAdapter(adapter2);

        //setup layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The listener turns short taps into onItemClick calls carrying the tapped child's adapter
        // position.
        recyclerView.setOnTouchListener(new RecyclerItemClickListener(context,recyclerView,new AdapterView.OnItemClickListener()
        {
            boolean isRepeat = false;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Brands brands = new Brands(context);
                // Positions run up to 199999 while the brand list is shorter, so the position is
                // wrapped by the list size; with 7 brands, position 15 gives 15 % 7 = 1, the
                // second brand.
                int position2 = position%brands.getBrandsListContainer().getGetBrandsList().getBrands().size();

                // DynamicBrandActivity receives the chosen brand's code under ARG_BRAND_CODE.
                Intent intent = new Intent(context, DynamicBrandActivity.class);
                intent.putExtra(ARG_BRAND_CODE, brands.getBrandsListContainer().getGetBrandsList().getBrands().get(position2).getStr_brand_code());
                context.startActivity(intent);
            }
        }));

    }

    /**
     * Every 50 ms this posts a 3 dp horizontal scroll, which is about 60 dp per second. The
     * context must be an Activity for the cast below. The loop ends at stop() or once that
     * Activity is destroyed, and pause() only stops the scroll posts.
     */
    public void startAnimation()
    {
        new Thread(new Runnable() // This thread keeps the bar scrolling
                {
                    @Override
                    public void run()
                    {
                        final ScreenSize screenSize = new ScreenSize(context);
                        final int width_per_item = (int) MetrixConverter.dpFromPx(context, (float) screenSize.getWidth())/numberOfItem;
                        // Both conditions are checked again on every pass; while paused, the
                        // thread keeps sleeping and looping instead of ending.
                        while(!pause.stop && !((Activity) context).isDestroyed())
                        {
                            try {

                                Thread.sleep(50);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // The scroll has to run on the UI thread, so each step is posted
                            // through the Activity.
                            if (pause.pause == false) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Each tick scrolls by 3 dp converted to pixels,
                                        // horizontally only.
                                        recyclerView.smoothScrollBy((int) MetrixConverter.pxFromDp(context, 3f), (int) 0);
                                    }
                                });
                            }

                        }
                    }

                }).start();
    }

    public void pause()
    {
        pause.pause = true;
    }

    public void resume()
    {
        pause.pause = false;
    }

    public void stop()
    {
        pause.stop = true;
    }

    /**
     * Returns null until reset() has run.
     */
    public RecyclerView getRecyclerView()
    {
        return recyclerView;
    }
}
