/*
 * Shows a dialog that cannot be cancelled, listing one option item's modifiers as checkable rows.
 * It is tinted with the current brand's background colour and titled with a label read from stored
 * JSON. The nested adapter writes each tap into the modifier's selected flag and into a map keyed
 * by position. When the view is destroyed, the fragment walks that map, marks each recorded
 * position as selected on the item's modifier list, and passes the item to the CartContact
 * callback if onCreate found one. Confirm only dismisses the dialog; the result is delivered from
 * onDestroyView.
 */
package com.fenletor.kabu.preorder.modifiers;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.cart.CartContact;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionModifiersFragment extends DialogFragment {

    /**
     * Set only when the target fragment implements CartContact; while it stays null, onDestroyView
     * updates the modifiers but reports nothing.
     */
    private CartContact callback;
    PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    TextView requestItemName, requestTitle;
    RecyclerView requestItemView;
    private List<PreOrderCategoryModifiers> modifiersItemLists;
    Button confirmBtn;

    ModifiersListAdapter modifiersListAdapter;
    PreOrderCategoryOptionItem oldItem;

    int brandCode;
    Brands brands;
    /**
     * Puts the item into the arguments as Gson JSON and also keeps the passed reference, so a
     * fresh instance edits the caller's own object. After the system recreates the fragment,
     * instance fields start empty and onCreate falls back to the JSON copy, which is a separate
     * object.
     */
    public static OptionModifiersFragment newInstance(PreOrderCategoryOptionItem data) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);

        Bundle args = new Bundle();
        args.putString("category_item_code", jsonString);
        OptionModifiersFragment f = new OptionModifiersFragment();
        f.setArguments(args);
        f.preOrderCategoryOptionItem = data;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is rebuilt from the arguments only when newInstance did not set the field, as
        // after recreation.
        if (preOrderCategoryOptionItem == null && getArguments() != null) {
            preOrderCategoryOptionItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryOptionItem.class);
        }
        if (getTargetFragment() instanceof CartContact){
            try {
                callback = (CartContact) getTargetFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling Fragment must implement CancelContact");
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preorder_item_request, container, false);

        // Reads the stored label JSON from file and casts the parsed object; its special-request
        // text becomes the dialog title below.
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        // requestFeature must run before the dialog's content view is set, which DialogFragment
        // does after onCreateView returns, so this call cannot move to a later callback.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // With cancelling off, neither outside touches nor back close the dialog, so the user
        // leaves it through the confirm button.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // Consume the back key so the dialog stays open.
                    return true;
                }
                // Otherwise, do nothing else
                else
                    return false;
            }
        });

        brands = new Brands(getContext());
        brandCode = getBrandCode();
        requestItemView = view.findViewById(R.id.recyclerview_request_list);
        requestItemName = view.findViewById(R.id.textview_request_item_name);
        requestTitle = view.findViewById(R.id.textview_request_name);
        confirmBtn = view.findViewById(R.id.button_request_dialog_confirm);
        // brandCode is used directly as an index into the brands list, so it must be a valid
        // position there. The stored colour has no leading hash, and Color.parseColor below throws
        // IllegalArgumentException if the joined string is not a valid colour.
        String bgColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_bg_color();
        requestTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSpecialRequest());
        requestItemName.setText(preOrderCategoryOptionItem.getItemName());
        // oldItem holds the same reference, not a copy, so it sees every later change made to the
        // item.
        oldItem = preOrderCategoryOptionItem;
        // The adapter receives the list that getModifiersList returns and sets the selected flag
        // directly on its elements.
        modifiersListAdapter = new ModifiersListAdapter(getContext(),preOrderCategoryOptionItem.getModifiersList(),  brandCode);
        LinearLayoutManager mManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        requestItemView.setLayoutManager(mManager);
        requestItemView.setAdapter(modifiersListAdapter);

        view.setBackgroundColor(Color.parseColor(bgColor));

        // Dismissing leads to onDestroyView, where the ticked positions are applied and reported.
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

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDimension returns pixels as a float, and the cast truncates; the fixed, centred size
        // is applied again on every resume.
        int height = (int) getResources().getDimension(R.dimen.dialog_height);
        int width = (int) getResources().getDimension(R.dimen.dialog_width);
        Window window =getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    public void onBackPressed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // state holds only ticked positions, because unticking removes the key, so a non-null
        // entry means the row was left ticked. Example: keys {0, 2} give setSelected(true) on
        // modifiers 0 and 2; flags are cleared to false only by the adapter at tap time, never
        // here.
        HashMap state = modifiersListAdapter.state;
        for(int i  = 0; i < modifiersListAdapter.getItemCount(); i ++){
            System.out.println("state.get(" + i + ")==" +state.get(i));
            String message = "";
            if(state.get(i) != null){
                message = message + ((PreOrderCategoryModifiers)preOrderCategoryOptionItem.getModifiersList().get(i)).getModifiersName() + "\n";
                System.out.println("state.get(" + i + ")==" +message);
                ((PreOrderCategoryModifiers)preOrderCategoryOptionItem.getModifiersList().get(i)).setSelected(true);
            }
        }
        // The callback receives the whole option item with its modifier flags updated, not just
        // the chosen modifiers.
        if(callback != null) {
            callback.getOptionItemList(preOrderCategoryOptionItem);
        }
    }

    /**
     * Binds one row per modifier and tracks selection twice: in the modifier's selected flag and
     * in state, keyed by adapter position.
     */
    public class ModifiersListAdapter extends RecyclerView.Adapter<ModifiersListAdapter.ViewHolder> {

        private Context context;
        private List<PreOrderCategoryModifiers> preOrderCategoryModifierses;
        private int brandCode;
        Brands brands;
        /**
         * Each ticked position maps to the same savePreOrderModifierList reference; entries are
         * added and removed together with state.
         */
        Map<Integer, List<PreOrderCategoryModifiers>> saveModifierItem = new HashMap<>();
        HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
        private List<PreOrderCategoryModifiers> savePreOrderModifierList = new ArrayList<>();

        public ModifiersListAdapter(Context context, List<PreOrderCategoryModifiers> preOrderCategoryModifierses, int brandCode) {
            this.preOrderCategoryModifierses = preOrderCategoryModifierses;
            this.context = context;
            this.brandCode = brandCode;
            brands = new Brands(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_dialog_request_special, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The listeners below capture the position the row had when bound;
            // notifyDataSetChanged rebinds the rows and refreshes that capture.
            final PreOrderCategoryModifiers preOrderCategoryModifiers = preOrderCategoryModifierses.get(position);

            // setChecked does not fire the checkbox's OnClickListener, so this row listener
            // toggles the box by hand, does the bookkeeping itself and then rebinds all rows.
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
                        preOrderCategoryModifiers.setSelected(true);
                        saveModifierItem.put(position, savePreOrderModifierList);
                    } else {
                        preOrderCategoryModifiers.setSelected(false);
                        saveModifierItem.remove(position);
                        state.remove(position); // uncheck
                    }
                    notifyDataSetChanged();
                }
            });
            holder.modifiersItemName.setText(preOrderCategoryModifiers.getModifiersName());
            // By the time a checkbox's OnClickListener runs, the widget has already toggled
            // itself, so isChecked gives the new value.
            holder.modifiersSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox1 = (CheckBox) view;
                    notifyDataSetChanged();
                    if (checkBox1.isChecked() == true) {
                        state.put(position, true);
                        saveModifierItem.put(position, savePreOrderModifierList);
                        preOrderCategoryModifiers.setSelected(true);
                    } else {
                        preOrderCategoryModifiers.setSelected(false);
                        saveModifierItem.remove(position);
                        state.remove(position); // uncheck
                    }
                }
            });

            // A row shows ticked if it was ticked in this dialog or its modifier was already
            // selected, so earlier choices appear on reopening; unticking clears both sources.
            holder.modifiersSelect.setChecked(state.get(position) != null || preOrderCategoryModifiers.isSelected());

        }

        @Override
        public int getItemCount() {
            return preOrderCategoryModifierses.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return preOrderCategoryModifierses.get(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            View view;
            TextView modifiersItemName;
            CheckBox modifiersSelect;

            public ViewHolder(@NonNull View itemView){
                super(itemView);
                view = itemView;
                modifiersItemName = (TextView) itemView.findViewById(R.id.textview_modifiers_request_name);
                modifiersSelect = (CheckBox) itemView.findViewById(R.id.checkbox_modifiers_request);
            }
        }
    }
}
