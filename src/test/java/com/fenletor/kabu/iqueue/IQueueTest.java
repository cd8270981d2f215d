/*
 * Exercises the i-Queue page inside MainActivity, reached from Home's grid: picking shops, taking
 * normal and fast-pass tickets, refusals, the ticket page's refresh, cancelling, one ticket per
 * brand, ticket history, last location and pull-to-refresh. Each test starts with openIQueue,
 * which sets the main field that page(), shop(), logIn and the fast-pass lookups read, so it has
 * to run before any other helper. The @Before step fixes the server's queue clock, and at() moves
 * it within a test. Helpers act as a user would: tap waits out the page's spacing between taps,
 * pickShop goes through the address dialog, and setPartySize and refreshTicket wait on the
 * server's request counters. The reading helpers look at the current flContent fragment or at the
 * latest dialog still showing.
 */
package com.fenletor.kabu.iqueue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.revise.ShopQueueInfoListContainerJsonStorage;
import com.fenletor.kabu.ticket_history.TicketHistoryPage;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The i-Queue jobs, from Home's i-Queue button in MainActivity against the stand-in server, whose
 * clock is set to a Wednesday noon in Hong Kong (the shops' opening hours are read from it).
 */
@RunWith(RobolectricTestRunner.class)
public class IQueueTest extends AppTestBase {

    /**
     * Serves both as the fixed clock's zone and as the zone at() uses to turn a local time into an
     * instant.
     */
    private static final ZoneId HONG_KONG = ZoneId.of("Asia/Hong_Kong");

    /**
     * Set by openIQueue; helpers that reach the screen or storage read it, so it is null until a
     * test has opened the page.
     */
    private MainActivity main;

    /**
     * Runs before each test so opening-hour checks see noon; at() can move the clock within a
     * test.
     */
    @Before
    public void setServerClock() {
        at("2030-06-12T12:30:00");
    }

    @Test
    public void takesANormalTicket() {
        openIQueue();
        pickShop("GK01");
        // Row 1 shows the queue's current number A012 and this device's would-be number A016, with
        // 12 tickets waiting over all rows.
        assertEquals("A012", rowText(1, R.id.txtCurrentNo));
        assertEquals("A016", rowText(1, R.id.txtYourNo));
        assertEquals("12", text(R.id.total_waiting_ticket_iqueue_page));

        // Choosing the all category in the period list shows every row, and row 5 then has its own
        // current number, A021.
        tap(R.id.period_iqueue_page);
        pickListRow(DataCollectionHelper.getLabel("apps.text.queue.category.all"));
        assertEquals(DataCollectionHelper.getLabel("apps.text.queue.category.all"), text(R.id.period_iqueue_page));
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.all_can_it_view_iqueue_page).getVisibility());
        assertEquals("A021", rowText(5, R.id.txtCurrentNo));

        tap(R.id.phone_box_iqueue_page);
        AlertDialog phone = (AlertDialog) latestDialog();
        findEditText(phone.getWindow().getDecorView()).setText("91234567");
        // The positive button copies the typed number into the page's phone field.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("91234567", text(R.id.phone_number_edit_view_iqueue_page));

        // A party of two gets A016; the before-you count 3 is A013, A014 and A015, between the
        // current A012 and this ticket, and pax is sent as the string 2.
        TicketReceivedFragment ticket = takeTicket(2, TicketReceivedFragment.class);
        assertEquals("A016", text(ticket, R.id.your_no_var_in_ticket_received_page_tv));
        assertEquals("A012", text(ticket, R.id.current_no_ticket_received_page_tv));
        assertEquals("3", text(ticket, R.id.textview_ticket_receive_page_beforeYouWaiting));
        assertEquals("2", server.lastParams("WebGo_QueuingRequestTicket").get("pax"));
    }

    @Test
    public void shopsThatCannotQueueNowSaySo() {
        openIQueue();
        pickShop("GK03");
        // A shop that only takes a mall queue gives a message, and no queue-info request is sent
        // for it.
        assertEquals(DataCollectionHelper.getLabel("apps.text.HasMallQueue"), dismissMessage());
        assertEquals(0, server.count("WebGo_QueuingGetShopsQueueInfo"));

        // Moving the clock to 03:00 puts the shop outside its opening hours, so it is refused with
        // the opening-hours message and the period shows the refer-to-hours label.
        at("2030-06-12T03:00:00");
        pickShop("GK01");
        assertEquals(DataCollectionHelper.getLabel("apps.text.NotOpeningHourMessage"), dismissMessage());
        assertEquals(DataCollectionHelper.getLabel("apps.text.PleaseReferToOpeningHours"), text(R.id.period_iqueue_page));
        // The refused pick leaves no shop selected, so the ticket button only shows a message and
        // no ticket request reaches the server.
        page().getView().findViewById(R.id.ticketBtn).performClick();
        assertEquals(DataCollectionHelper.getLabel("apps.text.ShopNotSelected"), dismissMessage());
        assertEquals(0, server.count("WebGo_QueuingRequestTicket"));
    }

    @Test
    public void refusedTicketShowsTheLabelOfItsCode() {
        openIQueue();
        // The right arrow moves the page on to the next brand, whose shop is picked next.
        tap(R.id.rightArrow);
        pickShop("MM01");
        // The server refuses this ticket; the app shows the label for status code 22 and stays on
        // the queue page.
        takeTicketExpectingNoPage(1);
        assertEquals(DataCollectionHelper.getLabel("apps.text.goqueue.status.code.22"), dismissMessage());
        assertTrue(page() instanceof IQueueFragment);
    }

    @Test
    public void goldMemberTakesAFastPass() {
        openIQueue();
        // Logging in before the shop is picked makes the page load that shop's rows for a gold
        // member.
        String token = logIn("61000001", "gold1234");
        tap(R.id.rightArrow);
        pickShop("MM01");
        // For the gold member row 1 is hidden, row 4 carries the fast-pass S numbers and the
        // fast-pass button is shown.
        assertEquals(View.GONE, page().getView().findViewById(R.id.queue01_iqueue_page).getVisibility());
        assertEquals("B022", rowText(2, R.id.txtCurrentNo));
        assertEquals("S001", rowText(4, R.id.txtCurrentNo));
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.fast_ticket_button_container_for_iqueue).getVisibility());

        FastPassArrangementFragment terms = openFastPassTerms();
        assertEquals(DataCollectionHelper.getLabel("apps.text.fastpass-tnc.confirm"),
                ((TextView) terms.getView().findViewById(R.id.button_fast_pass_arrangement_confirm)).getText().toString());
        terms.getView().findViewById(R.id.button_fast_pass_arrangement_confirm).performClick();
        // Confirming the terms opens the party-size picker, and a party of three is issued S002.
        FastRunTicketReceivedFragment ticket = setPartySize(3, FastRunTicketReceivedFragment.class);
        assertEquals("S002", text(ticket, R.id.your_no_var_in_ticket_received_page_tv));
        // The fast-pass request carries the token the login returned.
        assertEquals(token, server.lastParams("WebGo_QueuingRequestFastpass").get("token"));
    }

    @Test
    public void fastPassIsForGoldAndBossMembersOnly() {
        openIQueue();
        pickShop("GK01");
        tap(R.id.fast_ticket_button_for_iqueue);
        // Without a login the fast-pass button starts LoginActivity instead of opening the terms.
        nextStartedActivity(LoginActivity.class);

        logIn("61000002", "silver88");
        tap(R.id.fast_ticket_button_for_iqueue);
        // A silver member only gets the gold-only message, and no terms fragment is added.
        assertEquals(DataCollectionHelper.getLabel("apps.text.FastPassForKabuGoldMemberOnly"), dismissMessage());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FastPassArrangementFragment"));

        // A login stored while the member was gold: the server goes by what the token's member is now.
        KabuMemberLoginContainerJsonStorage stored = new KabuMemberLoginContainerJsonStorage(main);
        KabuMemberLoginContainer login = (KabuMemberLoginContainer) stored.readJsonStringFromFile().getObjectFromJson();
        login.getKabu_MemberLogin().getMember().setMemberCurrentType("gold");
        new KabuMemberLoginContainerJsonStorage(main, login).convertObjectToJsonString().writeJsonStringToFile();
        openFastPassTerms().getView().findViewById(R.id.button_fast_pass_arrangement_confirm).performClick();
        setPartySize(2, null);
        assertEquals(DataCollectionHelper.getLabel("apps.text.goqueue.status.code.33"), dismissMessage());
        assertTrue(page() instanceof IQueueFragment);

        logIn("61000003", "boss2024");
        // A boss member reaches the terms page.
        assertNotNull(openFastPassTerms());
    }

    @Test
    public void ticketPageFollowsTheTicket() {
        openIQueue();
        pickShop("GK01");
        final TicketReceivedFragment ticket = takeTicket(2, TicketReceivedFragment.class);
        // A fresh ticket shows the request-ticket status.
        assertEquals(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.requestTicket"),
                text(ticket, R.id.textview_ticket_receive_page_ticket_status));

        // callNext returns the number it called; with A013 current, A014 and A015 are before the
        // ticket, hence 2.
        assertEquals("A013", server.queues().callNext("GK01", "A"));
        refreshTicket(ticket);
        assertEquals("A013", text(ticket, R.id.current_no_ticket_received_page_tv));
        assertEquals("2", text(ticket, R.id.textview_ticket_receive_page_beforeYouWaiting));

        server.queues().callNext("GK01", "A");
        server.queues().callNext("GK01", "A");
        // Three more calls reach A016, this ticket: the status turns to called, the before-you
        // count shows -, and the call time ends with the fixed clock's 12:30:00.
        assertEquals("A016", server.queues().callNext("GK01", "A"));
        refreshTicket(ticket);
        assertEquals(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.callTicket"),
                text(ticket, R.id.textview_ticket_receive_page_ticket_status));
        assertEquals("A016", text(ticket, R.id.current_no_ticket_received_page_tv));
        assertEquals("-", text(ticket, R.id.textview_ticket_receive_page_beforeYouWaiting));
        assertTrue(text(ticket, R.id.get_ticket_your_call_time_ticket_received_page_tv).endsWith("12:30:00"));

        // Seating the ticket on the server turns the page's status to seated after the next
        // refresh.
        server.queues().seat("GK01", "A016");
        refreshTicket(ticket);
        assertEquals(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SeatedTicket"),
                text(ticket, R.id.textview_ticket_receive_page_ticket_status));
    }

    @Test
    public void cancelDeletesTheTicket() {
        openIQueue();
        pickShop("GK01");
        TicketReceivedFragment ticket = takeTicket(2, TicketReceivedFragment.class);
        ticket.getView().findViewById(R.id.cancel_button_ticket_received_page).performClick();
        // Cancel first asks for confirmation; only the positive button goes on to delete the
        // ticket.
        assertEquals(DataCollectionHelper.getLabel("apps.text.ticket.delete.msg"), waitForMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(DataCollectionHelper.getLabel("apps.text.TicketDeleted"), dismissMessage());
        waitForPage(IQueueFragment.class);

        tap(R.id.my_ticket_status_box_iqueue_page);
        TicketHistoryPage history = waitForPage(TicketHistoryPage.class);
        idle(100);
        // With the only ticket gone, the history page shows its get-a-ticket-first view.
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.please_get_a_ticket_first).getVisibility());
    }

    @Test
    public void oneTicketPerBrand() {
        openIQueue();
        pickShop("GK01");
        takeTicket(2, TicketReceivedFragment.class);
        main.onBackPressed();
        waitForPage(IQueueFragment.class);

        // Picking a shop of the brand dims and disables both ticket buttons; the ticket button's
        // own check, pressed as when the ticket came after the shop was picked, opens the ticket.
        pickShop("GK02");
        View ticketButton = page().getView().findViewById(R.id.ticketBtn);
        assertFalse(ticketButton.isEnabled());
        assertFalse(page().getView().findViewById(R.id.fast_ticket_button_for_iqueue).isEnabled());
        ticketButton.performClick();
        DuplicateTicketProcessFragment duplicate = waitForPage(DuplicateTicketProcessFragment.class);
        // The duplicate page shows the existing A016, and the request count staying at 1 shows
        // that no second ticket was asked for.
        assertEquals("A016", text(duplicate, R.id.your_no_var_in_ticket_received_page_tv));
        assertEquals(1, server.count("WebGo_QueuingRequestTicket"));

        main.onBackPressed();
        waitForPage(IQueueFragment.class);
        tap(R.id.rightArrow);
        // A shop of the next brand leaves the ticket button enabled, and its ticket is the second
        // request.
        pickShop("MM02");
        assertTrue(page().getView().findViewById(R.id.ticketBtn).isEnabled());
        takeTicket(1, TicketReceivedFragment.class);
        assertEquals(2, server.count("WebGo_QueuingRequestTicket"));
    }

    @Test
    public void myTicketsShowsTheDevicesTickets() {
        openIQueue();
        tap(R.id.my_ticket_status_box_iqueue_page);
        // Before any ticket, the status box only shows a message.
        assertEquals(DataCollectionHelper.getLabel("apps.text.PleaseGetAtTicketFirst"), dismissMessage());

        pickShop("GK01");
        takeTicket(2, TicketReceivedFragment.class);
        main.onBackPressed();
        waitForPage(IQueueFragment.class);
        tap(R.id.my_ticket_status_box_iqueue_page);
        TicketHistoryPage history = waitForPage(TicketHistoryPage.class);
        idle(100);
        ViewPager pager = history.getView().findViewById(R.id.history_view_pager_history_page);
        assertEquals(1, pager.getAdapter().getCount());
        // The single history page holds the A016 ticket taken above.
        assertNotNull(findText(pager, "A016"));
    }

    @Test
    public void lastLocationPicksTheShopAgain() {
        openIQueue();
        pickShop("GK02");
        takeTicket(2, TicketReceivedFragment.class);
        main.onBackPressed();
        waitForPage(IQueueFragment.class);
        // After returning from the ticket, the address line is back to the pick-address label.
        assertEquals(DataCollectionHelper.getLabel("apps.text.PickAddress"), text(R.id.address_item_view_v2));

        tap(R.id.last_location_btn_iqueue_page);
        // Row 1 showing A031 marks the last shop's queue as loaded; the address, phone and opening
        // hours then match that shop's stored fields.
        waitFor("the rows of the last shop", rowShows(1, "A031"));
        ShopListContainer.ShopListC.Shop shop = shop("GK02");
        assertEquals(shop.getStr_shop_address(), text(R.id.address_item_view_v2));
        assertEquals(shop.getStr_shop_tel(), text(R.id.phone_number_for_iqueue));
        assertEquals(shop.getStr_shop_opening(), text(R.id.opening_hours_for_iqueue));
    }

    @Test
    public void pullingReloadsTheRows() {
        openIQueue();
        pickShop("GK01");
        server.queues().callNext("GK01", "A");
        pull();
        // One call moves row 1 to A013 and the waiting total from 12 to 11.
        waitFor("the called number", rowShows(1, "A013"));
        assertEquals("11", text(R.id.total_waiting_ticket_iqueue_page));

        server.stop();
        // With the server stopped, the pull shows the cannot-contact message and the stored queue
        // info reads back as null.
        pull();
        assertEquals(DataCollectionHelper.getLabel("apps.text.UnableToContactServer"), dismissMessage());
        assertNull(new ShopQueueInfoListContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
    }

    // ---- the program's own steps, as a user takes them ----

    private void at(String localDateTime) {
        server.queues().setClock(Clock.fixed(LocalDateTime.parse(localDateTime).atZone(HONG_KONG).toInstant(), HONG_KONG));
    }

    /** Runs the launch chain and taps Home's i-Queue button. */
    private IQueueFragment openIQueue() {
        main = launchToMain();
        // Home's grid is the first GridView in the page's view tree.
        GridView grid = (GridView) first(page().getView(), GridView.class);
        View label = findText(grid, DataCollectionHelper.getLabel("apps.text.i-queue"));
        View cell = label;
        // Climbs from the label's text view to the grid's direct child, the cell whose position
        // the grid knows; performItemClick then runs the grid's item listener as a tap would.
        while (cell.getParent() != grid) {
            cell = (View) cell.getParent();
        }
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        IQueueFragment iQueue = waitForPage(IQueueFragment.class);
        idle(500);
        return iQueue;
    }

    /** Opens the shop dialog of the brand shown, goes to the shop's district tab and picks it. */
    private void pickShop(String shopCode) {
        // The shop is read from storage first, for its district and address.
        final ShopListContainer.ShopListC.Shop shop = shop(shopCode);
        tap(R.id.address_btn_iqueue_page);
        // The wait needs the dialog with the district tabs, since the latest dialog could be
        // another one.
        waitFor("the shop dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog() != null && latestDialog().findViewById(R.id.tabs_address_popup_dialog) != null;
            }
        });
        final Dialog dialog = latestDialog();
        TabLayout tabs = dialog.findViewById(R.id.tabs_address_popup_dialog);
        String tab = DataCollectionHelper.getLabel("apps.text." + shop.getStr_shop_district().toUpperCase());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        final View[] row = new View[1];
        waitFor("the row of " + shopCode, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each pager child is searched in turn; the loop stops at the first match, and
                // row[0] keeps it for the caller.
                ViewPager pager = dialog.findViewById(R.id.viewpager_address_popup_dialog);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    row[0] = findText(pager.getChildAt(i), shop.getStr_shop_address());
                    if (row[0] != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        View cell = row[0];
        // Climbs to the ListView's direct child, the row whose click the list handles.
        while (!(cell.getParent() instanceof ListView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // The pick has settled once a message dialog shows or row 1 or 2 has a current number
        // other than -; row 2 covers pages whose row 1 is hidden, as for the gold member.
        waitFor("the shop's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog() != null || !"-".equals(rowText(1, R.id.txtCurrentNo))
                        || !"-".equals(rowText(2, R.id.txtCurrentNo));
            }
        });
    }

    /** Presses the ticket button, sets the party size and waits for the page the app opens. */
    private <T extends Fragment> T takeTicket(int pax, Class<T> page) {
        tap(R.id.ticketBtn);
        return setPartySize(pax, page);
    }

    private void takeTicketExpectingNoPage(int pax) {
        tap(R.id.ticketBtn);
        setPartySize(pax, null);
    }

    /**
     * Sets the party size in the picker shown and presses Set; waits for the ticket request and
     * then for the page the app opens (none when page is null).
     */
    private <T extends Fragment> T setPartySize(int pax, Class<T> page) {
        // Both counters are summed before the tap, so the wait ends on whichever request the
        // picker sends, normal or fast-pass.
        final int requests = server.count("WebGo_QueuingRequestTicket") + server.count("WebGo_QueuingRequestFastpass");
        Dialog picker = dialogWith(R.id.numberPicker1);
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(pax);
        picker.findViewById(R.id.button1).performClick();
        waitFor("the ticket request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("WebGo_QueuingRequestTicket") + server.count("WebGo_QueuingRequestFastpass") > requests;
            }
        });
        idle(200);
        // With page null no page is awaited, as when the server refuses and a message shows
        // instead.
        return page == null ? null : waitForPage(page);
    }

    /** Presses the fast-pass button and waits for its terms. */
    private FastPassArrangementFragment openFastPassTerms() {
        tap(R.id.fast_ticket_button_for_iqueue);
        waitFor("the fast-pass terms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The terms page is found by its tag and counts as shown only once its view
                // exists.
                Fragment terms = main.getSupportFragmentManager().findFragmentByTag("FastPassArrangementFragment");
                return terms != null && terms.getView() != null;
            }
        });
        return (FastPassArrangementFragment) main.getSupportFragmentManager().findFragmentByTag("FastPassArrangementFragment");
    }

    /**
     * Logs the member in against the stand-in and keeps the login as LoginActivity keeps it
     * (KabuMemberLogin.json and Member.json); returns the member's token.
     */
    private String logIn(String memberNo, String password) {
        try {
            // execute() calls the login service synchronously on the test thread; an IOException
            // fails the test.
            KabuMemberLoginContainer login = new WebAPI().getService().getKabuMemberV2("en", memberNo, password).execute().body();
            // A refused login fails the test here, before anything is written to storage.
            assertTrue(login.getKabu_MemberLogin().isStatus());
            new KabuMemberLoginContainerJsonStorage(main, login).convertObjectToJsonString().writeJsonStringToFile();
            MemberJsonStorage member = new MemberJsonStorage(main);
            member.setObject(login.getKabu_MemberLogin().getMember());
            member.convertObjectToJsonString().writeJsonStringToFile();
            return login.getKabu_MemberLogin().getToken();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void refreshTicket(TicketReceivedFragment ticket) {
        // The history request count is taken before the tap, so the wait needs a new request and
        // also no dialog left showing.
        final int before = server.count("WebGo_QueuingGetHistory");
        ticket.getView().findViewById(R.id.refresh_button_ticket_received_page).performClick();
        waitFor("the ticket history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("WebGo_QueuingGetHistory") > before && latestDialog() == null;
            }
        });
    }

    /**
     * Drags the i-Queue page down from its top. SwipeRefreshLayout calls its listener when its
     * spinner animation ends, and Robolectric draws no frames to end it, so the listener the page
     * set is called once the layout took the drag as a refresh.
     */
    private void pull() {
        SwipeRefreshLayout layout = page().getView().findViewById(R.id.swipeRefreshLayout_iqueue_page);
        // The drag runs down the middle of the layout: down at y 10, moves at 30, 90 and so on to
        // 810 (14 moves of 60 px), then up at 810.
        float x = layout.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 810; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, x, 810, 0));
        // Fails here if the drag did not start a refresh, before the listener is called by hand.
        assertTrue(layout.isRefreshing());
        try {
            // mListener is a private field of SwipeRefreshLayout, so reflection is the only way to
            // reach the listener the page set.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(100);
    }

    // ---- reading the screen ----

    private Fragment page() {
        // The page is whatever fragment currently fills flContent, so it changes as the app
        // navigates.
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private <T extends Fragment> T waitForPage(final Class<T> type) {
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page must be of the type and already have its view, so callers can read
                // views from it at once.
                return type.isInstance(page()) && page().getView() != null;
            }
        });
        return type.cast(page());
    }

    private String text(int id) {
        return text(page(), id);
    }

    /**
     * Row ids in on-screen order; rowText takes a 1-based row from 1 to 8.
     */
    private static final int[] ROWS = {R.id.queue01_iqueue_page, R.id.queue02_iqueue_page, R.id.queue03_iqueue_page,
            R.id.queue04_iqueue_page, R.id.queue05_iqueue_page, R.id.queue06_iqueue_page, R.id.queue07_iqueue_page,
            R.id.queue08_iqueue_page};

    private String rowText(int row, int id) {
        return ((TextView) page().getView().findViewById(ROWS[row - 1]).findViewById(id)).getText().toString();
    }

    private Callable<Boolean> rowShows(final int row, final String currentNo) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return currentNo.equals(rowText(row, R.id.txtCurrentNo));
            }
        };
    }

    private ShopListContainer.ShopListC.Shop shop(String code) {
        ShopListContainer shops = (ShopListContainer) new ShopListContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson();
        for (ShopListContainer.ShopListC.Shop shop : shops.getGetShopList().getShop()) {
            if (shop.getStr_shop_code().equals(code)) {
                return shop;
            }
        }
        throw new AssertionError("no shop " + code);
    }

    /** Taps a view of the page, after the 1.5 s the i-Queue page wants between taps. */
    private void tap(int id) {
        // 1600 ms leaves a margin over the 1.5 s spacing.
        idle(1600);
        page().getView().findViewById(id).performClick();
        // Gives the tap's work 300 ms to settle before the caller reads the screen.
        idle(300);
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as none, so waits treat closed dialogs as
        // no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the row of the list dialog shown that reads text. */
    private void pickListRow(final String text) {
        final View[] row = new View[1];
        waitFor("a row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the dialog's whole decor view for a view showing the text.
                row[0] = latestDialog() == null ? null : findText(latestDialog().getWindow().getDecorView(), text);
                return row[0] != null;
            }
        });
        View cell = row[0];
        while (!(cell.getParent() instanceof ListView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        idle(100);
    }

    private String waitForMessage() {
        waitFor("a message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only an AlertDialog with a message view counts, so the picker or shop dialog
                // cannot end this wait.
                return latestDialog() instanceof AlertDialog && latestDialog().findViewById(android.R.id.message) != null;
            }
        });
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void press(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        idle(100);
    }

    private String dismissMessage() {
        // The message is read before pressing the positive button, which closes the dialog.
        String message = waitForMessage();
        press(AlertDialog.BUTTON_POSITIVE);
        return message;
    }
}
