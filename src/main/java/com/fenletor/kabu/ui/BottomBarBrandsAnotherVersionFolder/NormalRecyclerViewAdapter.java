/*
 * Supplies the logo strip with a fixed number of item views, each an ImageView added inside the
 * card of the brand_item layout. Each image is a quarter of the screen width and 55 dp tall.
 * Binding maps an adapter position back to a brand with a modulo over the brand list size. Picasso
 * then loads that brand's logo URL, or a bundled drawable when the logo string is null or empty.
 * The item count is only the number given to the constructor and does not depend on how many
 * brands exist.
 */
package com.fenletor.kabu.ui.BottomBarBrandsAnotherVersionFolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.MetrixConverter;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.ui.others.ScreenSize;

import java.util.List;

public class NormalRecyclerViewAdapter extends RecyclerView.Adapter<NormalRecyclerViewAdapter.NormalTextViewHolder>

{
    private final LayoutInflater mLayoutInflater;
    private final Context context;
    /**
     * Number of positions reported to the RecyclerView; 200000 when created by the logo bar.
     */
    private int count;
    private String[] mTitles;
    private List<Integer> brandsImageResources;
    public static final String ARG_BRAND_CODE = "arg_brand_code";

    /**
     * Keeps the ImageView made in onCreateViewHolder so binding can reach it without a lookup.
     */
    public static class NormalTextViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv = null;
        NormalTextViewHolder(View itemView, ImageView iv)
        {
            super(itemView);


            this.iv = iv;
        }
    }

    public NormalRecyclerViewAdapter(Context context, int count)
    {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.count = count;

    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ScreenSize screenSize = new ScreenSize(context);
        // The screen width is converted to dp and divided by four, so four logos fill the screen;
        // a width of 360 dp gives 90 dp per item.
        final int width_per_item = (int) MetrixConverter.dpFromPx(context, (float) screenSize.getWidth())/4;

        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) MetrixConverter.pxFromDp(context, (float) width_per_item), (int) MetrixConverter.pxFromDp(context, (float) 55)));
        View view;
        // attachToRoot is false because the RecyclerView attaches item views itself.
        view = mLayoutInflater.inflate(R.layout.brand_item, parent, false);
        RelativeLayout relativeLayout = view.findViewById(R.id.cardView_brand_item);
        relativeLayout.addView(imageView);

        return new NormalTextViewHolder(view, imageView);


    }


    @Override
    public void onBindViewHolder(final NormalTextViewHolder holder, final int position)
    {
        //This position2 will be used to identify corresponding brand's object to post at every position
        int position2 = position%(new Brands(context).getBrandsListContainer().getGetBrandsList().getBrands().size());


        //Check position2 against the item count
        if(getItemCount()>position2)
        {
            // position2 is always smaller than the brand count, so the check above passes whenever
            // count exceeds it. The brand list is read again through a new Brands object on each
            // bind.
            final BrandsListContainer.BrandsListC.BrandsC brandC = new Brands(context).getBrandsListContainer().getGetBrandsList().getBrands().get(position2);
            if(brandC==null)
            {
                // A null entry returns early and leaves whatever image the recycled holder last
                // showed.
                return;
            }

            //Picasso imageloader
            String str_brand_logo = brandC.getStr_brand_logo();
            // A null or empty logo string falls back to the other_one_brand drawable.
            if (str_brand_logo!=null && str_brand_logo.length()>0)
            {
                Picasso.get().load(brandC.getStr_brand_logo()).into(holder.iv);
            }
            else
            {
                Picasso.get().load(R.drawable.other_one_brand).into(holder.iv);
            }

            // A non-clickable image does not consume touches itself, so they travel back up toward
            // the RecyclerView's touch listener.
            holder.iv.setClickable(false);
            // This uses the converter in the com.fenletor.kabu.ui package, not the imported one.
            // The padding is 20 dp at the sides and 5 dp at the top and bottom.
            holder.iv.setPadding((int) com.fenletor.kabu.ui.MetrixConverter.pxFromDp(context, (float) 20), (int) com.fenletor.kabu.ui.MetrixConverter.pxFromDp(context, (float) 5), (int) com.fenletor.kabu.ui.MetrixConverter.pxFromDp(context, (float) 20), (int) com.fenletor.kabu.ui.MetrixConverter.pxFromDp(context, (float) 5));
        }
    }

    @Override
    public void onViewAttachedToWindow(NormalTextViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(NormalTextViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount()
    {
        // The count is independent of the brand list, which bind wraps over.
        return count;
    }
}
