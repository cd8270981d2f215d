/*
 * Turns two panel codes into the visibility of eight queue rows, their separators, and the ticket
 * controls. The constructor stores a root view and two codes, then looks up every needed view
 * under that root at once, so later calls work on cached views. showPanel reads each code as four
 * decimal-digit flags and passes it to one of sixteen private setters per panel. Each setter sets
 * all seven views of its panel: the first code drives rows one to four and the second rows five to
 * eight. isFastTicketNeedShow and isToShowNormalTicketButton derive booleans from the same codes,
 * and showFastTicketBtn, showTicketBtn and showSpace take such booleans to show or hide their
 * views.
 */
package com.fenletor.kabu.iqueue;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenletor.kabu.R;

/**
 * Shows or hides the queue rows, their separators and the ticket buttons
 * of the two reception panels, according to the value of each panel.
 */
public class QueueShowAndHide
{
    /**
     * Root under which init looks up every view; nothing else in the class reads it.
     */
    private View rootView;

    /**
     * Rows one to four belong to the first panel and rows five to eight to the second; every
     * setter of a panel sets all four of its containers.
     */
    private View row01Container;
    private View row02Container;
    private View row03Container;
    private View row04Container;
    private View row05Container;
    private View row06Container;
    private View row07Container;
    private View row08Container;

    /**
     * Separators exist only under rows one to three and five to seven; rows four and eight, the
     * last of each panel, have no separator field.
     */
    private View row01Separator;
    private View row02Separator;
    private View row03Separator;
    private View row05Separator;
    private View row06Separator;
    private View row07Separator;

    /**
     * Set once in the constructor and never changed, so repeated calls to showPanel or the
     * decision methods give the same result; each is read as four decimal digits of 0 or 1, e.g.
     * 1101 for rows one, two and four.
     */
    private int firstPanelValue;
    private int secondPanelValue;

    private Button ticketBtn;
    private Button fastTicketBtn;

    /**
     * Container around the fast ticket button; showFastTicketBtn toggles this container rather
     * than a button.
     */
    private View fastTicketBtnContainer;
    private TextView fastTicketIndicatorTxt;

    /**
     * Spacers beside the ticket buttons; showSpace always gives both the same visibility.
     */
    private View leftSideSpace;
    private View rightSideSpace;

    /**
     * All lookups run here through init, so each public method may be called right after
     * construction; a view id missing under v makes findViewById return null, and the first
     * setVisibility on that field then throws NullPointerException.
     */
    public QueueShowAndHide(View v, int value1, int value2)
    {
        rootView = v;
        firstPanelValue = value1;
        secondPanelValue = value2;

        init();
    }

    private void init()
    {
        // Each row's separator is looked up next to its container; rows four and eight get only a
        // container.
        row01Container = rootView.findViewById(R.id.queue01_iqueue_page);
        row01Separator = rootView.findViewById(R.id.queue01_separator_iqueue_page);
        row02Container = rootView.findViewById(R.id.queue02_iqueue_page);
        row02Separator = rootView.findViewById(R.id.queue02_separator_iqueue_page);
        row03Container = rootView.findViewById(R.id.queue03_iqueue_page);
        row03Separator = rootView.findViewById(R.id.queue03_separator_iqueue_page);
        row04Container = rootView.findViewById(R.id.queue04_iqueue_page);

        row05Container = rootView.findViewById(R.id.queue05_iqueue_page);
        row05Separator = rootView.findViewById(R.id.queue05_separator_iqueue_page);
        row06Container = rootView.findViewById(R.id.queue06_iqueue_page);
        row06Separator = rootView.findViewById(R.id.queue06_separator_iqueue_page);
        row07Container = rootView.findViewById(R.id.queue07_iqueue_page);
        row07Separator = rootView.findViewById(R.id.queue07_separator_iqueue_page);
        row08Container = rootView.findViewById(R.id.queue08_iqueue_page);


        ticketBtn = rootView.findViewById(R.id.ticketBtn);

        // fast ticket part
        fastTicketBtnContainer = rootView.findViewById(R.id.fast_ticket_button_container_for_iqueue);

        leftSideSpace = rootView.findViewById(R.id.ticket_button_space_1_iqueue_page);
        rightSideSpace = rootView.findViewById(R.id.ticket_button_space_2_iqueue_page);


        // Writes both codes to the debug log, so the combination later used by showPanel can be
        // seen in logcat.
        Log.d("secondPanelValue", String.valueOf(secondPanelValue));
        Log.d("firstPanelValue", String.valueOf(firstPanelValue));
    }

