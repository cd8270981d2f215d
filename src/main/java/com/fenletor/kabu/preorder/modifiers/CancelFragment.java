/*
 * Shows a dialog listing the cart lines CartHelper returns for one menu item, and lets the user
 * tick the lines to remove. Ticks live only in the adapter's position map. The confirm button
 * merely dismisses, and the removal, the quantity total and both notifications to the target
 * fragment all happen in onDestroyView. The target fragment must be set before the dialog is
 * shown, because onCreate casts it to CancelContact and onDestroyView calls it. The back key and
 * outside touches are ignored, so confirm is the only way out.
 */
package com.fenletor.kabu.preorder.modifiers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.HashMap;
import java.util.List;

public class CancelFragment extends DialogFragment {

    RecyclerView requestItemView;
    TextView requestItemName,requestTitle;
    ListAdapter listAdapter;
    Button confirmBtn;
    Brands brands;
    int brandCode;
    GrandItemListFragment fragment;
    PreOrderCategoryItem preOrderCategoryItem;
    /**
     * Target fragment cast in onCreate; it receives dataUpdate once the checked lines have been
     * taken out of the cart.
     */
    private CancelContact callback;
    Fragment mfragment;
    PreOrderCategoryModifiers preOrderCategoryModifiers;
    /**
     * Sum of the counts of all checked lines, sent to the target under the extra "remove_item";
     * for example, checked lines of count 2 and 1 give 3.
     */
    int removeItemQuantity = 0;


