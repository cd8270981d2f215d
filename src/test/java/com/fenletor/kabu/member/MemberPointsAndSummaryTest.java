/*
 * Reads the member page's Bonus points and Summary tabs after a login and compares header texts
 * and list rows with expected values. openTab selects a ViewPager page and waits until its
 * fragment has a view. rows then turns each list row into a "first | second | third" string by
 * asking the list's wrapped adapter for a fresh view of that row. Expected dates are offsets from
 * today in the Asia/Hong_Kong zone. They use ISO form for list rows and dd/MM/yyyy for expiry
 * texts.
 */
package com.fenletor.kabu.member;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.main.MemberMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The member page's Bonus points and Summary tabs, from the member's transactions. */
@RunWith(RobolectricTestRunner.class)
public class MemberPointsAndSummaryTest extends MemberTestBase {

    /**
     * A fixed zone keeps TODAY independent of the machine's default zone; near midnight another
     * zone would shift every expected date by a day.
     */
    private static final LocalDate TODAY = LocalDate.now(ZoneId.of("Asia/Hong_Kong"));

    @Test
    public void bonusPointsShowTheBalancesAndTheEarnAndSpendRows() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        // Pager index 1 is Bonus points, index 2 is Summary.
        View bonus = openTab(main, 1, MemberBonusPointFragment.class);
        String expires = DataCollectionHelper.getLabel("apps.text.expirydate") + ": ";
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.header_member_total_point_view).getVisibility());
        // The total 1,225 is old 320 plus current 905, shown with a thousands separator.
        assertEquals("1,225", text(bonus, R.id.header_member_total_point));
        assertEquals("320", text(bonus, R.id.header_member_old_point));
        assertEquals("905", text(bonus, R.id.header_member_current_point));
        assertEquals(expires + shown(TODAY.plusDays(90)), text(bonus, R.id.header_member_old_expiry_date));
        assertEquals(expires + shown(TODAY.plusDays(400)), text(bonus, R.id.header_member_current_expiry_date));
        // Each row is date | spent | earned; the 40-day row's earned column has a second line with
        // the birthday bonus label.
        assertEquals(Arrays.asList(
                day(2) + " | - | 125pts",
                day(9) + " | 300pts | -",
                day(16) + " | - | 86pts",
                day(40) + " | - | 200pts\n" + DataCollectionHelper.getLabel("apps.text.BirthdayMonthBonus"),
                day(55) + " | - | 214pts"),
                rows(bonus, R.id.date_tv_in_bonus_point_page, R.id.send_points_tv, R.id.earn_points_tv));
    }

    @Test
    public void summaryShowsTheSpendingInTheAppsLanguageAndTheBarAgainstTheTiersBalance() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        final View summary = openTab(main, 2, MemberSummaryFragment.class);
        assertEquals(Arrays.asList(
                day(2) + " | Gyu Kaku 灣仔 | $1250.00",
                day(16) + " | Mou Mou 旺角 | $860.00",
                day(55) + " | Sushi Dai 中環 | $2140.00"),
                rows(summary, R.id.date_summery_page, R.id.shop_summary_page, R.id.spends_summary_page));
        // 1250 + 860 + 2140 = 4250, shown with a separator and two decimals.
        assertEquals("$ 4,250.00", text(summary, R.id.total_spending_amount_on_summary_page));
        assertEquals("$8000", text(summary, R.id.textview_member_summary_balance));
        assertEquals(DataCollectionHelper.getLabel("apps.text.expirydate") + ": " + shown(TODAY.plusDays(400)), text(summary, R.id.tv01));
        // Widths stay zero until a layout pass, and the bar's width depends on measured widths, so
        // both must be positive first.
        waitFor("the bar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return summary.findViewById(R.id.location_box_summary_page).getWidth() > 0
                        && summary.findViewById(R.id.red_bar_member_summary_page).getWidth() > 0;
            }
        });
        // Track is the box width minus half of each end marker, e.g. box 1000 with markers 40 and
        // 60 gives 1000 - 20 - 30 = 950.
        int track = summary.findViewById(R.id.location_box_summary_page).getWidth()
                - summary.findViewById(R.id.location_two_member_summary_page).getWidth() / 2
                - summary.findViewById(R.id.location_member_summary_page).getWidth() / 2;
        // Multiplying before dividing keeps integer precision: 950 * 4250 / 8000 = 504 (504.69
        // truncated).
        assertEquals(track * 4250 / 8000, summary.findViewById(R.id.red_bar_member_summary_page).getLayoutParams().width);
    }

    @Test
    public void withoutLastYearsPointsOnlyTheTotalShowsAndSilverHasItsOwnBalance() throws Exception {
        // A stored login lets Home's Member button (index 0) open the member page directly,
        // without LoginActivity.
        MainActivity main = launchToMain();
        keepLoginOf(SILVER, SILVER_PASSWORD);
        tapHomeButton(main, 0);
        View bonus = openTab(main, 1, MemberBonusPointFragment.class);
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.header_member_current_point_view).getVisibility());
        // With no old points the current-only view shows, and the total view is INVISIBLE, so it
        // keeps its space.
        assertEquals(View.INVISIBLE, bonus.findViewById(R.id.header_member_total_point_view).getVisibility());
        assertEquals("220", text(bonus, R.id.header_member_current_total_point));
        View summary = openTab(main, 2, MemberSummaryFragment.class);
        // Silver's tier balance differs from gold's $8000.
        assertEquals("$3000", text(summary, R.id.textview_member_summary_balance));
        assertEquals("$ 708.00", text(summary, R.id.total_spending_amount_on_summary_page));
    }

    /** Selects the tab at index of the member page and returns its view once it shows. */
    private View openTab(MainActivity main, int index, final Class<? extends Fragment> type) {
        final MemberMainFragment page = shows(main, MemberMainFragment.class);
        ((ViewPager) page.getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // tab returns null until the pager has added the fragment, and getView is null
                // until its view exists, so both are checked.
                return tab(page, type) != null && tab(page, type).getView() != null;
            }
        });
        return tab(page, type).getView();
    }

    /** The list's rows, each as its three columns. */
    private static List<String> rows(View tab, int first, int second, int third) {
        ListView list = (ListView) tab.findViewById(R.id.list);
        // The cast assumes the list has a header or footer. Unwrapping drops header rows, so index
        // 0 is the first data row.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so rows are read without the
            // list being laid out.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, first) + " | " + text(row, second) + " | " + text(row, third));
        }
        return rows;
    }

    private static String day(int daysAgo) {
        // LocalDate.toString gives ISO yyyy-MM-dd, the form the list rows use.
        return TODAY.minusDays(daysAgo).toString();
    }

    private static String shown(LocalDate date) {
        // Day and month with leading zeros and a four-digit year, as the expiry texts show.
        return date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
