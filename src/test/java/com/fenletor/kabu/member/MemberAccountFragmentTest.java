/*
 * Tests the Account tab of the member page: the gold member's name, points and expiry, the card
 * flip between face and code, the card image chosen for each kind of member, the coupon list with
 * its status and brand filters, and the hidden coupons of an expired membership. Most tests log in
 * from Home and read views of the tab that accountTab returns. assertFace instead reuses one
 * MainActivity, keeps a different login each time and pops back to Home between members, leaving
 * the pager titles in the tabs field. Image checks use Robolectric shadow drawables, which report
 * the resource each drawable was created from.
 */
package com.fenletor.kabu.member;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.main.MemberMainFragment;
import com.fenletor.kabu.member.others.CheckUserExpiryDate;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member page's Account tab: the card, its face per tier, the e-coupons and the expiry rule. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountFragmentTest extends MemberTestBase {

    @Test
    public void memberPageShowsTheCardAndCouponsAndFlipsToTheCardCode() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        ViewPager pager = (ViewPager) shows(main, MemberMainFragment.class).getView().findViewById(R.id.viewpager);
        // A full member page has three tabs in this order: account, bonus points, summary.
        assertEquals(Arrays.asList(label("apps.text.account"), label("apps.text.bonuspoint"), label("apps.text.summary")), titles(pager));
        View account = accountTab(main).getView();
        assertEquals("Chan Siu Ming", text(account, R.id.username_member_account_page));
        assertEquals("陳小明", text(account, R.id.second_username_member_account_page));
        assertEquals(label("apps.text.bonuspoint") + ": 1225", text(account, R.id.coupons_points_member_account_page));
        // The expected expiry is 400 days after today in the Asia/Hong_Kong zone, formatted
        // dd/MM/yyyy. The gold account must therefore expire exactly that far out in that zone.
        String expiry = LocalDate.now(ZoneId.of("Asia/Hong_Kong")).plusDays(400).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals("EXP: " + expiry, text(account, R.id.expiry_date_member_account_page));
        ListView list = (ListView) account.findViewById(R.id.member_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Three rows hold the six coupons checked in the next test, since the list puts two
        // coupons in each row.
        assertEquals(3, list.getAdapter().getCount());

        // After a tap and 1000 ms of idle, the front has X scale 0 and the code view X scale 1, so
        // the flip animates X scale and finishes within that time. A second tap turns the card
        // back.
        account.findViewById(R.id.flipImageFront).performClick();
        idle(1000);
        assertEquals(0f, account.findViewById(R.id.flipImageFront).getScaleX(), 0f);
        assertEquals(1f, account.findViewById(R.id.member_card_code_member_account_page).getScaleX(), 0f);
        // The card code shows the member number itself.
        assertEquals(GOLD, text(account, R.id.member_card_code_member_account_page));
        account.findViewById(R.id.flipImageFront).performClick();
        idle(1000);
        assertEquals(1f, account.findViewById(R.id.flipImageFront).getScaleX(), 0f);
        assertEquals(0f, account.findViewById(R.id.member_card_code_member_account_page).getScaleX(), 0f);
    }

    @Test
    public void cardFaceAndTabsFollowTheMembersTier() throws Exception {
        // One MainActivity is shared by all the assertFace calls below. Each call leaves it on
        // Home for the next one.
        MainActivity main = launchToMain();
        assertFace(main, GOLD, GOLD_PASSWORD, R.drawable.kabucard_gold);
        // tabs holds the gold member's titles here, read before the next assertFace call replaces
        // them.
        assertEquals(3, tabs.size());
        assertFace(main, SILVER, SILVER_PASSWORD, R.drawable.kabucard_sliver);
        assertFace(main, "61000003", "boss2024", R.drawable.kabucard_gold);
        // Expected faces: the expired member gets kabucard_sliver_old, and the Facebook member
        // gets kabucard_gold_old.
        assertFace(main, EXPIRED, EXPIRED_PASSWORD, R.drawable.kabucard_sliver_old);
        assertFace(main, FACEBOOK_MEMBER, "fbgold15", R.drawable.kabucard_gold_old);
        View staff = assertFace(main, "61000007", "staff001", R.drawable.kabucard_staff_front);
        // The staff card shows the staff-number label followed by the number, and leaves the card
        // code text empty.
        assertEquals(label("apps.text.staff.no") + "61000007", text(staff, R.id.staff_no_member_account_page));
        assertEquals("", text(staff, R.id.member_card_code_member_account_page));
        assertFace(main, "61000008", "staffd01", R.drawable.kabucard_dependant_pass_front);
        View consumvo = assertFace(main, CONSUMVO, CONSUMVO_PASSWORD, R.drawable.kabucard_consumvo);
        // This member's card hides the points line, and the last tabs show a page with only the
        // Account tab.
        assertEquals(View.GONE, consumvo.findViewById(R.id.coupons_points_member_account_page).getVisibility());
        assertEquals(Arrays.asList(label("apps.text.account")), tabs);
    }

    @Test
    public void couponsShowTheirStatusAndFilterByStatusAndBrand() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        View account = accountTab(main).getView();
        ListView list = (ListView) account.findViewById(R.id.member_listview);
        // Unfiltered, the list shows the unstamped coupons first, then the redeemed one, then the
        // two expired ones. The suffixes come from coupon() reading each stamp.
        assertEquals(Arrays.asList("特選牛肉拼盤減$50", "免費汽水一杯", "生日$100優惠券", "三文魚刺身$18 redeemed",
                "免費甜品一客 expired", "免費溏心蛋一隻 expired"), coupons(list));

        // Status positions as the results show: 1 gives the unstamped coupons, 2 the redeemed one
        // and 3 the expired ones.
        filter(account, R.id.category_box_member_account_page, 1);
        assertEquals(Arrays.asList("特選牛肉拼盤減$50", "免費汽水一杯", "生日$100優惠券"), coupons(list));
        filter(account, R.id.category_box_member_account_page, 2);
        assertEquals(Arrays.asList("三文魚刺身$18 redeemed"), coupons(list));
        filter(account, R.id.category_box_member_account_page, 3);
        assertEquals(Arrays.asList("免費甜品一客 expired", "免費溏心蛋一隻 expired"), coupons(list));
        // Brands: all, all-brand coupons, then the brands in order (On Yasai fifth).
        filter(account, R.id.brand_box_member_account_page, 5);
        // The brand filter combines with the status filter. Brand 5 together with status 3 leaves
        // one expired coupon.
        assertEquals(Arrays.asList("免費甜品一客 expired"), coupons(list));
        // This brand's cell text is 0xFF3B1F07, while the all-brand coupon below is white, so the
        // text colour follows the coupon's brand.
        assertEquals(0xFF3B1F07, ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.text_v_left2_member_account_coupon_cell_page)).getCurrentTextColor());
        filter(account, R.id.category_box_member_account_page, 0);
        // Status 0 drops the status filter, but brand 5 still applies, so the same single coupon
        // remains.
        assertEquals(Arrays.asList("免費甜品一客 expired"), coupons(list));
        filter(account, R.id.brand_box_member_account_page, 1);
        // Brand 1 selects the all-brand coupons, and only the birthday coupon is one of them.
        assertEquals(Arrays.asList("生日$100優惠券"), coupons(list));
        assertEquals(0xFFFFFFFF, ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.text_v_left2_member_account_coupon_cell_page)).getCurrentTextColor());
    }

    @Test
    public void anExpiredMembershipHidesTheCoupons() {
        MainActivity main = logInFromHome(EXPIRED, EXPIRED_PASSWORD);
        View account = accountTab(main).getView();
        // For an expired membership the coupon list is GONE, and the message view takes its place
        // with the expiry alert label.
        assertEquals(View.GONE, account.findViewById(R.id.member_listview).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.expiry_and_show_user_message_tv).getVisibility());
        assertEquals(label("apps.text.AlertUserAccountExpiry"), text(account, R.id.expiry_and_show_user_message_tv));
    }

    @Test
    public void theExpiryDayStillCounts() {
        Context context = RuntimeEnvironment.getApplication();
        Member member = new Member();
        // LocalDate.toString writes the date as yyyy-MM-dd in the default zone. An expiry of today
        // gives false, which means not expired yet.
        member.setExpiryDate(LocalDate.now().toString());
        // Each write replaces the stored member before a new CheckUserExpiryDate reads it again.
        new MemberJsonStorage(context, member).convertObjectToJsonString().writeJsonStringToFile();
        assertFalse(new CheckUserExpiryDate(context).checkWhetherDateExpiry().getResult());
        member.setExpiryDate(LocalDate.now().minusDays(1).toString());
        new MemberJsonStorage(context, member).convertObjectToJsonString().writeJsonStringToFile();
        // Yesterday's date is the first one that counts as expired. Tomorrow's date below is still
        // valid.
        assertTrue(new CheckUserExpiryDate(context).checkWhetherDateExpiry().getResult());
        member.setExpiryDate(LocalDate.now().plusDays(1).toString());
        new MemberJsonStorage(context, member).convertObjectToJsonString().writeJsonStringToFile();
        assertFalse(new CheckUserExpiryDate(context).checkWhetherDateExpiry().getResult());
    }

    /** The tab titles of the member page assertFace opened last. */
    private List<String> tabs;

    /** Opens the member page of this member from Home and checks its card face; back to Home after. */
    private View assertFace(MainActivity main, String number, String password, int face) throws Exception {
        // The login is kept before the tap, so Home's button 0 goes straight to the member page
        // that accountTab then reads.
        keepLoginOf(number, password);
        tapHomeButton(main, 0);
        View account = accountTab(main).getView();
        Drawable front = ((ImageView) account.findViewById(R.id.flipImageFront)).getDrawable();
        // The member number is the failure message, so a wrong face names the account that failed.
        assertEquals(number, face, shadowOf(front).getCreatedFromResId());
        tabs = titles((ViewPager) shows(main, MemberMainFragment.class).getView().findViewById(R.id.viewpager));
        // Popping the back stack and waiting for HomeFragment puts the next assertFace call back
        // on Home.
        main.getSupportFragmentManager().popBackStack();
        shows(main, HomeFragment.class);
        // The returned view is the tab as it was last shown, so callers can still read its texts
        // after the pop.
        return account;
    }

    /** Taps a filter box and picks the entry at position in its dialog. */
    private void filter(View account, int boxId, int position) {
        account.findViewById(boxId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) dialog.findViewById(R.id.address_drop_down_item_list_view);
        // The pick clicks the view that the dialog's adapter builds for that position. The dialog
        // must be closed afterwards.
        choices.getAdapter().getView(position, null, choices).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The coupons of the list, two to a row, each as its name and its stamp. */
    private static List<String> coupons(ListView list) {
        List<String> coupons = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int row = 0; row < adapter.getCount(); row++) {
            // Passing a null convertView builds a fresh cell for each row, so no row reuses
            // another row's values.
            View cell = adapter.getView(row, null, list);
            coupons.add(coupon(cell, R.id.text_v_left2_member_account_coupon_cell_page, R.id.leftCropImageView));
            // The right half is visible only when the row holds a second coupon, so an odd count
            // leaves the last row with one.
            if (cell.findViewById(R.id.rightView).getVisibility() == View.VISIBLE) {
                coupons.add(coupon(cell, R.id.text_v_right2_member_account_coupon_cell_page, R.id.rightCropImageView));
            }
        }
        return coupons;
    }

    private static String coupon(View cell, int nameId, int stampId) {
        Drawable stamp = ((ImageView) cell.findViewById(stampId)).getDrawable();
        String name = ((TextView) cell.findViewById(nameId)).getText().toString();
        // A coupon without a stamp drawable is listed by its name alone.
        if (stamp == null) {
            return name;
        }
        int res = shadowOf(stamp).getCreatedFromResId();
        // Any stamp other than redeemed or expired becomes " ?", so an unexpected stamp fails the
        // list comparison.
        return name + (res == R.drawable.img_redeemed ? " redeemed" : res == R.drawable.img_expired ? " expired" : " ?");
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The titles come from the pager adapter's getPageTitle for each position, in order.
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }
}
