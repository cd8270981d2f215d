/*
 * Shows the pre-order confirmation screen: the member's name, the shop address and a QR code from
 * the stored pre-order result, all in the current brand's colors. onCreateView loads the stored
 * brand list, member login, pre-order result and device UUID, picks the host activity type and
 * finds the views. onActivityCreated then draws the QR code, and each onResume refills texts,
 * colors, logo and the host toolbar. onDestroyView gives the host toolbar fixed colors again, and
 * a back press swaps the content area for a new PreOrderFragment.
 */
package com.fenletor.kabu.preorder.cart;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.result.PreOrderResult;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderResultContainJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;

import java.util.UUID;

import javax.annotation.Nullable;

@SuppressWarnings("ALL")
public class CartConfirmFragment extends Fragment {
    /*********language*********/
    Language language;
    LanguageJsonStorage languageJsonStorage;


    /******************content View******************/
    View rootView;
    View shopInfoView;
    View LogoLayout;
    TextView shopTitle;
    TextView nameTitle;
    TextView shopAddress;
    TextView memberName;
    TextView qrCodeTitle;
    TextView qrCodeDesc;
    ImageView qrCodeImage;

    TextView confirmText_Scan;
    TextView confirmText_available;
    ImageView topBarLogo;

    //image qrcode size
    int qrCodeSize;

    BrandsListContainerJsonStorage BrandsListJsonStorage;
    BrandsListContainer BrandListContainer;

    /*api*/
    KabuMemberLoginContainer kabuMemberLoginContainer;
    KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage;

    PreOrderResult savePreOrder;
    PreOrderResultContainJsonStorage preOrderResultContainJsonStorage;
    /*UUID*/
    UUIDObtainJsonStorage uuidObtainJsonStorage;
    UUIDObtain uuidObtain;

    Brands brands;
    /**
     * Index into the brand list, set in onCreateView from CartHelper.
     */
    int brandCode;

    /**
     * Host activity kind: 7 pairs with DynamicBrandActivity and 1 with MainActivity. The casts in
     * onDestroyView and setTextAndImage rely on it matching the real host.
     */
    int type;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so qrCodeImage and savePreOrder are already set when build uses
        // them.
        build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        preOrderResultContainJsonStorage = new PreOrderResultContainJsonStorage(getContext());
        savePreOrder = (PreOrderResult) preOrderResultContainJsonStorage.readJsonStringFromFile().getObjectFromJson();

        uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // A device UUID is created only when none is stored, then written back so later reads
        // return the same value.
        if (uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }

        // Set before getBrandCode is called below, since that method reads type.
        type = getClassType();

        rootView = inflater.inflate(R.layout.fragment_preorder_cart_confirm, container, false);
        shopInfoView = rootView.findViewById(R.id.header_member_info_container);

        shopTitle = shopInfoView.findViewById(R.id.textview_shop_title);
        nameTitle = shopInfoView.findViewById(R.id.textview_menber_title);
        shopAddress = shopInfoView.findViewById(R.id.textview_shop_address);
        memberName = shopInfoView.findViewById(R.id.textview_member_name);
        qrCodeImage = rootView.findViewById(R.id.imageview_qrcode);
        qrCodeTitle = rootView.findViewById(R.id.textview_qrcode_title);
        qrCodeDesc = rootView.findViewById(R.id.textview_qrcode_desc);

        confirmText_Scan = shopInfoView.findViewById(R.id.textview_desc_qrcode);
        confirmText_available = shopInfoView.findViewById(R.id.textview_desc_available);
        LogoLayout = rootView.findViewById(R.id.linearlayout_all_title);
        // The logo view sits inside the title bar layout, which setTextAndImage paints with the
        // brand background.
        topBarLogo = LogoLayout.findViewById(R.id.imageview_top_logo);