    /**
     * The view is built from the fields set here. After recreation the item is read back from the
     * JSON in the arguments.
     */
    public static CancelFragment newInstance(Fragment fragment, PreOrderCategoryItem preOrderCategoryItem) {
        Gson gson = new Gson();
        String json = gson.toJson(preOrderCategoryItem);
        Bundle bundle = new Bundle();
        bundle.putString("category_item_code", json);
        CancelFragment cancelFragment = new CancelFragment();
        cancelFragment.setArguments(bundle);

        cancelFragment.mfragment = fragment;
        cancelFragment.preOrderCategoryItem = preOrderCategoryItem;
        return cancelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null target passes this cast, so setTargetFragment must be called before the
            // dialog is shown; a target of any other type fails here with a clearer message.
            callback = (CancelContact) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Fragment must implement CancelContact");
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored label JSON supplies the title text that is set further down.
        LabelContainerJsonStorage storage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) storage.readJsonStringFromFile().getObjectFromJson();
        View view = inflater.inflate(R.layout.dialog_preorder_item_request, container, false);
        // Window features only take effect before the dialog's content is set, which is why the
        // title bar is removed here while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches and the back key are both blocked, leaving the confirm button as the
        // only way to close the dialog and so to trigger the removal in onDestroyView.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes both the down and the up event of the back key, so the
                // dialog never acts on it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // pretend we've processed it
                }
                else
                    return false; // pass on to be processed as normal
            }
        });

        brands = new Brands(getContext());
        brandCode = getBrandCode();
        // The brand id from CartHelper is used directly as an index into the brand list, so it
        // must lie within that list's range.
        String bgColor = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        String preOrderMainColor = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_preorder_color_1();
        // Stored colours carry no leading hash and Color.parseColor needs one, so "1A2B3C" becomes
        // "#1A2B3C".
        bgColor = "#" + bgColor;
        preOrderMainColor = "#" + preOrderMainColor;
        requestItemView = view.findViewById(R.id.recyclerview_request_list);
        requestItemName = view.findViewById(R.id.textview_request_item_name);
        requestTitle = view.findViewById(R.id.textview_request_name);
        confirmBtn = view.findViewById(R.id.button_request_dialog_confirm);
        // Fields set in newInstance are lost when the system recreates the fragment, so the item
        // is rebuilt from the JSON argument.
        if (preOrderCategoryItem == null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        // Lines returned by CartHelper for this item code; positions in this list are the keys of
        // the adapter's state map and the indexes that onDestroyView reads back with getItem.
        List<PreOrderCategoryItem> preItem = CartHelper.getListwithModifierOrOption(preOrderCategoryItem.itemCode);
        preItem = CartHelper.changeModifierLang(preItem, getContext());
        requestTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSpecialRequest());
        requestItemName.setText(preOrderCategoryItem.getItemName());
        listAdapter = new ListAdapter(getContext(), preItem, preOrderCategoryItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        requestItemView.setLayoutManager(linearLayoutManager);
        requestItemView.setAdapter(listAdapter);

        requestTitle.setBackgroundColor(Color.parseColor(preOrderMainColor));
        confirmBtn.setBackgroundColor(Color.parseColor(preOrderMainColor));

        // Only dismisses; the destruction of the view that follows is what removes the checked
        // lines.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDialog() != null && getDialog().isShowing())
                    getDialog().dismiss();
            }
        });
        return view;
    }

    private int getBrandCode(){
        return CartHelper.getBrandId();
    }

    @Override
    public void onResume() {
        super.onResume();

        // getDimension returns pixels as a float, and the cast drops any fraction. Sizing happens
        // in onResume, after the dialog window is showing, so it replaces the window's default
        // layout.
        int dialogHeight = (int) getResources().getDimension(R.dimen.dialog_height);
        int dialogWidth = (int) getResources().getDimension(R.dimen.dialog_width);

        Window window = getDialog().getWindow();
        window.setLayout(dialogWidth, dialogHeight);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Removal happens here, not in the confirm handler, so it runs whenever the view is destroyed,
     * except for a configuration change, after which the dialog comes back. Each checked row gets
     * setQuantity with the negative of its count: a line of count 3 is passed -3. The target then
     * gets dataUpdate and onActivityResult with Config.REMOVE_ITEM_NUMBER as the result code.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        // Raw map from adapter positions to true; unchecking removes the key, so a non-null get
        // means the row is checked.
        HashMap state = listAdapter.state;
        // Starts as an empty item so the print after the loop has an argument when nothing is
        // checked; otherwise it ends as the last checked line.
        PreOrderCategoryItem preOrderCategoryItem = new PreOrderCategoryItem();
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            System.out.println("state.get(" + i + ")==" + state.get(i));
            if (state.get(i)           !=null) {
                preOrderCategoryItem = (PreOrderCategoryItem) listAdapter.getItem(i);
                // Counts add up over the checked rows: rows of count 2 and 1 leave 3 in
                // removeItemQuantity. The field is not reset here.
                removeItemQuantity += preOrderCategoryItem.getCount();
                CartHelper.setQuantity(preOrderCategoryItem, -preOrderCategoryItem.getCount());
            }

        }
        System.out.println("state.get" + CartHelper.getItemQuantity(preOrderCategoryItem));
        callback.dataUpdate();
        Intent intent = new Intent();
        intent.putExtra("remove_item", removeItemQuantity);
        // Called directly on the target with the request code given to setTargetFragment; the
        // extra carries the total removed.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Config.REMOVE_ITEM_NUMBER, intent);
    }

    public void onBackPressed() {
    }

    /**
     * Binds one cart line per row with its chosen modifier or option names and a checkbox, and
     * records checked rows in state for onDestroyView.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private Context context;
        private List<PreOrderCategoryItem> itemList;
        private PreOrderCategoryItem preOrderCategoryItem;
        /**
         * A key is present only while its row is checked; values are only ever true.
         */
        HashMap<Integer, Boolean> state = new HashMap<>();
        Brands brands;
        String preOrderMainColor;

        public ListAdapter(Context context, List<PreOrderCategoryItem> optionsList, PreOrderCategoryItem optionsItem) {

            this.itemList = optionsList;
            this.context = context;
            this.preOrderCategoryItem = optionsItem;
            brands = new Brands(context);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_request_cancel_grand, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Clears any change listener left on a recycled checkbox before the setChecked call at
            // the end of binding.
            holder.checkBox.setOnCheckedChangeListener(null);
            final PreOrderCategoryItem preOrderCategoryItem = itemList.get(position);


            // The colour is looked up again on every bind, with the same hash prefix as in
            // onCreateView.
            preOrderMainColor = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
            preOrderMainColor = "#" + preOrderMainColor;

            final StringBuilder modifierNameBuilder = new StringBuilder();
            holder.itemTitle.setText(preOrderCategoryItem.getItemName());
            holder.itemTitle.setTextColor(Color.parseColor(preOrderMainColor));

            // Reset first because holders are recycled; a line with nothing selected would
            // otherwise show the previous line's names.
            holder.modifierName.setText("");
            // Modifiers win: options are read only when the modifier list is null, not merely
            // empty. Each name gets its own line, so selected modifiers A and B show as "A\nB\n".
            if (preOrderCategoryItem.getCategoryItemModifiersList() != null) {
                for (PreOrderCategoryModifiers preOrderCategoryModifierses : preOrderCategoryItem.getCategoryItemModifiersList()) {
                    if (preOrderCategoryModifierses.isSelected()) {
                        modifierNameBuilder.append(preOrderCategoryModifierses.getModifiersName()).append("\n");
                        holder.modifierName.setText(modifierNameBuilder);
                    }
                }
            } else if (preOrderCategoryItem.getOptionsList() != null) {
                for (PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()) {
                    for (PreOrderCategoryOptionItem preOrderCategoryOptionItem : option.getItemsList()) {
                        // An option item is listed only when its quantity is above zero.
                        if (preOrderCategoryOptionItem.getmQuantity() > 0) {
                            modifierNameBuilder.append(preOrderCategoryOptionItem.getItemName()).append("\n");
                            holder.modifierName.setText(modifierNameBuilder);
                        }
                    }
                }
            }


            // A tap on the row outside the checkbox flips it by hand, since setChecked does not
            // fire click listeners, then records the new value in state.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBoxview = v.findViewById(R.id.checkbox_modifiers_request);

                    if (!checkBoxview.isChecked()) {
                        checkBoxview.setChecked(true);
                    } else {
                        checkBoxview.setChecked(false);
                    }

                    if (checkBoxview.isChecked()) {

                        state.put(position, true);

                    } else {
                        state.remove(position);

                    }

                }
            });

            // A tap on the checkbox itself has already toggled it by the time this runs, so
            // isChecked gives the new value.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = v.findViewById(R.id.checkbox_modifiers_request);
                    if (checkBox.isChecked()) {
                        state.put(position, true);

                    } else {
                        state.remove(position);
                    }
                }

            });


            // Restores the tick from state so a recycled holder shows this position's choice, not
            // its old one.
            holder.checkBox.setChecked((state.get(position) != null));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * Used by onDestroyView to fetch the line behind a checked position.
         */
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView itemTitle, modifierName;
            CheckBox checkBox;

            public ViewHolder(View v) {
                super(v);
                this.view = v;
                itemTitle = v.findViewById(R.id.textview_item_name);
                modifierName = v.findViewById(R.id.textview_modifiers);
                checkBox = v.findViewById(R.id.checkbox_modifiers_request);
            }


        }
    }
}
