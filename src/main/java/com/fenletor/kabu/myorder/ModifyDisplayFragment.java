/*
 * Shows a dialog with one ordered item's name and the names of its modifiers, coloured with the
 * current brand's colours. The item is stored both in a field and as a JSON string in the fragment
 * arguments, so it survives recreation. onCreateView reads the stored labels and brand data, fills
 * in the title and item name, and gives a one-item list to the inner ModifiersListAdapter.
 * onResume sizes and centres the dialog window.
 */
package com.fenletor.kabu.myorder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrderModifiers;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.OrderData;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ModifyDisplayFragment extends DialogFragment {

    TextView requestItemName;
    RecyclerView requestItemView;
    TextView requestTitle;
    ModifiersFragment.ModifiersListAdapter modifiersListAdapter;

    private List<MyOrderModifiers> myOrderModifiersList;

    OrderData orderData;
    Brands brands;
    /**
     * Index into the stored brands list, used to pick the background and pre-order colours.
     */
    int brandCode;

    /**
     * The view reads orderData from the field set here, or from the JSON argument when recreated. No
     * "arg_brand_code" is put in the arguments, so getBrandCode returns 0 for instances made here.
     */
    public static ModifyDisplayFragment newInstance(OrderData orderData){

        String orderDataJson = (new Gson()).toJson(orderData);
        Bundle args = new Bundle();
        // Holds the item JSON under this key name; onCreate reads back the same key.
        args.putString("category_item_code", orderDataJson);

        ModifyDisplayFragment fragment = new ModifyDisplayFragment();
        fragment.setArguments(args);

        fragment.orderData = orderData;
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Only newInstance sets the field. After the system recreates the fragment the field is
        // null, so the JSON argument is decoded instead.
        if (orderData == null && getArguments() != null) {
            orderData = (new Gson()).fromJson(getArguments().getString("category_item_code"), OrderData.class);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_myorder_modify, container, false);

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        //No title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        brands = new Brands(getContext());
        brandCode = getBrandCode();

        requestItemView = (RecyclerView) view.findViewById(R.id.recyclerview_request_list);
        requestItemName = (TextView) view.findViewById(R.id.textview_request_item_name);
        requestTitle = (TextView) view.findViewById(R.id.textview_request_name);

        // Color.parseColor needs a leading "#", which the stored colour lacks, so "FF8800" becomes
        // "#FF8800". brandCode must be a valid index into the brands list, or get throws.
        String appsBgColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        requestTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSpecialRequest());
        requestItemName.setText(orderData.getName());

        List<OrderData> list = new ArrayList<>();
        list.add(orderData);
        // This is the inner ModifiersListAdapter declared below, not the one in ModifiersFragment.
        // It gets a one-element list, so the recycler view shows a single row.
        ModifiersListAdapter adapter = new ModifiersListAdapter(getContext(), list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        requestItemView.setLayoutManager(layoutManager);
        requestItemView.setAdapter(adapter);
        view.setBackgroundColor(Color.parseColor(appsBgColor));


        return view;
    }

    /**
     * Returns the "arg_brand_code" argument, defaulting to 0 when the key is missing or there are
     * no arguments at all.
     */
    private int getBrandCode(){

        Bundle args = getArguments();

        if (args != null) {

            return args.getInt("arg_brand_code", 0);

        }

        return 0;

    }

    @Override
    public void onResume() {

        super.onResume();

        //Set size
        int height = (int) getResources().getDimension(R.dimen.dialog_height);
        int width = (int) getResources().getDimension(R.dimen.dialog_width);

        // The dialog and its window exist by onResume, so the pixel sizes read above can be
        // applied.
        Window window = getDialog().getWindow();

        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    /**
     * A non-static inner class, so it can call the fragment's getBrandCode. Each row shows an item
     * name in the brand's pre-order colour and its modifier names, one per line.
     */
    public class ModifiersListAdapter extends RecyclerView.Adapter<ModifiersListAdapter.ViewHolder> {

        private List<OrderData> orderDataList;
        Brands brands;
        private Context context;
        String preOrderMainColor;

        public ModifiersListAdapter(Context context, List<OrderData> list) {

            this.orderDataList = list;
            this.context = context;
            brands = new Brands(context);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_dialog_myorder_modify, viewGroup, false);

            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ModifiersListAdapter.ViewHolder viewHolder, int i) {

            OrderData orderDatas = orderDataList.get(i);
            StringBuilder modifierNameBuilder = new StringBuilder();
            // Recomputed on every bind: the brand is looked up by the fragment's brand code and
            // "#" is added, as in onCreateView.
            preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();

            viewHolder.itemTitle.setText(orderDatas.getName());
            viewHolder.itemTitle.setTextColor(Color.parseColor(preOrderMainColor));

            if(orderDatas.getModifiersList() != null){

                // Each modifier name is followed by a newline, so modifiers A and B give "A\nB\n".
                // The text is set again after each append and ends up with the full list. With no
                // modifier list the text view keeps its inflated text.
                for(MyOrderModifiers listData : orderDatas.getModifiersList()){

                    modifierNameBuilder.append(listData.getName()).append("\n");
                    viewHolder.modifierName.setText(modifierNameBuilder);

                }

            }

        }

        @Override
        public long getItemId(int i) {

            // The position itself serves as the item ID.
            return i;

        }

        public Object getItem(int i) {

            // Returns the OrderData at that position, typed as Object.
            return orderDataList.get(i);

        }

        @Override
        public int getItemCount() {

            return orderDataList.size();

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView itemTitle;
            TextView modifierName;

            public ViewHolder(View itemView) {

                super(itemView);
                this.view = itemView;
                itemTitle = (TextView) view.findViewById(R.id.textview_item_name);
                modifierName = (TextView) view.findViewById(R.id.textview_modifiers);

            }
        }
    }
}
