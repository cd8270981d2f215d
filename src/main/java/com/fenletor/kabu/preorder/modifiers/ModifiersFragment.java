/*
 * Shows a dialog of one menu item's modifiers with checkboxes and hands the item, with its choices
 * marked, to the target fragment when the dialog closes. The adapter changes each modifier's
 * selected flag as it is tapped, and also keeps a map of the positions ticked during this visit.
 * The confirm button only dismisses. onDestroyView then marks each ticked position selected and
 * passes the item first to the target as a CartContact, if it is one, and then as a
 * SetItemListContact. The back key and outside touches are blocked, so confirm is the only exit.
 */
package com.fenletor.kabu.preorder.modifiers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.cart.CartContact;
import com.fenletor.kabu.preorder.setList.SetItemListContact;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifiersFragment extends DialogFragment {

    RecyclerView requestItemView;
    TextView requestItemName, requestTitle;
    ModifiersListAdapter modifiersListAdapter;
    Button confirmBtn;
    Brands brands;
    int brandCode;
    PreOrderCategoryItem preOrderCategoryItem, oldItem;
    private List<PreOrderCategoryModifiers> modifiersItemLists;

    /**
     * Set only when the target implements CartContact; otherwise it stays null and is skipped on
     * destroy.
     */
    private CartContact callback;
    /**
     * Receives goToNextPage with the edited item when the dialog goes away.
     */
    private SetItemListContact setItemListContact;


    /**
     * onCreateView reads the field set here, or the JSON stored in the arguments when the system
     * has recreated the dialog.
     */
    public static ModifiersFragment newInstance(PreOrderCategoryItem preOrderCategoryItem) {
        Gson gson = new Gson();
        String json = gson.toJson(preOrderCategoryItem);
        Bundle bundle = new Bundle();
        bundle.putString("category_item_code", json);
        ModifiersFragment cancelFragment = new ModifiersFragment();
        cancelFragment.setArguments(bundle);
        cancelFragment.preOrderCategoryItem = preOrderCategoryItem;
        return cancelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field set by newInstance is null, so the item is rebuilt from the
        // JSON argument.
        if (preOrderCategoryItem == null && getArguments() != null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        try {
            // A null target passes this cast and leaves setItemListContact null, which
            // onDestroyView checks; a target of another type fails here.
            setItemListContact = (SetItemListContact) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Fragment must implement SetItemListContact");
        }

        // The instanceof test lets a target that is only a SetItemListContact work without this
        // callback.
        if (getTargetFragment() instanceof CartContact) {
            try {
                callback = (CartContact) getTargetFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling Fragment must implement CancelContact");
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_preorder_item_request, container, false);
        LabelContainerJsonStorage storage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) storage.readJsonStringFromFile().getObjectFromJson();

        // Title bar removal must come before the dialog content is set, hence it is done here
        // during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCancelable(false);
        // Swallows every back-key event; with setCancelable(false) and no cancel on outside touch,
        // confirm is the only way to close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;  // pretend we've processed it
                }
                else
                    return false; // pass on to be processed as normal
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        brands = new Brands(getContext());
        brandCode = getBrandCode();
        requestItemView = view.findViewById(R.id.recyclerview_request_list);
        requestItemName = view.findViewById(R.id.textview_request_item_name);
        requestTitle = view.findViewById(R.id.textview_request_name);
        confirmBtn = view.findViewById(R.id.button_request_dialog_confirm);

        // The brand id indexes the brand list directly. The stored colour lacks the leading hash
        // that Color.parseColor needs, so one is added below.
        String bgColor = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        String preOrderMainColor = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_preorder_color_1();
        bgColor = "#" + bgColor;
        preOrderMainColor = "#" + preOrderMainColor;

        requestTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSpecialRequest());

        requestItemName.setText(preOrderCategoryItem.getItemName());

        oldItem = preOrderCategoryItem;
        // The adapter works on the list returned by getCategoryItemModifiersList, and
        // onDestroyView indexes that same getter by adapter position, so the two must line up. The
        // list must not be null, since getItemCount reads its size.
        modifiersListAdapter = new ModifiersListAdapter(getContext(), preOrderCategoryItem.getCategoryItemModifiersList(), brandCode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        requestItemView.setLayoutManager(linearLayoutManager);
        requestItemView.setAdapter(modifiersListAdapter);

        requestTitle.setBackgroundColor(Color.parseColor(preOrderMainColor));
        confirmBtn.setBackgroundColor(Color.parseColor(preOrderMainColor));


        // Only closes the dialog; results are delivered from onDestroyView.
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

        // Dimensions come back in pixels and are truncated; they are applied on resume, once the
        // dialog window exists and is showing.
        int dialogHeight = (int) getResources().getDimension(R.dimen.dialog_height);
        int dialogWidth = (int) getResources().getDimension(R.dimen.dialog_width);

        Window window = getDialog().getWindow();
        window.setLayout(dialogWidth, dialogHeight);
        window.setGravity(Gravity.CENTER);
    }


    /**
     * Skipped on a configuration change so that the recreated dialog, not this one, reports the
     * result. Each position still in state is marked selected on the item's modifier list;
     * unticked modifiers were already set unselected by the adapter's click handlers. The item
     * then goes to the CartContact callback first and to goToNextPage second, each only if
     * present.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        HashMap state = modifiersListAdapter.state;
        for (int i = 0; i < modifiersListAdapter.getItemCount(); i++) {
            System.out.println("state.get(" + i + ")==" + state.get(i));
            // Built fresh on each pass and used only for the printed trace.
            StringBuilder modifiersNameBuilder = new StringBuilder();
            if (state.get(i) != null) {
                // Index i is valid here because the adapter's rows are the item's modifier list in
                // the same order.
                modifiersNameBuilder.append(preOrderCategoryItem.getCategoryItemModifiersList().get(i).getModifiersName()).append("\n");
                System.out.println("state.get(" + i + ")==" + modifiersNameBuilder);
                preOrderCategoryItem.getCategoryItemModifiersList().get(i).setSelected(true);
            }
        }

        if (callback != null) {
            callback.getItemList(preOrderCategoryItem);
        }

        if (setItemListContact != null) {
            setItemListContact.goToNextPage(preOrderCategoryItem);
        }

    }

    public void onBackPressed() {
    }

    /**
     * Shows one checkbox row per modifier; taps update the modifier's selected flag at once and
     * record ticked positions in state.
     */
    public class ModifiersListAdapter extends RecyclerView.Adapter<ModifiersListAdapter.ViewHolder> {

        private Context context;
        /**
         * A key is present only while its position is ticked in this visit; it is removed on
         * untick.
         */
        HashMap<Integer, Boolean> state = new HashMap<>();
        private List<PreOrderCategoryModifiers> preOrderCategoryModifierses;
        private int brandCode;
        Brands brands;
        private List<PreOrderCategoryModifiers> savePreOrderModifierList = new ArrayList<>();
        Map<Integer, List<PreOrderCategoryModifiers>> saveModifierItem = new HashMap<>();

        public ModifiersListAdapter(Context context, List<PreOrderCategoryModifiers> preOrderCategoryModifierses, int brandCode) {
            this.preOrderCategoryModifierses = preOrderCategoryModifierses;
            this.context = context;
            this.brandCode = brandCode;
            brands = new Brands(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_request_special, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            final PreOrderCategoryModifiers preOrderCategoryModifiers = preOrderCategoryModifierses.get(position);
            // Seeded from the model first; the final setChecked below also counts ticks recorded
            // in state.
            holder.modifiersSelect.setChecked(preOrderCategoryModifiers.isSelected());
            // A tap on the row outside the checkbox toggles it by hand, since setChecked fires no
            // click listener, and mirrors the result into state and the modifier.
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
                        preOrderCategoryModifiers.setSelected(true);
                        saveModifierItem.put(position, savePreOrderModifierList);
                    } else {
                        preOrderCategoryModifiers.setSelected(false);
                        saveModifierItem.remove(position);
                        state.remove(position);
                    }
                }

            });
            holder.modifiersItemName.setText(preOrderCategoryModifiers.getModifiersName());
            holder.modifiersSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when its click listener runs, so isChecked
                    // gives the new value.
                    CheckBox checkBox = (CheckBox) v;
                    // Requests a rebind of every row; the rebind runs on a later layout pass,
                    // after this handler has updated state and the model below.
                    notifyDataSetChanged();

                    if (checkBox.isChecked()) {
                        state.put(position, true);
                        saveModifierItem.put(position, savePreOrderModifierList);
                        preOrderCategoryModifiers.setSelected(true);
                    } else {
                        preOrderCategoryModifiers.setSelected(false);
                        saveModifierItem.remove(position);
                        state.remove(position);
                    }

                }
            });



            // Ticked if ticked in this visit or already selected on entry: a modifier selected
            // before the dialog opened shows ticked with no state entry. Unticking clears both, so
            // they cannot disagree after a tap.
            holder.modifiersSelect.setChecked((state.get(position) != null || preOrderCategoryModifiers.isSelected()));


        }

        @Override
        public int getItemCount() {
            return preOrderCategoryModifierses.size();
        }

        public Object getItem(int position) {
            return preOrderCategoryModifierses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView modifiersItemName;
            CheckBox modifiersSelect;

            public ViewHolder(View v) {
                super(v);
                this.view = v;
                modifiersItemName = v.findViewById(R.id.textview_modifiers_request_name);
                modifiersSelect = v.findViewById(R.id.checkbox_modifiers_request);
            }


        }


    }
}
