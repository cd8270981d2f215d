package com.fenletor.kabu.brand;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.HomeBtnData;
import com.fenletor.kabu.restful_web_api.models.label_v2.Label;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The brand screens' tests: the launch chain stores the data, then DynamicBrandActivity starts
 * with "arg_brand_code" as Home's brand strip starts it, and its grid buttons are tapped.
 */
public abstract class BrandTestBase extends AppTestBase {

    @Before
    public void releaseNewsButton() {
        // the news buttons' guard is process-wide; a screen left open by another test keeps it set
        UpperRightCornerNewsButtonSingleton.getInstance().resetButton();
    }

    /** The intent BottomBrandsLogoBarAnotherVersion sends for a tap on the brand's logo. */
    protected static Intent brandIntent(String brandCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicBrandActivity.class);
        intent.putExtra("arg_brand_code", brandCode);
        return intent;
    }

    /** Runs the launch chain, then opens the brand's screen as the brand strip does. */
    protected DynamicBrandActivity openBrand(String brandCode) {
        launch();
        return showBrand(brandCode);
    }

    /**
     * Runs the launch chain to Home; MainActivity then goes to the background, as under the
     * brand's screens (Home pauses, and with it the brand strip's scrolling).
     */
    protected void launch() {
        MainActivity main = launchToMain();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    }

    /** Opens the brand's screen on the data stored already. */
    protected DynamicBrandActivity showBrand(String brandCode) {
        DynamicBrandActivity activity = Robolectric.buildActivity(DynamicBrandActivity.class, brandIntent(brandCode)).setup().get();
        idle(100);
        return activity;
    }

    protected static Label label() {
        LabelContainer labels = (LabelContainer) new LabelContainerJsonStorage(RuntimeEnvironment.getApplication())
                .readJsonStringFromFile().getObjectFromJson();
        return labels.getGetLabel().getLabel();
    }

    protected static BrandsListContainer.BrandsListC.BrandsC brand(String brandCode) {
        Brands brands = new Brands(RuntimeEnvironment.getApplication());
        return brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brands.getBrandPosition(brandCode));
    }

    /** The grid pages of the brand home, each with its buttons' titles. */
    protected static List<List<String>> buttonPages(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.pager_dynamic_brand_btn);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            List<String> titles = new ArrayList<>();
            for (int k = 0; k < grid.getAdapter().getCount(); k++) {
                titles.add(((HomeBtnData) grid.getAdapter().getItem(k)).title);
            }
            pages.add(titles);
        }
        return pages;
    }

    /** Taps the grid button with this title, on whichever page it is. */
    protected void tapButton(Activity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.pager_dynamic_brand_btn);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            for (int k = 0; k < grid.getAdapter().getCount(); k++) {
                if (title.equals(((HomeBtnData) grid.getAdapter().getItem(k)).title)) {
                    grid.performItemClick(grid.getChildAt(k), k, grid.getAdapter().getItemId(k));
                    idle(100);
                    return;
                }
            }
        }
        throw new AssertionError("no button " + title + " in " + buttonPages(activity));
    }

    /** The fragment the activity shows in R.id.flContent, once it is the given class. */
    protected <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> type) {
        waitFor(type.getSimpleName() + " in flContent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
                return type.isInstance(f) && f.getView() != null;
            }
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.flContent));
    }

    /** Lets the main looper run for ms milliseconds. */
    protected void idle(long ms) {
        final long end = System.currentTimeMillis() + ms;
        waitFor("time to pass", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    protected static boolean shows(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
