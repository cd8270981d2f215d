/*
 * Shows one queue ticket, and lets the user refresh its status or delete it. onCreateView reads
 * the ticket from the fragment arguments, and the four protected boolean hooks choose how: a
 * history JSON, a serialized duplicate-process object, a normal-ticket JSON or a fast-ticket JSON.
 * It then fills the views and looks up the shop address and brand logo in the cached shop and
 * brand lists. A swipe or the refresh button calls loadShopQueueListV2, which fetches the device's
 * whole ticket history, caches it and rewrites the views for the entry whose id matches ticketId.
 * The cancel button opens a confirmation dialog that calls deleteTicket. The view fields are
 * shared between onCreateView and the asynchronous callbacks, so the view must be created before
 * any request is started.
 */
package com.fenletor.kabu.iqueue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.error_massage_process.ErrorMessageHandling;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.FassTicketSpecial.FastRunTicket;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketsHistory;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.QueueInfoList;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopQueueInfoList;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.WebGo_QueuingGetShopsQueueInfo;
import com.fenletor.kabu.restful_web_api.models.TicketNormal.RunTicket;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.delete_ticket.DeleteTicketContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.AppVersionContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TicketsHistoryJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.revise.ShopQueueInfoListContainerJsonStorage;
import com.fenletor.kabu.ticket_history.TickHistoryReceivedFragment;
import com.fenletor.kabu.ticket_history.TicketHistoryHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base ticket screen. Its defaults (parent, normal ticket, not duplicate, not history) read the
 * argument as a normal-ticket JSON and set the toolbar title; a subclass that overrides the hooks
 * changes both the parsing path and the title.
 */
public class TicketReceivedFragment extends Fragment {

    /**
     * Shows how many tickets wait ahead, but only for REQUEST tickets; every other status shows
     * "-". A refresh rewrites it.
     */
    private TextView beforeYouWaitingTV;

    /**
     * These views are kept as fields rather than locals because the loadShopQueueListV2 callback
     * rewrites them after the network reply arrives.
     */
    private TextView currentNoTV;
    private TextView currentCallTimeTV;
    private TextView yourCallTimeTV;
    private TextView yourNoTV;
    private TextView lastUpdateTimeTV;
    private TextView ticketStatus;
    private TextView ticketStatusTitle;
    /**
     * onCreateView wires this so a pull-down gesture starts a refresh.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Visible while a refresh is in flight. It is hidden on any error, or two seconds after a
     * successful refresh through getLastUpdateTime(true).
     */
    private TextView refreshTV;
    /**
     * Read from local storage in onCreateView, before findLocation and findBrand run. Those
     * methods iterate it without a null check, so the shop cache must exist.
     */
    private ShopListContainer shopListContainer;
    private BrandsListContainer brandsListContainer;
    /**
     * Rebuilt from the current clock each time getLastUpdateTime runs.
     */
    private String lastUpdateTime;
    /**
     * Created by loadingDialog() just before each request and dismissed in that request's
     * callbacks.
     */
    ProgressDialog loadingDialog;
    /**
     * Taken from the parsed ticket. It is used for the address and logo lookups and sent with the
     * delete request.
     */
    private String shopCode;
    private String prefix;
    /**
     * Stays -1 until a parsing branch sets it. A refresh updates only the history entry with the
     * same id, so with -1 no view changes unless the server returns an entry with that id.
     */
    private int ticketId = -1;

    /**
     * Called after a successful refresh, and only on the ticket-history variant. It has no null
     * check, so whoever creates that variant must assign it before a refresh completes.
     */
    public TickHistoryReceivedFragment.Listener tickHistorylistener;

