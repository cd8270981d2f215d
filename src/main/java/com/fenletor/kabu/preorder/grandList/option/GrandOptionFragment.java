/*
 * Shows the options of one pre-order category item as ViewPager pages, one GrandOptionItemFragment
 * per option, on a background colored by the current brand. newInstance passes the item both as a
 * field and as a JSON argument. onCreateView loads stored JSON data, rebuilds the item from the
 * argument if the field is empty, and attaches the adapter. Building the adapter adds one zero
 * quantity count per option in CartHelper. The pager is kept in a static field so
 * setPagerCurrentItem can advance it from elsewhere, and onDestroyView clears that field only
 * while it still holds this fragment's pager.
 */
package com.fenletor.kabu.preorder.grandList.option;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class GrandOptionFragment extends Fragment
{
	// Restful-jsonstorage data
	Brands brands;
	BrandsListContainer BrandListContainer;
	BrandsListContainerJsonStorage BrandsListJsonStorage;
	PreOrderCategoryContainer preOrderCategoryC;
	PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
	Language language;
	LanguageJsonStorage languageJsonStorage;

	// UI
	static ViewPager optionPager;
	public PreOrderCategoryItem preOrderCategoryItem;
	int brandCode;
	SelectCategoryFragment parentFragment;



	/**
	 * Only this factory sets parentFragment and preOrderCategoryItem. onCreateView reads the
	 * field, and falls back to the JSON argument when the fragment is recreated without it.
	 */
	public static GrandOptionFragment newInstance(SelectCategoryFragment f, PreOrderCategoryItem preOrderCategoryItem)
	{
		/* Convert Object to json string and pass the json string into arguments */
		Gson gson = new Gson();
		String categoryItemObjectJson = gson.toJson(preOrderCategoryItem);
		Bundle arg = new Bundle();
		// The key says code, but the value is the whole item serialized by Gson; onCreateView
		// parses it back under the same key.
		arg.putString("category_item_code", categoryItemObjectJson);

		GrandOptionFragment fragment = new GrandOptionFragment();
		fragment.setArguments(arg);
		fragment.parentFragment = f;
		fragment.preOrderCategoryItem = preOrderCategoryItem;

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		//Restful-jsonstorage data
		languageJsonStorage = new LanguageJsonStorage(getContext());
		language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
		BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
		BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();
		preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
		preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
		// A recreated fragment has no field value, so the item is rebuilt from the JSON argument.
		// The CartHelper count list is cleared before the adapter adds counts for this item's
		// options.
		if( preOrderCategoryItem == null && getArguments() != null ){
			preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
			CartHelper.clearQtyCountList();
		}

		//View data
		View view = inflater.inflate(R.layout.fragment_preorder_option_page, container, false);
		optionPager = (ViewPager) view.findViewById(R.id.viewpager_option);


		//Background color of the current brand
		brands = new Brands(getContext());
		brandCode = getBrandCode();
		// The brand id from CartHelper is used as an index into the stored brand list. A color
		// string such as FF8800 becomes #FF8800 for Color.parseColor, which throws on a malformed
		// value.
		String brand_background_color = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_bg_color();

		//Check for size !!
		List<PreOrderCategoryOption> optionList = new ArrayList<>();
		for( PreOrderCategoryOption preOrderCategoryOption : preOrderCategoryItem.getOptionsList() ){
			optionList.add(preOrderCategoryOption);
		}


		//Make PagerAdapter Can refresh
		final OptionPagerAdapter optionPagerAdapter = new OptionPagerAdapter(getContext(), this , preOrderCategoryItem);
		optionPager.setAdapter(optionPagerAdapter);
		// The limit equals the option count, so with three options the limit is three and every
		// page stays in memory from any position while swiping.
		optionPager.setOffscreenPageLimit(optionList.size());//Cache All Page
		optionPagerAdapter.notifyDataSetChanged();//Refresh the information
		optionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1)
			{

			}

			@Override
			public void onPageSelected(int i)
			{
				//Don't set any value Here !!
			}

			@Override
			public void onPageScrollStateChanged(int i)
			{
				// Each change of scroll state, such as from dragging to settling to idle, makes
				// the adapter refresh its pages.
				optionPagerAdapter.notifyDataSetChanged();//Refresh the information
			}
		});

		view.setBackgroundColor(Color.parseColor( brand_background_color ));
		return( view );
	}

	public class OptionPagerAdapter extends FragmentStatePagerAdapter
	{
		GrandOptionFragment fragment;
		private Context context;
		/**
		 * Holds 0 to n-1, so the page index given in getItem equals its position; for three
		 * options it is [0, 1, 2].
		 */
		private ArrayList<Integer> page_indexes;
		List<PreOrderCategoryOption> optionList ;
		private PreOrderCategoryItem preOrderCategoryItem;

		public OptionPagerAdapter(Context context, GrandOptionFragment f, PreOrderCategoryItem preOrderCategoryItem)
		{
			// Pages are held by the host fragment's child manager, so they follow that fragment's
			// lifecycle rather than the activity's.
			super(f.getChildFragmentManager());
			this.fragment = f;
			this.context=context;
			this.preOrderCategoryItem=preOrderCategoryItem;

			page_indexes = new ArrayList<>();
			optionList = new ArrayList<>();

			for( PreOrderCategoryOption preOrderCategoryOption : preOrderCategoryItem.getOptionsList() ){
				optionList.add(preOrderCategoryOption);
			}
			//Page index for each option
			for (Integer i = 0; i < optionList.size(); i++) {
				page_indexes.add(new Integer(i));
			}


			//Initialize CartHelper Option Count List
			CartHelper.addQtyCountList(optionList, 0);
		}

		@Override
		public Fragment getItem(int pos)
		{
			/* Pass position as extra information to next fragment */
			Integer page_size = optionList.size();
			Integer page_index = page_indexes.get(pos);

			/* Add the parent fragment (selectCategoryFragment) and options*/
			return GrandOptionItemFragment.newInstance(parentFragment, this.preOrderCategoryItem , preOrderCategoryItem.getOptionsList().get(pos) , page_size, page_index);
		}

		@Override
		public int getCount()
		{
			return optionList.size();
		}
	}

	private int getBrandCode()
	{
		return (CartHelper.getBrandId());
	}

	@Override
	public void onDestroyView()
	{
		View root = getView();
		// Another instance may have set the static pager since this one did. Clearing it only when
		// it is this view's pager keeps the newer one.
		if( root != null && root.findViewById(R.id.viewpager_option) == optionPager ){
			optionPager = null;
		}
		super.onDestroyView();
	}


	public static void setPagerCurrentItem()
	{
		if( optionPager == null ){
			return;
		}
		// Moves one page forward. On the last page ViewPager clamps the index, so the page does
		// not change.
		optionPager.setCurrentItem(optionPager.getCurrentItem()+1);
	}

}
