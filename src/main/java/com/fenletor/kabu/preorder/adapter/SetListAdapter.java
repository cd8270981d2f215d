/*
 * Binds a list of pre-order categories to rows, showing each category's name in the brand's font
 * color and its image loaded by URL. The brand is chosen by brandCode, used as an index into the
 * stored brand list. Tapping a row only asks the adapter to redraw every row; the data itself is
 * not changed.
 */
package com.fenletor.kabu.preorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.others.Brands;

import java.util.List;

@SuppressWarnings("ALL")
public class SetListAdapter extends RecyclerView.Adapter<SetListAdapter.ViewHolder> {

    private List<PreOrderCategory> categoryListDatas;
    private Context context;
    private ImageLoader imageLoader;
    public static int cartCounter;
    public int brandCode;
    Brands brands;

    public SetListAdapter(Context context, List<PreOrderCategory> categoryListDatas, int brandCode) {
        this.categoryListDatas = categoryListDatas;
        this.context = context;
        this.brandCode = brandCode;
        imageLoader = ImageLoader.getInstance();
        brands = new Brands(this.context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preorder_category_set, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Runs on every bind. brandCode must be a valid index into the brand list. The stored
        // color has no leading '#', which Color.parseColor needs, and a malformed value makes it
        // throw.
        final String fontColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_fontColor();

        PreOrderCategory preOrderCategory = categoryListDatas.get(position);

        holder.foodName.setText(preOrderCategory.getCategoryName());

        holder.foodName.setTextColor(Color.parseColor(fontColor));

        // The category's image path is appended to a fixed base address, and the image loader
        // fills the row's ImageView asynchronously.
        String imageUrl = "http://images.example" + preOrderCategory.getCategoryImage();
        imageLoader.displayImage(imageUrl, holder.foodImage);

        holder.setFoodContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Rebinds every visible row without touching categoryListDatas, so rows show the
                // same content after the tap.
                SetListAdapter.this.notifyDataSetChanged();

            }
        });

    }


    @Override
    public int getItemCount() {
        // One row per category; the list is kept by reference, so caller changes appear after the
        // next notify.
        return categoryListDatas.size();
    }


    /**
     * Caches the three row views from adapter_preorder_category_set so binding does not search the
     * layout each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView foodImage;
        public TextView foodName;
        public ConstraintLayout setFoodContainer;

        View view;

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            foodImage = (ImageView) view.findViewById(R.id.imageview_category_food_set);
            foodName = (TextView) view.findViewById(R.id.textview_category_food_name_set);
            setFoodContainer = (ConstraintLayout) view.findViewById(R.id.layout_category_food_set);

        }
    }
}