    /**
     * The two switches are independent: the first never touches rows five to eight and the second
     * never touches rows one to four, so an unmatched code for one panel leaves the other panel's
     * layout correct.
     */
    public void showPanel()
    {
        // Each panel value encodes four on/off flags for its rows as decimal digits, with the
        // leftmost flag for the top row: 1010 shows rows one and three, and 11 (0011) shows rows
        // three and four. Any other value matches no case and leaves rows one to four as they were.
        switch (firstPanelValue)
        {
            // Zero hides every row and separator of the first panel instead of leaving the
            // layout's defaults.
            case 0:
                hideAllForFirstPanel();
                break;

            case 1:
                showFourOnly();
                break;

            case 10:
                showThreeOnly();
                break;

            case 11:
                showThreeFourOnly();
                break;

            case 100:
                showTwoOnly();
                break;

            case 101:
                showTwoFourOnly();
                break;

            case 110:
                showTwoThreeOnly();
                break;

            case 111:
                showTwoThreeFourOnly();
                break;

            case 1000:
                showOneOnly();
                break;

            case 1001:
                showOneFourOnly();
                break;

            case 1010:
                showOneThreeOnly();
                break;

            case 1011:
                showOneThreeFourOnly();
                break;

            case 1100:
                showOneTwoOnly();
                break;

            case 1101:
                showOneTwoFourOnly();
                break;

            case 1110:
                showOneTwoThreeOnly();
                break;

            case 1111:
                showOneTwoThreeFour();
                break;
        }

        // The second code uses the same encoding for rows five to eight: 1 shows row eight only,
        // 1000 row five only, 110 rows six and seven. An unmatched value, such as 12 or a negative
        // number, leaves rows five to eight as they were.
        switch (secondPanelValue)
        {
            case 0:
                hideAllForSecondPanel();
                break;

            case 1:
                showEightOnly();
                break;

            case 10:
                showSevenOnly();
                break;

            case 11:
                showSevenEightOnly();
                break;

            case 100:
                showSixOnly();
                break;

            case 101:
                showSixEightOnly();
                break;

            case 110:
                showSixSevenOnly();
                break;

            case 111:
                showSixSevenEightOnly();
                break;

            case 1000:
                showFiveOnly();
                break;

            case 1001:
                showFiveEightOnly();
                break;

            case 1010:
                showFiveSevenOnly();
                break;

            case 1011:
                showFiveSevenEightOnly();
                break;

            case 1100:
                showFiveSixOnly();
                break;

            case 1101:
                showFiveSixEightOnly();
                break;

            case 1110:
                showFiveSixSevenOnly();
                break;

            case 1111:
                showFiveSixSevenEight();
                break;

        }
    }

    /**
     * The last row of a panel is its rightmost digit, so the result is true when row four or row
     * eight would be shown.
     */
    public boolean isFastTicketNeedShow()
    {
        // The eight listed values are exactly the valid codes whose last digit is 1; a value such
        // as 21, which showPanel also ignores, does not count.
        boolean firstPanelNeedFastTicket = false;

        // the last slot of the first panel is in use
        if (firstPanelValue == 1 || firstPanelValue == 11 || firstPanelValue == 101 ||  firstPanelValue == 111 ||
                firstPanelValue == 1001 || firstPanelValue == 1011 || firstPanelValue == 1101||  firstPanelValue == 1111)
        {
            firstPanelNeedFastTicket = true;
        }

        boolean secondPanelNeedFastTicket = false;

        // the last slot of the second panel is in use
        if (secondPanelValue == 1 || secondPanelValue == 11 || secondPanelValue == 101 ||  secondPanelValue == 111 ||
                secondPanelValue == 1001 || secondPanelValue == 1011 || secondPanelValue == 1101||  secondPanelValue == 1111)
        {
            secondPanelNeedFastTicket = true;
        }

        // Example: 1010 and 1001 give false and true, so the result is true; 1110 and 0 give false
        // and false, so the result is false.
        return firstPanelNeedFastTicket == true ||
                secondPanelNeedFastTicket == true;

    }

    /**
     * False only when both codes are zero; any nonzero value, even one showPanel matches no case
     * for, such as 5, gives true. Example: 0 and 1000 give true.
     */
    public boolean isToShowNormalTicketButton()
    {
        if (firstPanelValue == 0 && secondPanelValue == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button also takes no layout space; true restores
     * VISIBLE.
     */
    public void showTicketBtn(boolean isShow)
    {
        if (isShow == true)
        {
            ticketBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            ticketBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Acts on the container, so everything inside it appears or vanishes together.
     */
    public void showFastTicketBtn(boolean isShow)
    {
        if (isShow == true)
        {
            fastTicketBtnContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            fastTicketBtnContainer.setVisibility(View.GONE);
        }
    }

    public void showSpace(boolean isShow)
    {
        if (isShow == true)
        {
            leftSideSpace.setVisibility(View.VISIBLE);
            rightSideSpace.setVisibility(View.VISIBLE);
        }
        else
        {
            leftSideSpace.setVisibility(View.GONE);
            rightSideSpace.setVisibility(View.GONE);
        }
    }


    /**
     * Used for code 0; sets all seven views of rows one to four to GONE, separators included.
     */
    private void hideAllForFirstPanel()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    /**
     * With one row shown there is no neighbour to separate from, so every separator of the panel,
     * including row one's, is GONE.
     */
    private void showOneOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    private void showTwoOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    private void showThreeOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    /**
     * Row four has no separator, so only its container turns VISIBLE.
     */
    private void showFourOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.VISIBLE);
    }

    /**
     * Rule kept by every multi-row setter: a shown row's separator is VISIBLE only when some lower
     * row of the same panel is also shown. Here row one's separator shows because row two follows,
     * and row two's is GONE because nothing below it is shown.
     */
    private void showOneTwoOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    /**
     * Code 1010: row one's separator shows because row three follows; row two is hidden with its
     * separator; row three's separator is GONE since row four is hidden.
     */
    private void showOneThreeOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    /**
     * Code 1001: row one's separator stays VISIBLE though rows two and three are hidden, so
     * exactly one separator lies between the two shown rows.
     */
    private void showOneFourOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.VISIBLE);
    }

