/*
 * Opens the privilege page from the menu button and checks that its WebView loaded the page for
 * the stored language, "tc", from the test server.
 */
package com.fenletor.kabu.privilege;

import android.webkit.WebView;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member privilege page from the menu's privilege button. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeFragmentTest extends AppTestBase {

    @Test
    public void privilegeButtonLoadsThePageOfTheStoredLanguage() {
        final MainActivity main = launchToMain();
        main.findViewById(R.id.btn_menu_privilege).performClick();
        waitFor("the privilege page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof PrivilegeFragment;
            }
        });
        WebView page = (WebView) main.findViewById(R.id.webview);
        // The file name carries the stored language as a suffix.
        assertEquals(server.baseUrl() + "/pages/privilege_tc.html", shadowOf(page).getLastLoadedUrl());
    }
}
