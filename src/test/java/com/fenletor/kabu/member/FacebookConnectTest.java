/*
 * Tests the Facebook button on the member page's Account tab after a login from Home. The first
 * test first frees the test Facebook account by calling disconnectWithFacebook with the Facebook
 * member's token, then connects it to the gold member. The second leaves the account linked to
 * that other member and expects a refusal. Both tests judge the outcome by the button's label and
 * enabled state, the alert text and the Facebook ID kept in the stored member.
 */
package com.fenletor.kabu.member;

import android.view.View;
import android.widget.Button;

import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Connecting Facebook from the member page's Account tab. */
@RunWith(RobolectricTestRunner.class)
public class FacebookConnectTest extends MemberTestBase {

    @Test
    public void connectingLinksTheAccountAndTheButtonShowsIt() throws Exception {
        // The member who had this Facebook account gives up the link elsewhere first.
        new WebAPI().getService().disconnectWithFacebook(FACEBOOK_MEMBER_TOKEN, "en").execute();
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        View account = accountTab(main).getView();
        Button button = (Button) account.findViewById(R.id.btnFaceBook);
        // While unconnected, the label is the two not-connected labels joined by a space, and the
        // button can be tapped.
        assertEquals(label("apps.text.fbnotconnect") + " " + label("apps.text.fbnotconnect2"), button.getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        acknowledge(label("apps.text.facebook_connect.success"));
        assertEquals("1000000000001", server.lastParams("ConnectWithFacebook").get("FacebookID"));
        assertEquals("1000000000001", new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson().getStrFacebookId());
        // After a successful connect the label changes to connected and the button is disabled, so
        // the link cannot be made twice from here.
        assertEquals(label("apps.text.fbconnected"), button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void anAccountLinkedToAnotherMemberIsRefused() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        Button button = (Button) accountTab(main).getView().findViewById(R.id.btnFaceBook);
        button.performClick();
        acknowledge(label("apps.text.facebook_connect.fail.connected_already"));
        // After a refusal the stored member keeps an empty Facebook ID and the button stays
        // enabled for another try.
        assertEquals("", new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson().getStrFacebookId());
        assertTrue(button.isEnabled());
    }
}
