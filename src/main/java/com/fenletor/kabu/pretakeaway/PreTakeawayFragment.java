/*
 * Lists takeaway order entries as icons in a two-column grid; tapping an icon reports its link to
 * the web API and then opens that link in an external app. The toolbar title and hint labels come
 * from cached JSON and are skipped when none are stored. The icon list comes from the static
 * Config.takeoutOrderListContainer, and an empty grid is shown when that data is absent. The host
 * activity must be a MainActivity for the title call to succeed.
 */
package com.fenletor.kabu.pretakeaway;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.takeaway_folder.TakeoutOrderListContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreTakeawayFragment extends Fragment {

    public PreTakeawayFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();


        //title set
        if(labelContainer!=null) {
            ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextTakeawayTitle());
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pretakeaway, container, false);

        // Set the hints
        TextView hintsTV = (TextView) view.findViewById(R.id.preTakeaway_hints);
        if(labelContainer!=null) {
            hintsTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextTakeawaySelectBrand());
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_preTakeaway_brands);

        // Fall back to an empty list when no takeout order icon data is available
        ArrayList takeoutOrderList = new ArrayList();
        // The container and its icon URL wrapper are checked separately, since either one can be
        // null.
        if((Config.takeoutOrderListContainer != null) && (Config.takeoutOrderListContainer.getTakeoutOrderIconURL() != null)) {
            takeoutOrderList = Config.takeoutOrderListContainer.getTakeoutOrderIconURL().getTakeoutOrderList();
        }
        BrandRecyclerViewAdapter adapter = new BrandRecyclerViewAdapter(getContext(), takeoutOrderList);
        // With two spans per row, five icons fill three rows, and the last row holds one icon.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        return view;
    }


    //Adapter
    public class BrandRecyclerViewAdapter extends RecyclerView.Adapter<BrandRecyclerViewAdapter.ViewHolder> {

        private Context context;
        /**
         * Holds the list reference exactly as passed to the constructor.
         */
        ArrayList<TakeoutOrderListContainer.GetTakeoutOrder.TakeoutOrder> takeoutOrderList;

        public BrandRecyclerViewAdapter(Context context, ArrayList<TakeoutOrderListContainer.GetTakeoutOrder.TakeoutOrder> takeoutOrderList) {
            this.context = context;
            this.takeoutOrderList = takeoutOrderList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_pretakeaway_brand, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each bind replaces the click listener, so a recycled holder always opens the URL of
            // the row it currently shows.
            final TakeoutOrderListContainer.GetTakeoutOrder.TakeoutOrder brand = takeoutOrderList.get(position);
            Picasso.get().load(brand.getStr_takeout_order_icon()).into(holder.brandLogo);

            holder.brandLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The report is sent before the launch, so the click is counted even when no
                    // app can open the link.
                    countBrandLink(brand.getStr_takeout_order_url());

                    try {
                        // ACTION_VIEW lets the system choose an app for the URL; if none is
                        // installed, startActivity throws ActivityNotFoundException and a toast is
                        // shown instead.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(brand.getStr_takeout_order_url()));
                        startActivity(browserIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });
        }



        @Override
        public int getItemCount() {
            // Zero when Config held no takeout data, which leaves the grid empty.
            return takeoutOrderList.size();
        }


        /**
         * Caches the logo image view so binding does not search the layout each time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView brandLogo;
            View view;

            public ViewHolder(View v) {
                super(v);
                view = v;
                brandLogo = (ImageView) v.findViewById(R.id.imageview_preTakeaway_brand);
            }

        }

        /**
         * Sends the clicked URL, a language code and the platform name android to the
         * countBrandLink endpoint in the background.
         */
        public void countBrandLink(String url) {
            LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
            Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
            String langCode = "";

            // langSwitch true gives en, langSwitch false gives tc, and a missing stored language
            // also gives en.
            if (language!=null){
                if(language.isLangSwitch()){
                    langCode = "en"; /* English */
                }else {
                    langCode = "tc"; /* Traditional Chinese */
                }
            } else{
                langCode = "en"; /* English */
            }

            // A new WebAPI client, constructed with 60, is built for every click.
            WebAPI api = new WebAPI(60);
            Call<JsonObject> call = api.getService().countBrandLink(langCode, url, "android");
            // Retrofit runs the enqueued call asynchronously; both callbacks are empty, so the
            // response and any failure are ignored and the click handler never waits for them.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {}

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {}
            });
        }
    }

}