    /**
     * Builds the screen in four steps: toolbar title, parsing the ticket through the hook-selected
     * branch into local strings, filling the views with "-" for anything missing, and wiring the
     * refresh and delete actions. Label texts come from the cached LabelContainer when present;
     * otherwise English literals are used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //toolbar title
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        // Needs non-null arguments. The JSON string is used by the history, normal and fast
        // branches; the duplicate branch reads a serialized object instead.
        String jsonString = getArguments().getString(IQueueFragment.ticket_json_string_as_argument);
        // Only a top-level instance sets the toolbar. The title text depends on whether this is
        // the history variant and on whether labels are cached.
        if(isParent()){
            if(labelContainer != null) {
                if(isTicketHistory())
                    ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextMytickets());
                else
                    ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextIQueue());
            }else {
                if(isTicketHistory())
                    ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("Ticket History");
                else
                    ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("i-Queue");
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ticket_received, container,false);

        // The pax count is written after parsing, because its value depends on the branch taken.
        final TextView noOfPaxTV = view.findViewById(R.id.no_of_pax_ticket_received);

        ticketStatusTitle = view.findViewById(R.id.textview_ticket_receive_page_ticket_status_title);
        ticketStatus = view.findViewById(R.id.textview_ticket_receive_page_ticket_status);
        refreshTV = view.findViewById(R.id.refresh_tv_ticket_page);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_ticket_received_page);
        final NestedScrollView nestedScrollView = view.findViewById(R.id.nested_scroll_view_ticket_received_page);

        // Without cached labels, these two views keep whatever text the layout gives them.
        if(labelContainer!=null) {
            refreshTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextRefresh());
            // The label is looked up by key and a colon is appended, so the status title reads
            // "<label>:".
            ticketStatusTitle.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus")+":");
        }

        //pull to refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The spinner is stopped at once because the ProgressDialog from loadShopQueueListV2
            // shows progress instead. refreshTV stays visible until that request ends.
            @Override
            public void onRefresh() {
                refreshTV.setVisibility(View.VISIBLE);
                // Reads the field ticketId at refresh time, so the value parsed further down in
                // onCreateView is the one used.
                loadShopQueueListV2(ticketId);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Overrides the default child check because the scroll view is not the layout's direct
        // target.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // A pull-to-refresh starts only when the nested scroll view is at its top. Any
                // positive scrollY means the content can still scroll up, so the gesture is left
                // to the content.
                return nestedScrollView.getScrollY() > 0;
            }
        });

        // Both caches must be loaded before findLocation and findBrand run below.
        loadBrandListContainer();
        loadShopListContainer();
        // Every value starts at null, 0 or false. Each parsing branch fills only what its source
        // provides, and anything left null is later shown as "-" or as a label followed by "-".
        shopCode = null;
        String currentCallTimeString = null;
        String yourCallTimeString = null;
        String currentNoString = null;
        String yourNoString = null;
        String createTimeString = null;
        String beforeYouWaitingString = null;
        int noOfPax = 0;
        Boolean requestAfterQuotaExceed = false;
        lastUpdateTime = null;
        prefix = null;

        // History variant: the argument is the JSON of a single TicketInfoList entry.
        if(isTicketHistory()){
            TicketInfoList ticketInfoList = new Gson().fromJson(jsonString, TicketInfoList.class);
            // Shows the label, then a newline, then the first eight characters of the timestamp.
            // substring(0,8) throws if the string is shorter than eight characters, so the server
            // value must be at least that long.
            if(ticketInfoList.getCreateTime() != null) {
                if(labelContainer!=null)
                    createTimeString = labelContainer.getGetLabel().getLabel().getAppsTextCreateTime()+ "\n" + ticketInfoList.getCreateTime().substring(0,8);
                else
                    createTimeString = "Create time" + "\n" + ticketInfoList.getCreateTime().substring(0,8);
            }
            // The queue's last-call time and this ticket's own call time are each shown only when
            // present.
            if(ticketInfoList.getQueueLastCalledAt() != null)
                currentCallTimeString = DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n" + ticketInfoList.getQueueLastCalledAt().substring(0,8);
            if(ticketInfoList.getLastCalledAt() != null)
                yourCallTimeString = DataCollectionHelper.getLabel("apps.text.yourCallTime") + "\n" + ticketInfoList.getLastCalledAt().substring(0,8);
            shopCode = ticketInfoList.getShopCode();
            noOfPax = ticketInfoList.getPax();
            prefix = ticketInfoList.getQueuePrefix();
            ticketId = ticketInfoList.getTicketId();

            //ticket status display
            TicketHistoryHelper.TicketAction action = TicketHistoryHelper.getFilteredTicketAction(ticketInfoList.getAction());
            // Only REQUEST shows the waiting count, using currentWaitingTicket turned into text.
            // Called, seated, skipped and other tickets show "-", because nothing waits ahead of
            // them.
            switch(action){
                case CALL:
                    ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.callTicket"));
                    beforeYouWaitingString="-";
                    break;
                case REQUEST:
                    beforeYouWaitingString=ticketInfoList.getCurrentWaitingTicket()+"";
                    ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.requestTicket"));
                    break;
                case SEATED:
                    ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SeatedTicket"));
                    beforeYouWaitingString="-";
                    break;
                case SKIP:
                    ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SkipTicket"));
                    beforeYouWaitingString="-";
                    break;
                default:
                    // For an unmapped action the label key is built from the raw action, so an
                    // action "X" looks up "apps.text.goQueue.TicketStatus.X".
                    ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus." +ticketInfoList.getAction()));
                    beforeYouWaitingString="-";
                    break;
            }

            // The full ticket numbers are taken as given; a null value is shown as "-" later.
            currentNoString = ticketInfoList.getFullCurrentNo();
            yourNoString = ticketInfoList.getFullTicketNo();
            requestAfterQuotaExceed = ticketInfoList.getRequestAfterQuotaExceed();
        }else{

            //ticket status display
            ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.requestTicket"));

            //for normal ticket and special ticket process
            if(isDuplicateTicketProcess()) {
                // Duplicate-process variant: the ticket arrives as a Serializable under
                // DuplicateTicketProcessFragment's key, not as JSON. If it is null, every value
                // keeps its default and the screen shows dashes.
                TicketInfoList ticketInfoList = (TicketInfoList) getArguments().getSerializable(DuplicateTicketProcessFragment.DUPLATE_TICKET_PROCESS);
                if(ticketInfoList != null){
                    prefix = ticketInfoList.getQueuePrefix();
                    shopCode = ticketInfoList.getShopCode();
                    noOfPax = ticketInfoList.getPax();
                    currentNoString = ticketInfoList.getFullCurrentNo();
                    yourNoString = ticketInfoList.getFullTicketNo();
                    requestAfterQuotaExceed = ticketInfoList.getRequestAfterQuotaExceed();
                    //ticket status display
                    TicketHistoryHelper.TicketAction action = TicketHistoryHelper.getFilteredTicketAction(ticketInfoList.getAction());
                    // Same status mapping as the history branch: only REQUEST sets a waiting
                    // count.
                    switch(action){
                        case CALL:
                            ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.callTicket"));
                            beforeYouWaitingString="-";
                            break;
                        case REQUEST:
                            beforeYouWaitingString=ticketInfoList.getCurrentWaitingTicket()+"";
                            ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.requestTicket"));
                            break;
                        case SEATED:
                            ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SeatedTicket"));
                            beforeYouWaitingString="-";
                            break;
                        case SKIP:
                            ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SkipTicket"));
                            beforeYouWaitingString="-";
                            break;
                        default:
                            ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus." +ticketInfoList.getAction()));
                            beforeYouWaitingString="-";
                            break;
                    }
                    // Create, queue-call and own-call times are built exactly as in the history
                    // branch.
                    ticketId = ticketInfoList.getTicketId();
                    if(ticketInfoList.getCreateTime() != null) {
                        if(labelContainer!=null)
                            createTimeString = labelContainer.getGetLabel().getLabel().getAppsTextCreateTime()+ "\n" + ticketInfoList.getCreateTime().substring(0,8);
                        else
                            createTimeString = "Create time" + "\n" + ticketInfoList.getCreateTime().substring(0,8);
                    }
                    if(ticketInfoList.getQueueLastCalledAt() != null)
                        currentCallTimeString = DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n" + ticketInfoList.getQueueLastCalledAt().substring(0,8);
                    if(ticketInfoList.getLastCalledAt() != null)
                        yourCallTimeString = DataCollectionHelper.getLabel("apps.text.yourCallTime") + "\n" + ticketInfoList.getLastCalledAt().substring(0,8);
                }
            }
            else if(isNormalTicket()){
                // Normal ticket: the JSON is a RunTicket wrapper, and the ticket data sits at
                // requestTicket.ticketInfo.
                RunTicket.TicketInfo ticketInfo = new Gson().fromJson(jsonString, RunTicket.class).getRequestTicket().getTicketInfo();
                //no of pax
                noOfPax = ticketInfo.getPax();
                prefix = ticketInfo.getQueuePrefix();
                ticketId = ticketInfo.getTicketId();
                yourNoString = ticketInfo.getFullTicketNo();
                currentNoString = ticketInfo.getFullCurrentNo();
                // String.valueOf gives the count as text. This branch never sets an own call time,
                // so that view shows its label followed by "-".
                beforeYouWaitingString = String.valueOf(ticketInfo.getCurrentWaitingTicket());
                requestAfterQuotaExceed = ticketInfo.getRequestAfterQuotaExceed();
                shopCode = ticketInfo.getShopCode();
                //ticket date and time
                if (ticketInfo.getCreateTime() != null) {
                    if(labelContainer!=null)
                        createTimeString = labelContainer.getGetLabel().getLabel().getAppsTextCreateTime()+ "\n" + ticketInfo.getCreateTime().substring(0, 8);
                    else
                        createTimeString = "Create time" + "\n" + ticketInfo.getCreateTime().substring(0, 8);
                }
                if (ticketInfo.getQueueLastCalledAt() != null)
                    currentCallTimeString = DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n" + ticketInfo.getQueueLastCalledAt().substring(0, 8);
            }else{
                // Fast ticket: a different wrapper class, but it yields the same
                // RunTicket.TicketInfo type, so the fields are read the same way as in the normal
                // branch.
                FastRunTicket fastTicket = new Gson().fromJson(jsonString, FastRunTicket.class);
                RunTicket.TicketInfo ticketInfo = fastTicket.getRequestTicket().getTicketInfo();
                //no of pax
                noOfPax = ticketInfo.getPax();
                prefix = ticketInfo.getQueuePrefix();
                shopCode = ticketInfo.getShopCode();
                ticketId = ticketInfo.getTicketId();
                yourNoString = ticketInfo.getFullTicketNo();
                currentNoString = ticketInfo.getFullCurrentNo();
                beforeYouWaitingString = String.valueOf(ticketInfo.getCurrentWaitingTicket());
                requestAfterQuotaExceed = ticketInfo.getRequestAfterQuotaExceed();
                //ticket date and time
                if (ticketInfo.getCreateTime() != null) {
                    if(labelContainer!=null)
                        createTimeString = labelContainer.getGetLabel().getLabel().getAppsTextCreateTime() + "\n" + ticketInfo.getCreateTime().substring(0, 8);
                    else
                        createTimeString = "Create time" + "\n" + ticketInfo.getCreateTime().substring(0, 8);
                }
                if (ticketInfo.getQueueLastCalledAt() != null)
                    currentCallTimeString = DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n" + ticketInfo.getQueueLastCalledAt().substring(0, 8);

            }
        }
        // Shows the pax count after the label; for example, 3 people give "No of Pax: 3" when no
        // labels are cached.
        if(labelContainer!=null)
            noOfPaxTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextPaxNo()+": "+ noOfPax);
        else
            noOfPaxTV.setText("No of Pax: "+ noOfPax);

        //ticket date and time
        lastUpdateTimeTV = view.findViewById(R.id.last_update_time_ticket_received_page_tv);
        TextView createTimeTV = view.findViewById(R.id.get_ticket_create_time_ticket_received_page_tv);

        currentCallTimeTV = view.findViewById(R.id.get_ticket_current_call_time_ticket_received_page_tv);
        yourCallTimeTV = view.findViewById(R.id.get_ticket_your_call_time_ticket_received_page_tv);

        TextView limitTV = view.findViewById(R.id.textview_get_ticket_limit);

        yourNoTV = view.findViewById(R.id.your_no_var_in_ticket_received_page_tv);
        currentNoTV = view.findViewById(R.id.current_no_ticket_received_page_tv);

        TextView locationTV = view.findViewById(R.id.location_ticket_received_page);
        ImageView brandLogoIV = view.findViewById(R.id.brand_logo_ticket_received_page);
        TextView quotaExceedLabelTV = view.findViewById(R.id.textview_ticket_receive_page_quotaExceedLabel);

        beforeYouWaitingTV = view.findViewById(R.id.textview_ticket_receive_page_beforeYouWaiting);

        // Each value left null by parsing is shown as "-".
        if(currentNoString != null)
            currentNoTV.setText(currentNoString);
        else
            currentNoTV.setText("-");
        if(yourNoString != null)
            yourNoTV.setText(yourNoString);
        else
            yourNoTV.setText("-");
        if(beforeYouWaitingString != null)
            beforeYouWaitingTV.setText(beforeYouWaitingString);
        else
            beforeYouWaitingTV.setText("-");
        // The quota-exceeded notice appears only when the ticket carries that flag and labels are
        // cached. Otherwise the notice is cleared and removed from the layout with GONE.
        if(requestAfterQuotaExceed && labelContainer!=null) {
            quotaExceedLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextQuotaExceedMessage());
            quotaExceedLabelTV.setVisibility(View.VISIBLE);
        }else {
            quotaExceedLabelTV.setText("");
            quotaExceedLabelTV.setVisibility(View.GONE);
        }
        // false means the time is stamped without the delayed hiding of refreshTV, which stays
        // hidden until a refresh shows it.
        getLastUpdateTime(false);
        // With no create time, the view shows its label followed by "-".
        if(createTimeString != null)
            createTimeTV.setText(createTimeString);
        else {
            if(labelContainer!=null)
                createTimeTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextCreateTime() + "\n-");
            else
                createTimeTV.setText("Create time\n-");
        }
        //display current call time?
        AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(getContext());
        // The app-version cache is read to decide whether the current call time is shown. Its
        // result is dereferenced directly, so this cache must already exist.
        appVersionContainerJsonStorage.readJsonStringFromFile();
        AppVersionContainer appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.getObjectFromJson();
        Boolean displayCurrentCallTime = Boolean.valueOf(appVersionContainer.getGetAppsVersion().getAppDisplayCurrentTicketCallTime());
        if(displayCurrentCallTime) {
            if (currentCallTimeString != null)
                currentCallTimeTV.setText(currentCallTimeString);
            else
                currentCallTimeTV.setText(DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n-");
            currentCallTimeTV.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
            currentCallTimeTV.setVisibility(View.INVISIBLE);
        }

        if(yourCallTimeString != null)
            yourCallTimeTV.setText(yourCallTimeString);
        else
            yourCallTimeTV.setText(DataCollectionHelper.getLabel("apps.text.yourCallTime") + "\n-");

        String brandLogo;
        // The address comes from the cached shop list, matched by shop code; with no match or no
        // shop code, "-" is shown.
        String addressString = findLocation(shopCode);

        if(addressString != null)
            locationTV.setText(addressString);
        else
            locationTV.setText("-");
        // Picasso loads the brand logo URL. When the brand is not found or its logo string is
        // empty, it falls back to the bundled default drawable.
        brandLogo = findBrand(shopCode);
        if(brandLogo != null && brandLogo.length() > 0)
            Picasso.get().load(brandLogo).into(brandLogoIV);
        else
            Picasso.get().load(R.drawable.brand_logo_04).into(brandLogoIV);

        // Final copies for the anonymous listener. The cancel action uses the values parsed here,
        // while the refresh button reads the field ticketId.
        final int finalTicketId = ticketId;
        final String finalShopCode = shopCode;
        Button cancelButton = view.findViewById(R.id.cancel_button_ticket_received_page);
        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showConfirmDialogForDeleteTicket(finalTicketId, finalShopCode);

            }
                });

        // The image button does the same refresh as the swipe gesture, except that it does not
        // show refreshTV first.
        ImageButton buttonRefresh = view.findViewById(R.id.refresh_button_ticket_received_page);
        buttonRefresh.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                loadShopQueueListV2(ticketId);
            }
        });

        //labels in page
        TextView currentNoTextView = view.findViewById(R.id.current_no_label_ticket_received_page);
        TextView yourNoTextView = view.findViewById(R.id.your_no_label_ticket_received_page);
        TextView commentTextVIew = view.findViewById(R.id.comment_label_ticket_received_page);
        TextView beforeYouWaitingLabelTV = view.findViewById(R.id.textview_ticket_receive_page_beforeYouWaiting_Label);
        TextView beforeYouWaitingHintTV = view.findViewById(R.id.textview_ticket_receive_page_beforeYouWaiting_Hint);


        // Labels replace the layout's default texts only when the label cache exists.
        if(labelContainer != null) {
            limitTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextIqueueExceed());
            cancelButton.setText(labelContainer.getGetLabel().getLabel().getAppsTextDeleteTicket());
            currentNoTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            yourNoTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextYourNo());
            commentTextVIew.setText(labelContainer.getGetLabel().getLabel().getAppsTextTicketInfoText());
            beforeYouWaitingLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextGoQueueBeforeYouWaiting());
            beforeYouWaitingHintTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextGoQueueTicketSTicketRemarks());
        }
        return view;
    }

    /**
     * Reads the brand list from storage into the field that findBrand uses.
     */
    private void loadBrandListContainer(){
        BrandsListContainerJsonStorage brandsListContainerJsonStorage = new BrandsListContainerJsonStorage(getContext());
        brandsListContainerJsonStorage.readJsonStringFromFile();
        brandsListContainer = (BrandsListContainer) brandsListContainerJsonStorage.getObjectFromJson();
    }
    /**
     * Reads the shop list from storage into the field that findLocation and findBrand use.
     */
    private void loadShopListContainer(){
        ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(getContext());
        shopListContainerJsonStorage.readJsonStringFromFile();
        shopListContainer = (ShopListContainer) shopListContainerJsonStorage.getObjectFromJson();
    }


