/*
 * Opens the terms screen from the menu's about button and checks that its body and title show the
 * labels DataCollectionHelper holds for the stored language.
 */
package com.fenletor.kabu.tnc;

import android.widget.TextView;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The T&C page from the menu's about button. */
@RunWith(RobolectricTestRunner.class)
public class TncFragmentTest extends AppTestBase {

    @Test
    public void aboutShowsTheTermsInTheStoredLanguage() {
        final MainActivity main = launchToMain();
        main.findViewById(R.id.btn_menu_about).performClick();
        // Polls flContent until it holds TncFragment, so the assertions below run only after the
        // terms screen has replaced the content.
        waitFor("the terms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof TncFragment;
            }
        });
        // The expected texts are looked up when the assertions run, so they match whatever
        // language the labels were loaded in.
        assertEquals(DataCollectionHelper.getLabel("apps.text.WordsOfTnc"), ((TextView) main.findViewById(R.id.about_content_about_page)).getText().toString());
        assertEquals(DataCollectionHelper.getLabel("apps.text.tnc"), ((TextView) main.findViewById(R.id.centerText)).getText().toString());
    }
}
