/*
 * Shows a dialog of the cart entries that CartHelper returns for one item code, each with its
 * options whose quantity is above zero, so the user can tick entries to remove. Ticks live only in
 * the adapter's state map, keyed by position. When the view is destroyed outside a configuration
 * change, the count of each ticked entry is taken off through CartHelper. The CancelContact target
 * is then told to refresh, and the removed total goes to the target fragment's onActivityResult.
 * The confirm button only dismisses the dialog, which leads to that step.
 */
package com.fenletor.kabu.preorder.setList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.grandList.GrandItemListFragment;
import com.fenletor.kabu.preorder.modifiers.CancelContact;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.others.Brands;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class SetCancelFragment extends DialogFragment {

    /**
     * Holds the target fragment cast to CancelContact; onDestroyView calls dataUpdate on it after
     * taking off the ticked entries.
     */
    private CancelContact callback;
    PreOrderCategoryItem preOrderCategoryItem;
    PreOrderCategoryModifiers preOrderCategoryModifiers;
    TextView requestItemName;
    RecyclerView requestItemView;
    Button confirmBtn;
    /**
     * Running total of the counts removed in onDestroyView, sent back under the "remove_item"
     * extra.
     */
    int removeItemQuantity = 0;
    ListAdapter listAdapter;
    GrandItemListFragment fragment;
    Fragment mfragment;

    int brandCode;
    Brands brands;

    /**
     * Stores the item in the arguments as Gson JSON and also keeps the live reference; onCreate
     * parses the JSON only when that reference is gone, as after recreation.
     */
    public static SetCancelFragment newInstance(Fragment fragment, PreOrderCategoryItem categoryItem) {
        Gson gson = new Gson();

        String jsonString = gson.toJson(categoryItem);

        Bundle args = new Bundle();
        args.putString("category_item_code", jsonString);

        SetCancelFragment f = new SetCancelFragment();
        f.setArguments(args);
        f.mfragment = fragment;
        f.preOrderCategoryItem = categoryItem;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, which holds for instances built by
        // newInstance.
        if (preOrderCategoryItem == null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        // A target that does not implement CancelContact fails here with the rethrown message; a
        // null target casts to null without error.
        try{
            callback = (CancelContact) getTargetFragment();
        } catch (ClassCastException e){
            throw new ClassCastException(
                    "Calling Fragment must implement CancelContact");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preorder_item_request, container, false);

        // Must run before DialogFragment sets the dialog's content view from the returned view.
        // Only outside touches are disabled, so back still cancels the dialog, and that path also
        // reaches onDestroyView and takes off the ticked entries.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //disable touch outside
        getDialog().setCanceledOnTouchOutside(false);
        brands = new Brands(getContext());
        brandCode = getBrandCode();

        // brandCode is used as the list index.
        String bgColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_bg_color();


        requestItemView = view.findViewById(R.id.recyclerview_request_list);
        requestItemName = view.findViewById(R.id.textview_request_item_name);
        confirmBtn = view.findViewById(R.id.button_request_dialog_confirm);

        // Rows come from this list in order, so adapter positions match its indices; onDestroyView
        // reads entries back by those positions.
        List<PreOrderCategoryItem> preOrderSetCancelList = CartHelper.getListwithModifierOrOption(preOrderCategoryItem.itemCode);


        requestItemName.setText(preOrderCategoryItem.getItemName());

        // The adapter constructor also reassigns this fragment's brands field.
        listAdapter = new ListAdapter(getContext(), preOrderSetCancelList, preOrderCategoryItem);
        LinearLayoutManager mManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        requestItemView.setLayoutManager(mManager);
        requestItemView.setAdapter(listAdapter);


        // bgColor is "#" plus the brand's stored hex; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        view.setBackgroundColor(Color.parseColor(bgColor));


        // Dismissing leads to onDestroyView, where the ticked entries are actually removed from
        // the cart.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }
            }
        });


        return view;
    }

    /**
     * The brand of the pre-order, as the other pre-order dialogs read it.
     */
    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDimension returns pixels as a float, truncated by the cast; the fixed, centred size
        // is applied on every resume.
        int height = (int) getResources().getDimension(R.dimen.dialog_height);
        int width = (int) getResources().getDimension(R.dimen.dialog_width);
        Window window =getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // During rotation or another configuration change the view is rebuilt, so returning here
        // leaves cart quantities and the target untouched until the dialog really closes.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        HashMap<Integer, Boolean> state = listAdapter.state;
        // Starts as an empty item so the log line below has an argument when nothing is ticked;
        // otherwise it ends as the last ticked entry.
        PreOrderCategoryItem newestItem = new PreOrderCategoryItem();
        for(int i  = 0; i < listAdapter.getItemCount(); i ++){
            System.out.println("state.get(" + i + ")==" +state.get(i));
            // Example: rows 0 and 2 ticked with counts 2 and 1 raise removeItemQuantity by 3, and
            // setQuantity receives -2 and -1. getCount is read before setQuantity, so each entry's
            // whole count is taken off.
            if(state.get(i) != null){
                newestItem = (PreOrderCategoryItem) listAdapter.getItem(i);
                removeItemQuantity += newestItem.getCount();
                CartHelper.setQuantity(newestItem, - newestItem.getCount());
            }
        }
        System.out.println("state.get" +CartHelper.getItemQuantity(newestItem));
        callback.dataUpdate();

        Intent intent = new Intent();
        intent.putExtra("remove_item", removeItemQuantity);
        // The result arrives as a direct onActivityResult call on the target, with
        // Config.REMOVE_ITEM_NUMBER as the result code and the total under "remove_item"; this
        // needs a non-null target fragment.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Config.REMOVE_ITEM_NUMBER, intent);
    }

    /**
     * Lists cart entries with their name, their options with positive quantity and a tick box;
     * state keeps only ticked positions, and a removed key means unticked.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        private Context context;
        private List<PreOrderCategoryItem> itemList;
        private PreOrderCategoryItem preOrderCategoryItem;
        HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

        public ListAdapter(Context context, List<PreOrderCategoryItem> preOrderCategoryModifierses,  PreOrderCategoryItem categoryItem) {
            this.itemList = preOrderCategoryModifierses;
            this.context = context;
            this.preOrderCategoryItem = categoryItem;
            // brands is the enclosing fragment's field, since ListAdapter declares none of its
            // own.
            brands = new Brands(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_dialog_request_cancel_set, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            final PreOrderCategoryItem preOrderCategoryItem = itemList.get(position);

            StringBuilder optionsBuilder = new StringBuilder();
            holder.itemTitle.setText(preOrderCategoryItem.getItemName());
            // The tick comes only from state, so a recycled view shows the right tick for its new
            // position.
            holder.checkBox.setChecked(state.get(position) != null);

            // Only option items with quantity above 0 are listed, one per line. The text is
            // cleared first and set again when at least one such item exists.
            holder.optionName.setText("");
            if(preOrderCategoryItem.getOptionsList() != null) {
                for (PreOrderCategoryOption categoryOption: preOrderCategoryItem.getOptionsList()) {
                    for (PreOrderCategoryOptionItem itemsList : categoryOption.getItemsList()) {
                        if (itemsList.getmQuantity() > 0) {
                            // Example: options A (quantity 1), B (0) and C (2) give the text
                            // "A\nC\n"; setText runs after each append, and the last call leaves
                            // the full list.
                            optionsBuilder.append(itemsList.getItemName() + "\n");
                            holder.optionName.setText(optionsBuilder);
                        }
                    }
                }
            }
            // setChecked does not fire the checkbox's OnClickListener, so this row listener
            // updates state itself; no rebind is needed because the box was already changed in
            // place.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = v.findViewById(R.id.checkbox_modifiers_request);
                    if (checkBox.isChecked() == false) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    if (checkBox.isChecked() == true) {
                        state.put(position, true);
                    } else {
                        state.remove(position); // uncheck
                    }
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // findViewById on a view returns that view itself when its id matches, so
                    // checkBox1 is the clicked checkbox, already toggled by the click.
                    CheckBox checkBox1 = (CheckBox)v.findViewById(R.id.checkbox_modifiers_request);
                    if(checkBox1.isChecked() == true){
                        state.put(position, true);
                    }else{
                        state.remove(position); // uncheck
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return itemList.get(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            View view;
            TextView itemTitle, optionName;
            CheckBox checkBox;

            public ViewHolder(@NonNull View itemView){
                super(itemView);
                view = itemView;
                itemTitle = (TextView) itemView.findViewById(R.id.textview_item_name);
                optionName = (TextView) itemView.findViewById(R.id.textview_options);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_modifiers_request);
            }
        }
    }
}
