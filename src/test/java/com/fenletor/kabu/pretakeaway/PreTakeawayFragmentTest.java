/*
 * Opens the takeaway page from a Home button and taps a brand icon, then checks both effects: the
 * activity started to view the brand's link, and the count request the server receives. The Home
 * buttons sit in a pager whose first page is a grid, and the brand icons in a RecyclerView; the
 * test server's baseUrl builds the expected link.
 */
package com.fenletor.kabu.pretakeaway;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Takeaway from Home's button: a tap on a brand icon is counted by the server and opens the brand's link. */
@RunWith(RobolectricTestRunner.class)
public class PreTakeawayFragmentTest extends AppTestBase {

    @Test
    public void iconTapIsCountedAndOpensTheLink() {
        final MainActivity main = launchToMain();
        // The first child of the button pager is the grid holding the first page of Home buttons.
        GridView buttons = (GridView) ((ViewPager) main.findViewById(R.id.pager_btn)).getChildAt(0);
        // The fifth grid item (position 4) opens the takeaway page; the click is sent through the
        // grid so its item listener runs.
        buttons.performItemClick(buttons.getChildAt(4), 4, 4);
        waitFor("takeaway", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof PreTakeawayFragment;
            }
        });
        RecyclerView icons = (RecyclerView) main.findViewById(R.id.recyclerView_preTakeaway_brands);
        assertEquals(4, icons.getAdapter().getItemCount());

        // The second icon is the mou_mou brand, whose link ends in that brand code.
        icons.getChildAt(1).findViewById(R.id.imageview_preTakeaway_brand).performClick();
        String link = server.baseUrl() + "/pages/takeaway.html#mou_mou";
        // The link opens as a VIEW intent started from the application context.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        // The count goes out in the background, so the test waits until the server has received
        // exactly one.
        waitFor("BrandLinkCount", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("BrandLinkCount") == 1;
            }
        });
        assertEquals(link, server.lastParams("BrandLinkCount").get("Link"));
        assertEquals("tc", server.lastParams("BrandLinkCount").get("lang"));
        assertEquals("android", server.lastParams("BrandLinkCount").get("Device"));
    }
}