    /**
     * Linear search of the shop list. It trims the given code and compares it exactly with each
     * shop code, returning the first match's address. It returns null when the code is null or no
     * shop matches.
     */
    @Nullable
    private String findLocation(String id){
        if(id == null)
            return null;
        for(int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++){
            if(id.trim().equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                return shopListContainer.getGetShopList().getShop().get(i).getStr_shop_address();
            }
        }
        return null;
    }

    /**
     * Builds a current-number string from the cached shop-queue list. It finds the shop by trimmed
     * code, walks its queues in order and returns the first one whose group and ticketId satisfy a
     * rule below. It returns null when shopCode is null, the cache is missing or nothing matches.
     */
    @Nullable
    private String findCurrentNoString(String shopCode, int ticketId){
        if(shopCode == null)
            return null;
        ShopQueueInfoListContainerJsonStorage shopsQueueInfoListContainerJsonStorage = new ShopQueueInfoListContainerJsonStorage(getContext());
        shopsQueueInfoListContainerJsonStorage.readJsonStringFromFile();
        ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer) shopsQueueInfoListContainerJsonStorage.getObjectFromJson();
        // A missing queue cache gives null instead of a lookup.
        if(shopsQueueInfoListContainer == null)
            return null;
        WebGo_QueuingGetShopsQueueInfo webGo_queuingGetShopsQueueInfo = shopsQueueInfoListContainer.getWebGo_QueuingGetShopsQueueInfo();
        for(int i = 0; i < webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().size(); i++){
            if(shopCode.trim().equals(webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getShopCode())){
                List<QueueInfoList> queueInfoList = webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getQueueInfoList();
                for(int j=0; j < queueInfoList.size(); j++) {
                    //queue A
                    if(queueInfoList.get(j).getQueueGroup().intValue() == 0 && ticketId >0 && ticketId < 3) {
                        return  "A" + String.format("%03d", queueInfoList.get(j).getCurrentNo());
                    }
                    //queue b
                    if(queueInfoList.get(j).getQueueGroup() == 1 && ticketId > 0 && ticketId < 5)
                        return  "B" + String.format("%03d", queueInfoList.get(j).getCurrentNo());
                    //queue c
                    if(queueInfoList.get(j).getQueueGroup() == 2 && ticketId > 0 && ticketId >= 5)
                        return  "C" + String.format("%03d", queueInfoList.get(j).getCurrentNo());
                    //queue s
                    if(queueInfoList.get(j).getQueueGroup() ==3 ) {
                        if(this.isTicketHistory())
                            return "S" + String.format("%03d", queueInfoList.get(j).getCurrentNo());
                        else if(!this.isNormalTicket())
                            return "S" + String.format("%03d", queueInfoList.get(j).getCurrentNo());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds the shop by trimmed code, takes its brand id and returns the logo of the first brand
     * with that id. It returns null when there is no shop code, no matching shop or no matching
     * brand.
     */
    @Nullable
    private String findBrand(String shopCode){
        if(shopCode == null)
            return null;
        for(int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++){
            if(shopCode.trim().equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                int id = shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id();
                // This is a nested search. After a shop matches and no brand matches, the outer
                // loop goes on to later shops with the same code.
                for(int j = 0; j < brandsListContainer.getGetBrandsList().getBrands().size(); j++){
                    if(id == brandsListContainer.getGetBrandsList().getBrands().get(j).getInt_id()){
                        return brandsListContainer.getGetBrandsList().getBrands().get(j).getStr_brand_logo();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the delete request for one ticket. It first prepares the language code and device
     * UUID, shows the loading dialog, and then handles success, a malformed reply, a server error
     * or a network failure asynchronously.
     */
    private void deleteTicket(int ticketId, String shopCode){
        String languageCode;
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        languageJsonStorage.readJsonStringFromFile();
        Language language = (Language) languageJsonStorage.getObjectFromJson();
        // The language code is "en" when no language is cached or langSwitch is true, and "tc"
        // otherwise.
        if(language == null)
            languageCode = "en";
        else if(language.isLangSwitch())
            languageCode = "en";
        else
            languageCode = "tc";

        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        uuidObtainJsonStorage.readJsonStringFromFile();
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.getObjectFromJson();
        // On first use a random UUID is created and saved, so this and every later request carry
        // the same device id.
        if(uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }

        // Shown before the request is enqueued; each callback dismisses it.
        loadingDialog();
        WebAPI webAPI = new WebAPI();
        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread, so they can touch views directly.
        webAPI.getService().deleteTicket(uuidObtain.getUuid(),ticketId,shopCode,languageCode).enqueue(new Callback<DeleteTicketContainer>() {
            @Override
            public void onResponse(Call<DeleteTicketContainer> call, Response<DeleteTicketContainer> response) {
                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // response.body() is null for an unsuccessful HTTP status or an empty body. That
                // case takes the invalid-response branch below.
                DeleteTicketContainer deleteTicketContainer = response.body();
                if(deleteTicketContainer != null) {
                    DeleteTicketContainer.DeleteTicket deleteTicket = deleteTicketContainer.getDeleteTicket();
                    // Success requires status true and webgo_status 0. Any other result with a
                    // delete object is passed to ErrorMessageHandling with its status code.
                    if (deleteTicket != null && deleteTicket.getStatus() && deleteTicket.getWebgo_status() == 0) {
                        if(labelContainer!=null) {
                            // On success the screen is popped with a back press, and then the
                            // success alert is shown.
                            getActivity().onBackPressed();
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextTicketDeleted());
                        }
                        else {
                            getActivity().onBackPressed();
                            Others.showAlertDialogWithMessage(getContext(), "Ticket deleted successfully.");
                        }

                    }else if(deleteTicket == null) {
                        if(labelContainer!=null)
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                        else
                            Others.showAlertDialogWithMessage(getContext(), "The server is currently unavailable. Try again later.");
                    }else {
                        // The server replied with a delete object but reported failure;
                        // ErrorMessageHandling shows a message for the webgo_status code.
                        ErrorMessageHandling.errorHandling(getContext(),deleteTicket.getWebgo_status());
                    }
                }else {
                    // An empty body falls back to the generic invalid-response message.
                    if(labelContainer!=null) {
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }else {
                        Others.showAlertDialogWithMessage(getContext(), "The server is currently unavailable. Try again later.");
                    }
                }
            }
            @Override
            public void onFailure(Call<DeleteTicketContainer> call, Throwable t) {
                // Log error here since request failed
                Log.d("sendFastTicket","failure");
                // Checks for null before dismissing, unlike onResponse.
                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                // Labels are read again here because this callback cannot see the outer local.
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
                String label = "Unable to contact server";
                if(labelContainer != null){
                    label = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                // The Run action is empty, so dismissing the alert does nothing more.
                Others.showAlertDialogWithMessage(getContext(),label,
                        new Others.Run(){
                    @Override
                    public  void  runAction(){
                    }
                }
                );
            }
        });
    }

    /**
     * Shows an indeterminate ProgressDialog with an empty title and the loading label as its
     * message. The message is empty when no labels are cached. It replaces the field on each call.
     */
    private  void loadingDialog(){
        String label = "";
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
        if(labelContainer != null){
            label = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }
        loadingDialog = ProgressDialog.show(getContext(),"",label, true);
    }

    /**
     * Refreshes the screen from the server's ticket history for this device. The whole list is
     * fetched and cached, and then only the entry whose id equals ticketId rewrites the views.
     */
    private void loadShopQueueListV2(int ticketId){
        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        uuidObtainJsonStorage.readJsonStringFromFile();
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.getObjectFromJson();
        if(uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        languageJsonStorage.readJsonStringFromFile();
        Language language = (Language) languageJsonStorage.getObjectFromJson();
        // Same language rule as deleteTicket: "en" unless a cached language has langSwitch false,
        // which gives "tc".
        String languageCode = "en";
        if(language == null)
            languageCode = "en";
        else if(language.isLangSwitch())
            languageCode = "en";
        else
            languageCode = "tc";

        loadingDialog();
        WebAPI webAPI = new WebAPI();
        webAPI.getService().getHistoryOfTickets(uuidObtain.getUuid(), languageCode).enqueue(new Callback<TicketsHistory>() {
            @Override
            public void onResponse(Call<TicketsHistory> call, Response<TicketsHistory> response) {
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // The response body is written to the history cache first and then read back. The
                // views are therefore filled from the stored copy, and the cache always holds the
                // latest reply.
                TicketsHistoryJsonStorage ticketsHistoryJsonStorage = new TicketsHistoryJsonStorage(getContext(),response.body());
                ticketsHistoryJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                TicketsHistory ticketsHistory = (TicketsHistory) ticketsHistoryJsonStorage.readJsonStringFromFile().getObjectFromJson();
                List<TicketInfoList> history = new ArrayList<TicketInfoList>();
                if (ticketsHistory != null) {
                    TicketsHistory.QueuingHistory queuingHistory = ticketsHistory.getQueuingHistory();
                    // A reply without queuingHistory counts as invalid. refreshTV is hidden, an
                    // alert is shown only when labels are cached, and the method returns without a
                    // timestamp.
                    if (queuingHistory == null) {
                        refreshTV.setVisibility(View.GONE);
                        if(labelContainer!=null)
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                        return;
                    }
                    // Success requires status true and webgo_status 0. Any other result goes to
                    // ErrorMessageHandling.
                    if (queuingHistory.getStatus() && queuingHistory.getWebgo_status() ==0) {
                        //keep only tickets with a known action
                        for (int i = 0; i < queuingHistory.getTicketInfoList().size(); i++) {
                            if (TicketHistoryHelper.getFilteredTicketAction(queuingHistory.getTicketInfoList().get(i).getAction()) != null)
                                history.add(queuingHistory.getTicketInfoList().get(i));
                        }
                        // Several entries could share the id; each match rewrites the same views,
                        // so the last one wins. No match leaves the screen as it was, although the
                        // timestamp still updates.
                        for (TicketInfoList ticketInfoList : history) {
                            if (ticketInfoList.getTicketId() == ticketId) {
                                // Reset to "-" first; only the REQUEST case puts the waiting count
                                // back.
                                beforeYouWaitingTV.setText("-");
                                currentNoTV.setText(ticketInfoList.getFullCurrentNo());
                                yourNoTV.setText(ticketInfoList.getFullTicketNo());
                                //current call time and your call time
                                if(ticketInfoList.getQueueLastCalledAt() != null)
                                    currentCallTimeTV.setText(DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n" + ticketInfoList.getQueueLastCalledAt().substring(0, 8));
                                else
                                    currentCallTimeTV.setText(DataCollectionHelper.getLabel("apps.text.currentCallTime") + "\n-");
                                if(ticketInfoList.getLastCalledAt() != null)
                                    yourCallTimeTV.setText(DataCollectionHelper.getLabel("apps.text.yourCallTime") + "\n" + ticketInfoList.getLastCalledAt().substring(0, 8));
                                else
                                    yourCallTimeTV.setText(DataCollectionHelper.getLabel("apps.text.yourCallTime") + "\n-");

                                //ticket status display
                                switch(TicketHistoryHelper.getFilteredTicketAction(ticketInfoList.getAction())){
                                    case CALL:
                                        ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.callTicket"));
                                        break;
                                    case REQUEST:
                                        String beforeYouWaitingString=ticketInfoList.getCurrentWaitingTicket()+"";
                                        beforeYouWaitingTV.setText(beforeYouWaitingString);
                                        ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.requestTicket"));
                                        break;
                                    case SEATED:
                                        ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SeatedTicket"));
                                        break;
                                    case SKIP:
                                        ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus.SkipTicket"));
                                        break;
                                    default:
                                        ticketStatus.setText(DataCollectionHelper.getLabel("apps.text.goQueue.TicketStatus." +ticketInfoList.getAction()));
                                        break;
                                }
                            }
                        }
                        // Stamps the refresh time and hides refreshTV two seconds later.
                        getLastUpdateTime(true);
                        //for tick history only
                        if(isTicketHistory())
                            tickHistorylistener.onTicketHistoryChanged();
                    }
                    else{
                        refreshTV.setVisibility(View.GONE);
                        ErrorMessageHandling.errorHandling(getContext(),queuingHistory.getWebgo_status());
                    }
                }
                else{
                    // With no readable body, refreshTV is hidden. The alert appears only when
                    // labels are cached; otherwise the failure stays silent.
                    refreshTV.setVisibility(View.GONE);
                    if(labelContainer!=null)
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                }
            }
            @Override
            public void onFailure(Call<TicketsHistory> call, Throwable t) {
                // A network failure hides the refresh label, dismisses the loading dialog and
                // shows the unable-to-contact message.
                refreshTV.setVisibility(View.GONE);
                // Log error here since request failed
                Log.d("ticket history","failure");
                // Logs the requested URL to help trace the failing call.
                Log.d("ticket history","url: "+call.request().url());
                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
                String label = "Unable to contact server";
                if(labelContainer != null){
                    label = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(),label,
                        new Others.Run(){
                            @Override
                            public  void  runAction(){
                            }
                        }
                );
            }
        });
    }

    /**
     * Writes the last-updated text as the label, the date in dd/MM/yyyy and the time in HH:mm:ss,
     * each on its own line, using the device's current clock, time zone and default locale.
     */
    private void getLastUpdateTime(Boolean refresh){
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
        SimpleDateFormat DateFor = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat TimeFor = new SimpleDateFormat("HH:mm:ss");
        // The cached label is trimmed so that stray spaces don't sit before the line break;
        // without labels, "Last updated" is used.
        if(labelContainer != null)
            lastUpdateTime = labelContainer.getGetLabel().getLabel().getAppsTextLastUpdated().trim() + "\n" + DateFor.format(Calendar.getInstance().getTime())+ "\n" + TimeFor.format(Calendar.getInstance().getTime());
        else
            lastUpdateTime = "Last updated" + "\n" + DateFor.format(Calendar.getInstance().getTime())+ "\n" + TimeFor.format(Calendar.getInstance().getTime());
        if(lastUpdateTime != null)
            lastUpdateTimeTV.setText(lastUpdateTime);
        else
            lastUpdateTimeTV.setText("-");
        // Only after a refresh: a plain background thread waits 2000 ms and then posts the hiding
        // of refreshTV to the UI thread, because views must be changed on that thread.
        if(refresh){
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // If the sleep is interrupted, the stack trace is printed and the hide
                        // still runs at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Skips the hide if the fragment has been detached from its activity during
                    // the wait.
                    if(getActivity() == null )
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshTV.setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Subclass hook: true makes onCreateView set the toolbar title.
     */
    protected boolean isParent(){
        return true;
    }

    /**
     * Subclass hook: true chooses the RunTicket JSON branch, false the FastRunTicket branch,
     * unless a hook checked earlier applies. It also gates the "S" result of findCurrentNoString.
     */
    protected boolean isNormalTicket(){
        return true;
    }

    /**
     * Subclass hook, checked before isNormalTicket: true reads the ticket from a Serializable
     * argument.
     */
    protected boolean isDuplicateTicketProcess(){
        return false;
    }

    /**
     * Subclass hook, checked first: true reads a TicketInfoList JSON, shows the history title and
     * calls tickHistorylistener after each refresh.
     */
    protected boolean isTicketHistory(){
        return false;
    }
    /**
     * Asks the user to confirm before deleting. The labels come from the cache or fall back to
     * English literals, and the ticket id and shop code captured at view creation are passed on to
     * deleteTicket.
     */
    private void showConfirmDialogForDeleteTicket(int ticketId , String shopCode){
        String ok="", cancel="",ticketDeleteMsg="";
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
        if (labelContainer != null) {
            ok = labelContainer.getGetLabel().getLabel().getAppsTextOk();
            cancel = labelContainer.getGetLabel().getLabel().getAppsTextCancel();
            ticketDeleteMsg = labelContainer.getGetLabel().getLabel().getAppsTextTicketDeleteMsg();
        }else {
            ok = "Ok";
            cancel = "Cancel";
            ticketDeleteMsg = "Are you sure to delete ticket";
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setMessage(ticketDeleteMsg);
        // Only the positive button starts the delete request; the negative button just closes the
        // dialog.
        alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                deleteTicket(ticketId, shopCode);
            }
        });
        alert.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }
}