    /**
     * Code 110: row two's separator shows because row three follows; row three's is GONE since row
     * four is hidden.
     */
    private void showTwoThreeOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.VISIBLE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    private void showTwoFourOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.VISIBLE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.VISIBLE);
    }

    /**
     * Code 11: row three's separator shows above row four; rows one and two and their separators
     * are hidden.
     */
    private void showThreeFourOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.VISIBLE);

        row04Container.setVisibility(View.VISIBLE);
    }

    private void showOneTwoThreeOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.VISIBLE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.GONE);
    }

    /**
     * Code 1101: separators of rows one and two show; row three's goes GONE with its row, and row
     * four needs none.
     */
    private void showOneTwoFourOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.VISIBLE);

        row03Container.setVisibility(View.GONE);
        row03Separator.setVisibility(View.GONE);

        row04Container.setVisibility(View.VISIBLE);
    }

    /**
     * Code 1011: separators of rows one and three show and row two's stays GONE with its row,
     * giving one separator between each pair of shown neighbours.
     */
    private void showOneThreeFourOnly()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.GONE);
        row02Separator.setVisibility(View.GONE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.VISIBLE);

        row04Container.setVisibility(View.VISIBLE);
    }

    private void showTwoThreeFourOnly()
    {
        row01Container.setVisibility(View.GONE);
        row01Separator.setVisibility(View.GONE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.VISIBLE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.VISIBLE);

        row04Container.setVisibility(View.VISIBLE);
    }

    /**
     * Code 1111: all seven views of the first panel are visible.
     */
    private void showOneTwoThreeFour()
    {
        row01Container.setVisibility(View.VISIBLE);
        row01Separator.setVisibility(View.VISIBLE);

        row02Container.setVisibility(View.VISIBLE);
        row02Separator.setVisibility(View.VISIBLE);

        row03Container.setVisibility(View.VISIBLE);
        row03Separator.setVisibility(View.VISIBLE);

        row04Container.setVisibility(View.VISIBLE);
    }

    /**
     * second panel
     */

    private void hideAllForSecondPanel()
    {
        // Code 0 for the second panel; hides every row and separator of rows five to eight, like
        // hideAllForFirstPanel does for the first.
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    /**
     * Code 1000: row five is shown alone, so its separator stays GONE.
     */
    private void showFiveOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    private void showSixOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    private void showSevenOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    /**
     * Code 1, whose last digit also makes isFastTicketNeedShow return true.
     */
    private void showEightOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.VISIBLE);
    }

    /**
     * Same separator rule as the first panel: row five's separator shows only because row six
     * follows.
     */
    private void showFiveSixOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    private void showFiveSevenOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    /**
     * Code 1001: the separator under row five is the only one between rows five and eight.
     */
    private void showFiveEightOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.VISIBLE);
    }

    private void showSixSevenOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.VISIBLE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    private void showSixEightOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.VISIBLE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.VISIBLE);
    }

    /**
     * Code 11: row seven's separator shows above row eight.
     */
    private void showSevenEightOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.VISIBLE);

        row08Container.setVisibility(View.VISIBLE);
    }

    private void showFiveSixSevenOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.VISIBLE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.GONE);
    }

    /**
     * Code 1101: separators of rows five and six show; row seven's goes GONE with its row.
     */
    private void showFiveSixEightOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.VISIBLE);

        row07Container.setVisibility(View.GONE);
        row07Separator.setVisibility(View.GONE);

        row08Container.setVisibility(View.VISIBLE);
    }

    private void showFiveSevenEightOnly()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.GONE);
        row06Separator.setVisibility(View.GONE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.VISIBLE);

        row08Container.setVisibility(View.VISIBLE);
    }

    private void showSixSevenEightOnly()
    {
        row05Container.setVisibility(View.GONE);
        row05Separator.setVisibility(View.GONE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.VISIBLE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.VISIBLE);

        row08Container.setVisibility(View.VISIBLE);
    }

    /**
     * Code 1111: all seven views of the second panel are visible.
     */
    private void showFiveSixSevenEight()
    {
        row05Container.setVisibility(View.VISIBLE);
        row05Separator.setVisibility(View.VISIBLE);

        row06Container.setVisibility(View.VISIBLE);
        row06Separator.setVisibility(View.VISIBLE);

        row07Container.setVisibility(View.VISIBLE);
        row07Separator.setVisibility(View.VISIBLE);

        row08Container.setVisibility(View.VISIBLE);
    }
}