        brands = new Brands(getContext());
        brandCode = getBrandCode();
        return rootView;
    }

    public void build() {
        // getDimension returns pixels as a float, truncated here; encodeAsBitmap uses this value
        // for both width and height.
        qrCodeSize = (int) getResources().getDimension(R.dimen.size_image_qrcode);

        // A stored result with no QR code leaves the image view as the layout defines it.
        String resultQRCodeId = savePreOrder.getQrCode();

        if (resultQRCodeId != null) {
            try {
                // encodeAsBitmap returns null when the text cannot be encoded, which clears the
                // image; a WriterException is only logged.
                Bitmap bm = encodeAsBitmap(resultQRCodeId);
                qrCodeImage.setImageBitmap(bm);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; labels and brand colors are reread each time, so stored changes
        // show on return.
        start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Type 1 or 7 gets fixed toolbar colors and the my-order icon hidden; any other type
        // leaves the toolbar unchanged.
        switch (type) {
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleColor("#982244");
                ((MainActivity) getActivity()).setToolBarTitle("#ffffff", CartHelper.getBrandId(), brands, getTitle());
                ((MainActivity) getActivity()).setToolBarIconColor("#B4B4B4");
                ((MainActivity) getActivity()).showMyOrderIcon(false);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitleColor("#982244");
                ((DynamicBrandActivity) getActivity()).setToolBarTitle("#ffffff", CartHelper.getBrandId(), brands, getTitle());
                ((DynamicBrandActivity) getActivity()).setToolBarIconColor("#B4B4B4");
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(false);
                break;
        }
    }

    public void start() {
        setTextAndImage();
    }

    public void setTextAndImage() {
        LabelContainerJsonStorage labelJSStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelC = (LabelContainer) labelJSStorage.readJsonStringFromFile().getObjectFromJson();


        // Stored brand colors lack the leading '#' that Color.parseColor needs; a malformed value
        // makes it throw IllegalArgumentException.
        final String bgColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_bg_color();
        String fontColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_fontColor();
        String pre_orderColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();

        switch (type) {
            case 1:
                ((MainActivity) getActivity()).setCartConFirmToolBar(getTitle(), bgColor, pre_orderColor);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setCartConFirmToolBar(getTitle(), bgColor, pre_orderColor);
                break;
        }

        // Both first get a label text, which the member-name block and the CartHelper address
        // below then overwrite.
        shopAddress.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderQrCodeText());
        memberName.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderQrCodeText());

        qrCodeTitle.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderQrCode());
        qrCodeDesc.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderQrCodeText());

        confirmText_Scan.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderConfirmText_Scan());
        confirmText_available.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderConfirmText_Available());


        LogoLayout.setBackgroundColor(Color.parseColor(bgColor));
        rootView.setBackgroundColor(Color.parseColor(bgColor));


        // Falls back to a single space when there is no login, or when the name is null or empty.
        if (kabuMemberLoginContainer != null) {
            if (!TextUtils.isEmpty(kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName()) &&
                    kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName() != null) {
                String name = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName();
                memberName.setText(name);
            } else {
                memberName.setText(" ");
            }
        } else {
            memberName.setText(" ");
        }


        // Address looked up for the shop code that CartHelper holds.
        String shopAdd = CartHelper.getAddress(getContext(), CartHelper.getShopCode());
        shopAddress.setText(shopAdd);

        shopTitle.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderShop());
        nameTitle.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderName());


        shopTitle.setTextColor(Color.parseColor(fontColor));
        nameTitle.setTextColor(Color.parseColor(fontColor));

        shopAddress.setTextColor(Color.parseColor(fontColor));
        memberName.setTextColor(Color.parseColor(fontColor));

        qrCodeTitle.setTextColor(Color.parseColor(fontColor));
        qrCodeDesc.setTextColor(Color.parseColor(fontColor));


        String brand_logo = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_brand_logo();
        Log.d("getBrandCode()", String.valueOf(getBrandCode()));
        // Picasso is asked to load only when the logo URL is non-null and non-empty.
        if (brand_logo != null) {
            if (brand_logo.length() > 0) {
                Picasso.get().load(brand_logo).into(topBarLogo);
            }
        }

    }


    /**
     * Rereads the label store; with no stored labels, the fixed title "Pre Order" is used.
     */
    private String getTitle() {
        LabelContainerJsonStorage labelJSStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelC = (LabelContainer) labelJSStorage.readJsonStringFromFile().getObjectFromJson();

        String brands_name = "Pre Order";
        if (labelC != null) {
            brands_name = labelC.getGetLabel().getLabel().getAppsTextPreorder();

        }
        return brands_name;
    }

    /**
     * Returns 7 when CartHelper reports the pre-order was entered from a brand, 1 otherwise.
     */
    protected int getClassType() {
        int returnType;
        if (CartHelper.getAssessPreOrderFromBrand()) {
            returnType = 7;
        } else {
            returnType = 1;
        }
        return returnType;
    }

    /**
     * Both branches return CartHelper.getBrandId(), so the value of type does not change the
     * result.
     */
    private int getBrandCode() {
        int brandCode;
        if (type == 7) {
            brandCode = CartHelper.getBrandId();
        } else {
            brandCode = CartHelper.getBrandId();
        }
        return brandCode;
    }

    /**
     * Encodes str as a square QR code of qrCodeSize pixels and copies it into a bitmap, black
     * where a module is set and white elsewhere. Returns null when the writer rejects the input
     * with IllegalArgumentException; a WriterException goes to the caller.
     */
    Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result;

        try {
            BarcodeFormat format = BarcodeFormat.DATA_MATRIX;
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, null);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        // Pixels are stored row by row: with w = 4, the point x = 1, y = 2 lands at index 2 * 4 +
        // 1 = 9.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;

            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ?
                        getResources().getColor(android.R.color.black) :
                        getResources().getColor(android.R.color.white);

            }
        }
        // ARGB_4444 keeps 4 bits per channel, which is enough for pure black and white.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        // A stride of w matches the row layout used to fill pixels above.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }


    /**
     * Looks through the given manager's fragments for a visible CartConfirmFragment and lets it
     * handle the press; returns false when none is visible. onBackPressed always returns true, so
     * the first visible match ends the search.
     */
    public boolean handleBackPressed(FragmentManager manager) {
        if (manager.getFragments() != null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof CartConfirmFragment) {
                        if (((CartConfirmFragment) fragment).onBackPressed()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Swaps the flContent area for a new PreOrderFragment and returns true, so the caller treats
     * the press as handled. Needs an attached activity, since getActivity() is dereferenced.
     */
    protected boolean onBackPressed() {
        Fragment PreOrder;
        FragmentTransaction transaction;
        PreOrder = new PreOrderFragment();
        FragmentManager frgManager = getActivity().getSupportFragmentManager();
        frgManager.popBackStackImmediate(new PreOrderFragment().getId(), 0);


        transaction = frgManager.beginTransaction();
        transaction.replace(R.id.flContent, PreOrder);
        transaction.commit();
        return true;
    }

}
