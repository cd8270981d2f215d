/*
 * Shows the user's order history as a list, filtered by shop through MyOrderHelper. A no-record
 * message replaces the list when nothing remains after filtering. The full history comes in
 * through newInstance and is kept as JSON in the saved instance state across recreation.
 * onCreateView reduces it to the rows the inner MyOrderAdapter shows, and each row's details
 * button opens MyOrderConfirmFragment for that order. onResume sets the toolbar title on the host
 * activity chosen by getClassType.
 */
package com.fenletor.kabu.myorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrderHistory;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.revise.ShopQueueInfoListContainerJsonStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.annotation.Nullable;

public class MyOrderFragment extends Fragment{

    RecyclerView myOrderRecyclerview;
    LinearLayout noRecordLayout;
    TextView noRecordText;
    /**
     * The full history, as given to newInstance or restored from saved state. The adapter gets the
     * filtered list from MyOrderHelper instead.
     */
    List<MyOrderHistory> myOrderHistoryList;

    /**
     * The history list is held in this field; no Bundle arguments are set, and
     * onSaveInstanceState keeps a JSON copy.
     */
    public static MyOrderFragment newInstance(List<MyOrderHistory> list){

        MyOrderFragment myOrderFragment = new MyOrderFragment();
        myOrderFragment.myOrderHistoryList = list;

        return myOrderFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A fresh instance from newInstance already has the list. Only a recreated instance, where
        // the field is null, reads back the JSON that onSaveInstanceState wrote. The TypeToken
        // keeps the element type, so Gson builds MyOrderHistory objects.
        if (myOrderHistoryList == null && savedInstanceState != null) {
            myOrderHistoryList = new Gson().fromJson(savedInstanceState.getString("state_my_order_history_list"),
                    new TypeToken<List<MyOrderHistory>>(){}.getType());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null list is not written, so a later restore leaves the field null.
        if (myOrderHistoryList != null) {
            outState.putString("state_my_order_history_list", new Gson().toJson(myOrderHistoryList));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        final Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        ShopQueueInfoListContainerJsonStorage shopQueueInfoListContainerJsonStorage = new ShopQueueInfoListContainerJsonStorage(getContext());
        final ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer) shopQueueInfoListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        myOrderRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerView_myorder);
        noRecordLayout = (LinearLayout) view.findViewById(R.id.layout_norecord);
        noRecordText = (TextView) view.findViewById(R.id.empty_view);
        // Sets the empty-list text even when the list ends up being shown.
        noRecordText.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNoRecord());

        // Filters by the shop code and the full-list flag held by MyOrderHelper. The result must
        // not be null, because isEmpty is called on it next.
        List<MyOrderHistory> newOrderHistoryList = MyOrderHelper.getListbyAddress(myOrderHistoryList, MyOrderHelper.getShopCode(), MyOrderHelper.isShowFullList());

        if(!newOrderHistoryList.isEmpty()){

            MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getContext(), newOrderHistoryList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            myOrderRecyclerview.setLayoutManager(layoutManager);
            myOrderRecyclerview.setAdapter(myOrderAdapter);

        }else{

            // Only this branch shows the no-record layout, and it hides the recycler view in its
            // place.
            noRecordLayout.setVisibility(View.VISIBLE);
            myOrderRecyclerview.setVisibility(View.GONE);

        }

        return view;
    }

    /**
     * Its own myOrderHistoryList hides the fragment's field, so positions index the filtered list,
     * not the full history.
     */
    class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder>{

        private Context context;
        List<MyOrderHistory> myOrderHistoryList;

        public MyOrderAdapter(Context context, List<MyOrderHistory> list) {

            this.context = context;
            myOrderHistoryList = list;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_myorder, parent, false);

            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Labels are read from storage on every bind, once for each row shown.
            LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
            final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
            holder.brandTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextMyOrderbrand());
            holder.addressTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextMyOrderAddress());
            holder.dateTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextMyOrderDate());

            final MyOrderHistory myOrderHistory = myOrderHistoryList.get(position);
            String address = MyOrderHelper.getAddress(context, myOrderHistory.getShopcode());
            // Record numbers count from 1, so position 0 shows "1".
            Integer recordNum = position + 1;
            holder.recordID.setText(String.valueOf(recordNum));
            // The brand name and the address are both looked up from the row's shop code.
            holder.brandName.setText(MyOrderHelper.getShopName(context, myOrderHistory.getShopcode()));
            holder.address.setText(address);

            StringBuilder dateAndTime = new StringBuilder();

            MyOrderHelper.getStringToDate(myOrderHistory.getDateWithSeparated());
            // The date string is shown as stored, separators included.
            holder.dateAndTime.setText(myOrderHistory.getDateWithSeparated());

            holder.goDetailBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextMyOrderDetails());
            // The listener captures this row's MyOrderHistory, so each button opens the detail
            // page for its own order.
            holder.goDetailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyOrderConfirmFragment myOrderConfirmFragment = MyOrderConfirmFragment.newInstance(myOrderHistory);
                    FragmentHelper.changeFragmentTo(myOrderConfirmFragment, getActivity(), true, true);

                }
            });

        }

        @Override
        public int getItemCount() {

            return myOrderHistoryList.size();

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            int recordNum;
            View view;
            public TextView brandTitle;
            public TextView addressTitle;
            public TextView dateTitle;
            public TextView brandName;
            public TextView address;
            public TextView dateAndTime;
            public Button goDetailBtn;
            public TextView recordID;

            public ViewHolder(View itemView) {
                super(itemView);

                this.view = itemView;
                brandTitle = (TextView) view.findViewById(R.id.textview_brand_title);
                addressTitle = (TextView) view.findViewById(R.id.textview_address_title);
                dateTitle = (TextView) view.findViewById(R.id.textview_date_title);

                brandName = (TextView) view.findViewById(R.id.textview_brand_desc);
                address = (TextView) view.findViewById(R.id.textview_address_result);
                dateAndTime = (TextView) view.findViewById(R.id.textview_date_result);
                goDetailBtn = (Button) view.findViewById(R.id.btn_detail);
                recordID = (TextView) view.findViewById(R.id.textview_record_id);

            }
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    /**
     * Returns 7 when CartHelper's brand pre-order flag is set and 1 otherwise. No other value is
     * possible, so the switch in onResume always matches a case.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        }
        return 1;
    }

    @Override
    public void onResume() {

        super.onResume();

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // Fallback title, used only when no label container is stored.
        String title = "My Order";
        if(labelContainer != null){

            title = labelContainer.getGetLabel().getLabel().getAppsTextMyorder();

        }
        // 7: the pre-order was entered from a brand page, so DynamicBrandActivity hosts this page.
        switch (getClassType()) {
            // The cast to MainActivity throws ClassCastException if another activity hosts the
            // page, so getClassType must agree with the real host.
            case 1:
                ((MainActivity)getActivity()).hideAllIcon(false);
                ((MainActivity)getActivity()).setToolBarTitleOrShowIcon(title);
                break;
            case 7:
                ((DynamicBrandActivity)getActivity()).hideAllIcon(false);
                ((DynamicBrandActivity)getActivity()).setToolBarTitleOrShowIcon(title);
                break;
        }

    }

}
