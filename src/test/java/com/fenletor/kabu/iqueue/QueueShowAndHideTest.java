package com.fenletor.kabu.iqueue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.fenletor.kabu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Which queue rows, separators and ticket buttons QueueShowAndHide shows on the i-Queue page for
 * each combination of groups, given as loadPeriod gives it: the digits A B C S of each panel
 * (1 where the group has an entry), read as a decimal number.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueShowAndHideTest {

    private static final int[] FIRST_ROWS = {R.id.queue01_iqueue_page, R.id.queue02_iqueue_page,
            R.id.queue03_iqueue_page, R.id.queue04_iqueue_page};
    private static final int[] FIRST_SEPARATORS = {R.id.queue01_separator_iqueue_page,
            R.id.queue02_separator_iqueue_page, R.id.queue03_separator_iqueue_page};
    private static final int[] SECOND_ROWS = {R.id.queue05_iqueue_page, R.id.queue06_iqueue_page,
            R.id.queue07_iqueue_page, R.id.queue08_iqueue_page};
    private static final int[] SECOND_SEPARATORS = {R.id.queue05_separator_iqueue_page,
            R.id.queue06_separator_iqueue_page, R.id.queue07_separator_iqueue_page};

    @Test
    public void showsTheRowsOfTheGroupsPresent() {
        View page = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.iqueue, null);
        for (int combination = 0; combination < 16; combination++) {
            String digits = flags(combination);
            String otherDigits = flags(15 - combination);
            int value = Integer.parseInt(digits);
            int other = Integer.parseInt(otherDigits);

            QueueShowAndHide first = new QueueShowAndHide(page, value, other);
            first.showPanel();
            assertPanel(page, digits, FIRST_ROWS, FIRST_SEPARATORS);
            assertPanel(page, otherDigits, SECOND_ROWS, SECOND_SEPARATORS);
            assertEquals(digits, digits.endsWith("1") || otherDigits.endsWith("1"), first.isFastTicketNeedShow());
            assertEquals(digits, true, first.isToShowNormalTicketButton());

            QueueShowAndHide second = new QueueShowAndHide(page, 0, value);
            second.showPanel();
            assertPanel(page, "0000", FIRST_ROWS, FIRST_SEPARATORS);
            assertPanel(page, digits, SECOND_ROWS, SECOND_SEPARATORS);
            assertEquals(digits, digits.endsWith("1"), second.isFastTicketNeedShow());
            assertEquals(digits, value != 0, second.isToShowNormalTicketButton());
        }
    }

    /** The four digits of combination in binary, e.g. "0111" for 7. */
    private static String flags(int combination) {
        return String.format("%4s", Integer.toBinaryString(combination)).replace(' ', '0');
    }

    /** Row k shows when digit k is 1; its separator when a later row of the panel shows too. */
    private static void assertPanel(View page, String digits, int[] rows, int[] separators) {
        for (int k = 0; k < 4; k++) {
            boolean shown = digits.charAt(k) == '1';
            assertEquals(digits + " row " + (k + 1), shown ? View.VISIBLE : View.GONE,
                    page.findViewById(rows[k]).getVisibility());
            if (k < 3) {
                boolean later = digits.substring(k + 1).contains("1");
                assertEquals(digits + " separator " + (k + 1), shown && later ? View.VISIBLE : View.GONE,
                        page.findViewById(separators[k]).getVisibility());
            }
        }
    }
}
