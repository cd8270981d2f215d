/*
 * Builds the member account screen from JSON records stored on the device: a membership card whose
 * image, colours and margins depend on the member type, the member's names, points and expiry, and
 * a coupon list that can be filtered by status and by brand. onCreateView reads the stored labels,
 * language, coupon list and member, builds the first unfiltered coupon list, and finally starts
 * callMemberApi, which refreshes the session and coupons over the network and then rebuilds the
 * list through refreshCouponListView. The two filter dialogs share categoryPosition, brandPosition
 * and brandIntegerList, so a choice in one dialog is combined with the last choice made in the
 * other. A Facebook button runs the SDK login, a Graph "me" request and a server link call, then
 * re-reads storage to update the button and report the outcome.
 */
package com.fenletor.kabu.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.adapter.MemberAccountCouponAdapter;
import com.fenletor.kabu.member.model.CouponModel;
import com.fenletor.kabu.member.others.CheckUserExpiryDate;
import com.fenletor.kabu.member.others.FacebookThings;
import com.fenletor.kabu.member.others.MemberType;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.CallApi_folder.AfterCallDelegate;
import com.fenletor.kabu.restful_web_api.CallApi_folder.CallApi;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.TokenLoginContainer;
import com.fenletor.kabu.restful_web_api.models.face_book_folder.FacebookProfileByMe;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.others.Coupon;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.models.others.PointDetails;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.FacebookProfileByMeContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.ui.others.CouponFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references are kept in fields because flipCard, the filter dialogs and the asynchronous
 * network callbacks use them after onCreateView has returned; every field is reassigned when a new
 * view is created.
 */
public class MemberAccountFragment extends Fragment {


    /**
     * Takes no arguments because the fragment reads everything it shows from device storage when
     * its view is created, so nothing has to be passed in a Bundle.
     */
    public static MemberAccountFragment newInstance() {
        return new MemberAccountFragment();
    }

    private ListView couponListView;
    /**
     * Title passed to every CouponModel built here; onCreateView replaces this default with the
     * label looked up by key before the first coupon is built, and refreshCouponListView reuses
     * that replaced value.
     */
    private String bigText = "E-Coupon";

    /**
     * Card code shown with the back image; it starts at horizontal scale 0 and flipCard scales it
     * together with the back side.
     */
    private TextView memberCardCodeTV;
    /**
     * Front and back card images; flipCard decides which way to turn by checking whether the
     * front's horizontal scale is exactly 1.
     */
    SimpleDraweeView flipImageFront;
    SimpleDraweeView flipImageBack;
    /**
     * Container for the text shown on the front of the card; flipCard shrinks and grows it with
     * the front image, and its bottom margin and padding change with the member type.
     */
    private View textBoxFront;
    private TextView emptyTV;
    /**
     * Tapping the front image flips the card only while this is false; onCreateView resets it to
     * true and then the member-type branches set it.
     */
    boolean isNormalMember = true;
    /**
     * Held as a field so hideFacebookButton can change its text and enabled state when the server
     * link call returns, after onCreateView has finished.
     */
    private Button faceBookBtn;

    /**
     * Only delegates to the superclass; the view fields keep their references until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills the screen in a fixed order: the coupon list from storage, the Facebook button, the
     * card, then the filter boxes and callMemberApi. When no member is stored it switches to
     * HomeFragment and returns before the card, filters and network refresh are set up, so the
     * rest of the method can rely on a non-null member.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.member_account_fragment, container, false);

        // Each storage helper reads its JSON file and converts it to a model; the later null
        // checks on these results decide whether labels, language and coupons are used or whether
        // built-in defaults apply.
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // The stored language decides which scheme name heads each coupon; when no language is
        // stored, SchemeName1 is used.
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // The coupon list comes from storage, not from the network, so the first list shown is
        // whatever an earlier load saved.
        CouponListContainerJsonStorage couponListContainerJsonStorage = new CouponListContainerJsonStorage(getContext());
        CouponListContainer couponListContainer = (CouponListContainer) couponListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        List<CouponModel> couponModelList = new ArrayList<>();
        // The loading text is made visible only when no coupon list is stored at all;
        // callMemberApi hides it again once coupons have loaded.
        TextView textViewMemberCouponLoading = (TextView) v.findViewById(R.id.textview_member_coupon_loading);
        // bigText must be set before the loop because every CouponModel below takes it as its
        // title.
        bigText = DataCollectionHelper.getLabel("apps.text.ecoupon");
        if (couponListContainer != null) {
            // pointDetails is null when either the coupon block or its point details are missing,
            // and the loop below runs only when both are present.
            PointDetails[] pointDetails = couponListContainer.getGetCoupon() != null ? couponListContainer.getGetCoupon().getPointDetails() : null;
            if (couponListContainer.getGetCoupon() != null && pointDetails != null) {
                // Each PointDetails holds an array of JsonObjects read by fixed position: 0
                // SchemeCode, 1 SchemeName1, 2 SchemeName2, 3 CouponCode, 4 CouponStatus and 5
                // ExpiryDate, so every record needs at least six entries.
                for (int i = 0; i < couponListContainer.getGetCoupon().getPointDetails().length; i++) {
                    JsonObject[] eCouponRecord = pointDetails[i].getECouponRecord();
                     // The scheme code does two jobs: it is stored on the model and it is the key
                     // getBrandId matches against the codes of the stored Coupon entries.
                     String couponBrandCode =  eCouponRecord[0].getAsJsonObject().getAsJsonPrimitive("SchemeCode").getAsString();
                    String couponCode = eCouponRecord[3].getAsJsonObject().getAsJsonPrimitive("CouponCode").getAsString();
                    String couponHeader = null;
                    String couponDate = eCouponRecord[5].getAsJsonObject().getAsJsonPrimitive("ExpiryDate").getAsString();
                    // getBrandId reads the coupon file again for each record and returns -1 when
                    // no stored Coupon code matches, which is the id the "common" brand filter
                    // selects.
                    int _brand_id = getBrandId(couponBrandCode);
                    if (language != null) {
                        // pick the scheme name by language setting
                        if (language.isLangSwitch()) {
                           couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                        } else {
                            // Gson's getAsJsonPrimitive returns null for a member that is absent,
                            // so when SchemeName2 is missing the header stays null instead of the
                            // read failing.
                            if (eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2") != null) {
                                couponHeader = eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2").getAsString();
                            }
                        }
                    } else {
                        couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                    }
                    // Status 0 becomes ACTIVE and 1 becomes REDEEMED, and any other value falls
                    // through to EXPIRED; for example a status of 2 gives an EXPIRED coupon. No
                    // status or brand filter applies here, matching the "all" category with the -2
                    // brand.
                    if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() == 0) {
                        couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.ACTIVE, _brand_id, couponBrandCode, couponDate, couponCode));
                        Log.d("json:", "REDEEMED " + eCouponRecord[4].getAsJsonObject().get("CouponStatus").toString());
                    } else if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() == 1) {
                        couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.REDEEMED, _brand_id, couponBrandCode, couponDate, couponCode));
                    } else {
                        couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.EXPIRED, _brand_id, couponBrandCode, couponDate, couponCode));
                    }
                }

            }
        }  else {
            // Reached only when no coupon list is stored; a stored but empty list leaves the
            // loading text hidden and shows the no-coupon message below instead.
            textViewMemberCouponLoading.setVisibility(View.VISIBLE);
        }

        couponListView = (ListView) v.findViewById(R.id.member_listview);

        TextView expiryAndShowUserMessageTV = (TextView) v.findViewById(R.id.expiry_and_show_user_message_tv);

        // The adapter is created from the finished list before the visibility checks, and it is
        // attached further down even when the list ends up hidden.
        MemberAccountCouponAdapter helper = new MemberAccountCouponAdapter(getActivity(), R.layout.member_account_coupon_cell, couponModelList);

        // With no coupons the list is hidden, and the message view is made visible only when a
        // coupon list was stored, so an empty stored list shows the no-record label while a
        // missing list shows only the loading text.
        if (couponModelList.size() == 0) {
            couponListView.setVisibility(View.GONE);
            if (couponListContainer != null) {
                expiryAndShowUserMessageTV.setVisibility(View.VISIBLE);
            }
            if (labelContainer != null) {
                expiryAndShowUserMessageTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextNoCouponRecord());
            }
        } else {
            // When coupons exist but CheckUserExpiryDate reports the member as expired, the list
            // stays hidden and that class's message replaces it; a second instance supplies the
            // message text.
            if (new CheckUserExpiryDate(getContext()).checkWhetherDateExpiry().getResult()) {
                couponListView.setVisibility(View.GONE);
                expiryAndShowUserMessageTV.setVisibility(View.VISIBLE);
                expiryAndShowUserMessageTV.setText(new CheckUserExpiryDate(getContext()).getMessage(getContext()));

            } else {
                couponListView.setVisibility(View.VISIBLE);
                expiryAndShowUserMessageTV.setVisibility(View.GONE);
            }
        }
        // The height is recomputed after the adapter is attached because
        // setListViewHeightBasedOnChildren measures the rows through the adapter and does nothing
        // when none is set.
        couponListView.setAdapter(helper);
        setListViewHeightBasedOnChildren(couponListView);

        Button myQRCodeBtn = (Button) v.findViewById(R.id.btnMyQRCode);



        // Opens MemberGenQRFragment through FragmentHelper from the hosting activity.
        myQRCodeBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Fragment fragment = new MemberGenQRFragment();
                FragmentHelper.changeFragmentTo(fragment, MemberAccountFragment.this.getActivity(), true, true);
            }
        });

        // faceBook
        faceBookBtn = (Button) v.findViewById(R.id.btnFaceBook);

        // Each click registers a new login callback on MainActivity's callbackManager and then
        // starts the login, so the result of this attempt reaches the callback below; the cast
        // requires the host activity to be MainActivity.
        faceBookBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().registerCallback(((MainActivity) getActivity()).callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("facebook token", "access token received");
                        // Only a non-null result goes on to the Graph request; with a null result
                        // nothing further happens and no message is shown.
                        if ( loginResult != null ) {
                            // The "me" request uses the token just received; its callback gathers
                            // the name, id and email, stores them, and then asks the server to
                            // link the account.
                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(JSONObject object, GraphResponse response) {
                                            Log.v("facebook login",response.toString());
                                            Log.v("facebook login",object.toString());

                                            // Profile.getCurrentProfile can still be null right
                                            // after login, so name and id fall back to the Graph
                                            // response fields; if those fields are also missing,
                                            // the JSONException is ignored and the value stays an
                                            // empty string.
                                            Profile profile = Profile.getCurrentProfile();

                                            String name = "";
                                            if (profile != null) {
                                                name = profile.getName();
                                            } else {
                                                try {
                                                    name = object.getString("name");
                                                } catch (JSONException e) {
                                                }
                                            }
                                            String id = "";
                                            if (profile != null) {
                                                id = profile.getId();
                                            } else {
                                                try {
                                                    id = object.getString("id");
                                                } catch (JSONException e) {
                                                }
                                            }
                                            // The email field is absent when the account does not
                                            // share it, in which case the stack trace is printed
                                            // and an empty email is stored.
                                            String email = "";
                                            try {
                                                email = object.getString("email");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The profile is written to storage before the server
                                            // call, so it is kept even if the link call fails.
                                            String token =  loginResult.getAccessToken().getToken();
                                            FacebookProfileByMe facebookProfileByMe = new FacebookProfileByMe();
                                            facebookProfileByMe.setEmail(email);
                                            facebookProfileByMe.setFaceBookName(name);
                                            facebookProfileByMe.setFaceBookId(id);
                                            facebookProfileByMe.setFaceBookToken(token);
                                            FacebookProfileByMeContainerJsonStorage facebookProfileByMeContainerJsonStorage = new FacebookProfileByMeContainerJsonStorage(MemberAccountFragment.this.getContext());
                                            facebookProfileByMeContainerJsonStorage.setObject(facebookProfileByMe);
                                            facebookProfileByMeContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                                            // The link call sends the Facebook id, name and token.
                                            // On success, tokenLogin refreshes the stored member,
                                            // and then checkFacebookAccountWhetherAllow and
                                            // hideFacebookButton both read that stored member to
                                            // choose the message and the button state; they run
                                            // whatever tokenLogin's isSuccess is.
                                            CallApi callApi =  new CallApi();
                                            callApi.connectWithFacebook(getContext(), id, name, loginResult.getAccessToken().getToken(), new AfterCallDelegate<JsonObject>() {
                                                @Override
                                                public void run(JsonObject result, boolean isSuccess, String message) {
                                                    if (isSuccess) {
                                                        callApi.tokenLogin(getContext(), new AfterCallDelegate<TokenLoginContainer>() {
                                                            @Override
                                                            public void run(TokenLoginContainer tokenLoginContainer, boolean isSuccess, String message) {

                                                                checkFacebookAccountWhetherAllow();
                                                                hideFacebookButton();
                                                            }
                                                        });
                                                    } else {
                                                        // A failed link shows the "connected already" label
                                                        // when labels are stored, otherwise the English
                                                        // fallback text.
                                                        String tempMsg = "Facebook connect fail";
                                                        if (labelContainer != null) {
                                                            tempMsg = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectFailConnectedAlready();

                                                        }
                                                        Others.showAlertDialogWithMessage(getContext(), tempMsg);
                                                    }
                                                }
                                            });

                                        }
                                    });

                            // Setting the graph path replaces the default "me" path so the
                            // response also carries the email field; executeBatchAsync runs the
                            // request off the calling thread.
                            request.setGraphPath("me?fields=id,name,email");

                            GraphRequest.executeBatchAsync(request);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error share the same label and both log the SDK out, so the
                        // next click starts with no SDK session left over from this attempt.
                        String tempMsg = "Facebook login cancelled";
                        if (labelContainer != null) {
                            tempMsg = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectFail();
                        }
                        Others.showAlertDialogWithMessage(getContext(), tempMsg);
                        LoginManager.getInstance().logOut();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        String tempMsg = "Facebook login cancelled";
                        if (labelContainer != null) {
                            tempMsg = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectFail();
                        }
                        Others.showAlertDialogWithMessage(getContext(), tempMsg);
                        LoginManager.getInstance().logOut();
                    }
                });

                // Logging out before logging in makes every click go through the SDK login flow
                // again, using the read permissions FacebookThings supplies for this context.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(MemberAccountFragment.this.getActivity(), new FacebookThings().getFacebookReadPermissions(getContext()));
            }
        }) ;

        // hideFacebookButton sets the text and enabled state only when a member is found; the next
        // line makes the button visible in every case, including when no member is found.
        hideFacebookButton();
        faceBookBtn.setVisibility(View.VISIBLE);

        textBoxFront = v.findViewById(R.id.text_box_member_account_page);
        TextView memberNameTV = (TextView) v.findViewById(R.id.username_member_account_page);
        TextView memberNameSecondTV = (TextView) v.findViewById(R.id.second_username_member_account_page);
        TextView couponsPointsTV = (TextView) v.findViewById(R.id.coupons_points_member_account_page);
        TextView expiryDateTV = (TextView) v.findViewById(R.id.expiry_date_member_account_page);
        TextView staffNoTV = (TextView) v.findViewById(R.id.staff_no_member_account_page);
        emptyTV = (TextView) v.findViewById(R.id.textview_empty);
        memberCardCodeTV = (TextView) v.findViewById(R.id.member_card_code_member_account_page);
        // The card code and the back image start at scale 0 so the front is what shows first;
        // flipCard relies on the front starting at scale 1.
        memberCardCodeTV.setScaleX(0);

        flipImageFront = v.findViewById(R.id.flipImageFront);
        flipImageBack = v.findViewById(R.id.flipImageBack);
        flipImageBack.setScaleX(0);

        // The member is read again here rather than reused from elsewhere, and a null member sends
        // the user to HomeFragment and ends setup early.
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(MemberAccountFragment.this.getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (member == null) {
            Log.d("memberContainer - 1 ", "null");
            FragmentHelper.changeFragmentTo(new HomeFragment(), (MainActivity) getActivity(), true, true);
            return v;
        }

        // show user data based on the data get from json storage
        memberNameTV.setText(member.getName1());
        memberNameSecondTV.setText(member.getName2());
        // The points are cast to int, which drops any fractional part: a point value of 120.9 is
        // shown as "120" after the label and ": ".
        couponsPointsTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextBonuspoint() + ": " + (int) member.getPoint());
        expiryDateTV.setText("EXP: " + member.getExpiryDateString());
        memberCardCodeTV.setText(member.getMemberCardCode());
        String kabuMemberCode = member.getKabuMemberCode();
        // Both image ids start at 0, and every member-type branch below assigns them before they
        // are used.
        int kabuLoginFrontRawImageID = 0;
        int kabuLoginBackRawImageID = 0;
        int color;
        ViewGroup.MarginLayoutParams textBoxMarginLayoutParams = (ViewGroup.MarginLayoutParams) textBoxFront.getLayoutParams();
        ViewGroup.MarginLayoutParams couponPointsMarginLayoutParams = (ViewGroup.MarginLayoutParams) couponsPointsTV.getLayoutParams();

        ViewGroup.MarginLayoutParams expiryDateMarginLayoutParams = (ViewGroup.MarginLayoutParams) expiryDateTV.getLayoutParams();

        // All three bottom margins are reset to 0 first so that only the chosen member-type branch
        // sets them, whatever values the layout started with.
        textBoxMarginLayoutParams.bottomMargin = 0;
        couponPointsMarginLayoutParams.bottomMargin = 0;
        expiryDateMarginLayoutParams.bottomMargin = 0;

        isNormalMember = true;


        // The 2015 silver and gold types use the older images with black text and set margins on
        // the points and expiry lines; every other type takes the else branch, which first sets
        // the text box margin and then picks by type.
        if (kabuMemberCode.equals(MemberType.SILVER2015.getMemberType())) {
            kabuLoginFrontRawImageID = R.drawable.kabucard_sliver_old;
            isNormalMember = false;
            couponPointsMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_member_card_coupons_points);
            expiryDateMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.member_image_card_front_margin_bottom);
            kabuLoginBackRawImageID = R.drawable.kabucard_sliver_back_old;

            color = Color.BLACK;
        } else if (kabuMemberCode.equals(MemberType.GOLD2015.getMemberType())) {
            kabuLoginFrontRawImageID = R.drawable.kabucard_gold_old;
            kabuLoginBackRawImageID = R.drawable.kabucard_gold_back_old;

            isNormalMember = false;

            couponPointsMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_member_card_coupons_points);
            expiryDateMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.member_image_card_front_margin_bottom);

            color = Color.BLACK;
        } else {
            // This margin applies to every type in this branch, and the staff branches below
            // replace it with their own value.
            textBoxMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_member_card_card_info);
            if (kabuMemberCode.equals(MemberType.SILVER.getMemberType())) {
                kabuLoginFrontRawImageID = R.drawable.kabucard_sliver;
                kabuLoginBackRawImageID = R.drawable.kabucard_sliver_back;

                isNormalMember = false;

                color = Color.WHITE;
            } else if (kabuMemberCode.equals(MemberType.CONSUMVO.getMemberType())) {
                kabuLoginFrontRawImageID = R.drawable.kabucard_consumvo;
                kabuLoginBackRawImageID = R.drawable.kabucard_consumvo_back;

                isNormalMember = false;
                // Consumvo cards hide the points line entirely; it is the only type here that
                // changes its visibility.
                couponsPointsTV.setVisibility(View.GONE);
                color = Color.WHITE;
            } else if (kabuMemberCode.equals(MemberType.STAFF.getMemberType())) {
                // Staff cards show the staff number (label plus card code) on the front, pad the
                // text box on the left, and clear the back card code so the number appears only on
                // the front.
                kabuLoginFrontRawImageID = R.drawable.kabucard_staff_front;
                kabuLoginBackRawImageID = R.drawable.kabucard_staff_back;
                isNormalMember = false;
                staffNoTV.setVisibility(View.VISIBLE);
                staffNoTV.setText(DataCollectionHelper.getLabel("apps.text.staff.no") + member.getMemberCardCode());
                textBoxFront.setPadding((int) getResources().getDimension(R.dimen.padding_left_member_card), 0, 0, 0);
                expiryDateMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_staff_card_expiry_date);
                textBoxMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_staff_card_card_info);
                memberCardCodeTV.setText("");
                color = Color.BLACK;
            } else if (kabuMemberCode.equals(MemberType.STAFFD.getMemberType())) {
                // The dependant pass repeats the staff layout with its own images, so a change to
                // the staff layout has to be made in both branches.
                kabuLoginFrontRawImageID = R.drawable.kabucard_dependant_pass_front;
                kabuLoginBackRawImageID = R.drawable.kabucard_dependant_pass_back;
                isNormalMember = false;
                staffNoTV.setVisibility(View.VISIBLE);

                staffNoTV.setText(DataCollectionHelper.getLabel("apps.text.staff.no") + member.getMemberCardCode());
                textBoxFront.setPadding((int) getResources().getDimension(R.dimen.padding_left_member_card), 0, 0, 0);
                expiryDateMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_staff_card_expiry_date);
                textBoxMarginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_bottom_staff_card_card_info);
                memberCardCodeTV.setText("");
                color = Color.BLACK;
            } else {
                // Any code not matched above, including unknown ones, shows the current gold card
                // with white text.
                kabuLoginFrontRawImageID = R.drawable.kabucard_gold;
                kabuLoginBackRawImageID = R.drawable.kabucard_gold_back;

                isNormalMember = false;
                color = Color.WHITE;
            }
        }

        // The colour picked by the branch is applied to every text line on the card at once,
        // including the staff number line even when it stays hidden.
        memberNameTV.setTextColor(color);
        memberNameSecondTV.setTextColor(color);
        couponsPointsTV.setTextColor(color);
        expiryDateTV.setTextColor(color);
        staffNoTV.setTextColor(color);

        // Setting the layout params again is what makes the margin changes take effect, since the
        // fields of the objects were changed in place.
        textBoxFront.setLayoutParams(textBoxMarginLayoutParams);
        couponsPointsTV.setLayoutParams(couponPointsMarginLayoutParams);
        expiryDateTV.setLayoutParams(expiryDateMarginLayoutParams);
        flipImageFront.setImageResource(kabuLoginFrontRawImageID);
        // Every branch assigns a back image, so this check only matters if a future branch leaves
        // the id at 0.
        if (kabuLoginBackRawImageID != 0) {
            flipImageBack.setImageResource(kabuLoginBackRawImageID);
        }

        // The click is ignored while isNormalMember is true; every member-type branch above sets
        // it to false.
        flipImageFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // only non-normal members have a card back to flip to
                if (!isNormalMember) {
                    flipCard();
                }
            }
        });

        // coupon category filter labels
        List<String> listLabel = new ArrayList<>();
        String brandAll = "";
        String brandCommon;
        if (labelContainer != null) {
            // The order of these four labels sets the dialog positions that refreshCouponListView
            // handles: 0 for all, 1 for status 0, 2 for status 1, 3 for status above 1.
            listLabel.add(labelContainer.getGetLabel().getLabel().getAppsTextTicketFilterAll());
            listLabel.add(labelContainer.getGetLabel().getLabel().getAppsTextTicketFilterActive());
            listLabel.add(labelContainer.getGetLabel().getLabel().getAppsTextTicketFilterRedeemed());
            listLabel.add(labelContainer.getGetLabel().getLabel().getAppsTextTicketFilterExpired());
            brandCommon = labelContainer.getGetLabel().getLabel().getAppsTextBrandFilterCommon();
            brandAll = labelContainer.getGetLabel().getLabel().getAppsTextBrandFilterAll();
        } else {
            // Without stored labels the status filters fall back to English, and both brand names
            // for "all" and "common" stay empty strings.
            listLabel.add("All");
            listLabel.add("Available");
            listLabel.add("Used");
            listLabel.add("Expired");
            brandCommon = "";
        }

        // get selection box;
        TextView categoryTV = (TextView) v.findViewById(R.id.category_tv_member_account_page);
        TextView brandTV = (TextView) v.findViewById(R.id.brand_tv_member_account_page);

        // brandStringList and brandIntegerList are kept in parallel, so the row picked in the
        // brand dialog indexes both. For example, with two stored brands the lists are [all,
        // common, brand A, brand B] and [-2, -1, id A, id B], and picking row 1 shows coupons
        // whose scheme code matched no stored coupon.
        Brands brands = new Brands(getContext());
        List<String> brandStringList = new ArrayList<>();
        brandIntegerList = new ArrayList<>();

        // -2 stands for all brands, -1 for the common entry
        brandStringList.add(brandAll);
        brandStringList.add(brandCommon);
        brandIntegerList.add(-2);
        brandIntegerList.add(-1);
        // Brands come from the stored brand list container in their stored order, and each entry
        // is cast to BrandsC to read its id and name.
        for (int i = 0; i < brands.getBrandsListContainer().getGetBrandsList().getBrands().size(); i++) {
            brandIntegerList.add(((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(i)).getInt_id());
            brandStringList.add(((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(i)).getStr_brand_name());
        }

        // The category dialog receives the brand id list so its selection can be combined with the
        // brand row last chosen, read from brandPosition at the time of the click.
        v.findViewById(R.id.category_box_member_account_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponFilterDialog(MemberAccountFragment.this.getContext(), listLabel, brandIntegerList, categoryTV);
            }
        });

        // categoryPosition is read when the box is clicked, so the brand dialog combines its
        // choice with the category selected at that moment.
        v.findViewById(R.id.brand_box_member_account_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandFilterDialog(MemberAccountFragment.this.getContext(), brandStringList, brandIntegerList, brandTV, categoryPosition);
            }
        });

        TextView mycouponTV = (TextView) v.findViewById(R.id.textView4);
        TextView brandFilterTV = (TextView) v.findViewById(R.id.textView5);

        // Without stored labels these texts keep whatever the layout defines.
        if (labelContainer != null) {
            myQRCodeBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextMyqrcode());
            mycouponTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextMycoupon());
            categoryTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextTicketFilterAll());
            brandTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextBrandFilterAll());
            brandFilterTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextBrandfilter());
            textViewMemberCouponLoading.setText(labelContainer.getGetLabel().getLabel().getAppsTextLoading());
        }

        // Runs last so every view field and brandIntegerList is set before the network callbacks
        // can use them.
        callMemberApi();

        return v;
    }

    /**
     * When the front is fully shown, the back and card code are set to 0 at once, the front text
     * box and image shrink, and the back image and code grow after the front has finished
     * shrinking. Otherwise the front is set to 0 at once, the code and back shrink, and the front
     * grows back afterwards. withEndAction exists only from API 16, so below that the chained
     * second half does not run.
     */
    private void flipCard() {
        if (this.flipImageFront.getScaleX() == 1.0f) {
            memberCardCodeTV.setScaleX(0);
            flipImageBack.setScaleX(0);
            this.textBoxFront.animate().scaleX(0);
            if (Build.VERSION.SDK_INT >= 16) {
                this.flipImageFront.animate().scaleX(0).withEndAction(new Runnable() {

                    @Override
                    public void run() {
                        flipImageBack.animate().scaleX(1);
                        memberCardCodeTV.animate().scaleX(1);
                    }
                });

            }

        } else {
            // A tap while an animation is still moving leaves the front scale between 0 and 1,
            // which also lands here and turns the card toward the front.
            flipImageFront.setScaleX(0);
            this.textBoxFront.setScaleX(0);
            memberCardCodeTV.animate().scaleX(0);

            if (Build.VERSION.SDK_INT >= 16) {
                this.flipImageBack.animate().scaleX(0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        flipImageFront.animate().scaleX(1);
                        textBoxFront.animate().scaleX(1);
                    }
                });

            }
        }
    }

    /**
     * categoryPosition is a row index into the status labels, while brandPosition is a row index
     * into brandIntegerList, not a brand id.
     */
    int categoryPosition = 0;
    int brandPosition = 0;
    /** Brand ids by brand-dialog index, built in onCreateView. */
    List<Integer> brandIntegerList;

    /**
     * The dialog lists the four status labels; the adapter is given the dialog and the outside
     * text view. On a pick, the row is stored in categoryPosition and the list is rebuilt with the
     * brand id at the current brandPosition, so row 0 of the brand list means all brands.
     */
    public void showCouponFilterDialog(Context context, final List<String> addressList, final List<Integer>  brandList, final TextView textView) {
        final Dialog selectAddressDialog = new Dialog(context);
        selectAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectAddressDialog.setContentView(R.layout.address_list_view_dialog);

        final ListView listview = (ListView) selectAddressDialog.findViewById(R.id.address_drop_down_item_list_view);
        CouponFilterAdapter dataAdapter = new CouponFilterAdapter(context, 0, addressList);
        listview.setAdapter(dataAdapter);
        dataAdapter.setPopupDialog(selectAddressDialog);
        dataAdapter.setOutsideAddressView(textView);
        dataAdapter.setDelegate(new CouponFilterAdapter.Delegate() {
            @Override
            public void afterClickWillDo(int position) {
                categoryPosition = position;
                refreshCouponListView(position, brandList.get(brandPosition));
            }
        });

        selectAddressDialog.show();
    }

    /**
     * On a pick, the brand row is stored in brandPosition and the list is rebuilt with that row's
     * brand id and lastClickPosition, which is the categoryPosition value captured when the brand
     * box was clicked.
     */
    public void showBrandFilterDialog(Context context, final List<String> addressList, final List<Integer> brandList, final TextView textView, int lastClickPosition) {
        // custom dialog
        final Dialog selectAddressDialog = new Dialog(context);
        selectAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectAddressDialog.setContentView(R.layout.address_list_view_dialog);

        final ListView listview = (ListView) selectAddressDialog.findViewById(R.id.address_drop_down_item_list_view);
        CouponFilterAdapter dataAdapter = new CouponFilterAdapter(context, 0, addressList);
        listview.setAdapter(dataAdapter);
        dataAdapter.setPopupDialog(selectAddressDialog);
        dataAdapter.setOutsideAddressView(textView);
        dataAdapter.setDelegate(new CouponFilterAdapter.Delegate() {
            @Override
            public void afterClickWillDo(int position) {
                brandPosition = position;
                refreshCouponListView(lastClickPosition, brandList.get(position));

            }
        });
        selectAddressDialog.show();
    }


    /**
     * Refreshes the session with the stored token, then loads coupons and then transactions. Each
     * step runs only if the previous one succeeded and getActivity() is still non-null, because
     * the callbacks can arrive after the fragment is detached. The application context keeps the
     * calls from holding the activity. After coupons load, the list is rebuilt from storage with
     * the current filters; the loaded objects themselves are not used in this method.
     */
    private void callMemberApi() {
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(MemberAccountFragment.this.getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // With no stored member nothing is refreshed, and the screen keeps what onCreateView built
        // from storage.
        if (member != null) {
            final CallApi api = new CallApi();
            if (getActivity() == null) {
                return;
            }

            api.tokenLogin(getActivity().getApplicationContext(), member.getToken(), new AfterCallDelegate<TokenLoginContainer>() {
                @Override
                public void run(TokenLoginContainer tokenLoginContainer, boolean isSuccess, String message) {
                    if (isSuccess) {
                        if (getActivity() != null) {
                            api.loadCouponList(getActivity().getApplicationContext(), member.getToken(), new AfterCallDelegate<CouponListContainer>() {
                                @Override
                                public void run(CouponListContainer couponListContainer, boolean isSuccess, String message) {
                                    if (isSuccess) {
                                        if (getActivity() != null) {
                                            if (getView() != null) {
                                                getView().findViewById(R.id.textview_member_coupon_loading).setVisibility(View.GONE);
                                                // The rebuild uses the selected filters, so a
                                                // refresh from the network does not reset the user's
                                                // chosen category or brand.
                                                refreshCouponListView(categoryPosition, brandIntegerList.get(brandPosition));
                                            }
                                            api.loadTransactionList(getActivity().getApplicationContext(), member.getToken(), new AfterCallDelegate<TransactionListContainer>() {
                                                @Override
                                                public void run(TransactionListContainer transactionListContainer, boolean isSuccess, String message) {
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    } else if (tokenLoginContainer != null) {
                        // A token login the server refused deletes both stored login records, so
                        // the app has no member afterwards. It then shows the server's message and
                        // runs the restart from the dialog's action.
                        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(MemberAccountFragment.this.getContext());
                        kabuMemberLoginContainerJsonStorage.deleteFile();
                        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(MemberAccountFragment.this.getContext());
                        memberJsonStorage.deleteFile();

                        Others.showAlertDialogWithMessage(getContext(), tokenLoginContainer.getTokenMemberLogin().getMsg(), new Others.Run() {
                            @Override
                            public void runAction() {
                                // The current activity is finished and MainActivity is started
                                // with CLEAR_TOP and NEW_TASK, so the app starts again from its
                                // main screen with the member files already deleted.
                                Intent refresh3 = new Intent(getActivity(), MainActivity.class);
                                getActivity().finish();
                                refresh3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(refresh3);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Sets the list's height to the total height of its rows so all rows show at once. Each row is
     * measured with an unconstrained spec, and the dividers between rows are added: three rows of
     * 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {

            // The previous row view is passed back as the convertView, so the adapter may return
            // the same view to be measured again for each position.
            listItem = listAdapter.getView(i, listItem, listView);

            // Layout params are set only on the view returned for the first position; later
            // positions pass that same view back as the convertView.
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The divider count is one fewer than the row count because dividers sit only between
        // rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * Sets the Facebook button from stored data. The member comes from MemberJsonStorage, or from
     * the stored login container when that file is empty. A non-empty Facebook id gives the
     * connected label and a disabled button; otherwise the two not-connected labels are joined
     * with a space and the button is enabled. With no member found the button is left as it is.
     */
    void hideFacebookButton() {

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        KabuMemberLoginContainerJsonStorage memberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        KabuMemberLoginContainer loginContainer  = (KabuMemberLoginContainer) memberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (member == null && loginContainer != null) {
            member = loginContainer.getKabu_MemberLogin().getMember();
        }

        if (member != null) {
            if (member.getStrFacebookId() != null && member.getStrFacebookId().length() > 0) {
                faceBookBtn.setVisibility(View.VISIBLE);
                if (labelContainer != null) {
                    faceBookBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextFBConnected());
                }
                faceBookBtn.setEnabled(false);
            } else {
                faceBookBtn.setVisibility(View.VISIBLE);
                if (labelContainer != null) {
                    faceBookBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextFBNotConnect() + " " + labelContainer.getGetLabel().getLabel().getAppsTextFBNotConnect2());
                }
                faceBookBtn.setEnabled(true);
            }
        }
    }

    /**
     * Reports the link result after tokenLogin has run, using the same member lookup as
     * hideFacebookButton: a non-empty Facebook id on the stored member shows the success label,
     * and anything else shows the "connected already" label. No dialog appears when neither file
     * yields a member.
     */
    void checkFacebookAccountWhetherAllow() {

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        KabuMemberLoginContainerJsonStorage memberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        KabuMemberLoginContainer loginContainer  = (KabuMemberLoginContainer) memberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (member == null && loginContainer != null) {
            member = loginContainer.getKabu_MemberLogin().getMember();
        }

        if (member != null) {
            if (member.getStrFacebookId() != null && member.getStrFacebookId().length() > 0) {
                String tempMsg = "Facebook login success";
                if (labelContainer != null) {
                    tempMsg = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectSuccess();
                }

                Others.showAlertDialogWithMessage(getContext(), tempMsg);
            } else {
                String tempMsg = "Facebook login fail";
                if (labelContainer != null) {
                    tempMsg = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectFailConnectedAlready();

                }
                Others.showAlertDialogWithMessage(getContext(), tempMsg);
            }
        }
    }

    /**
     * Returns the app brand id of the first stored Coupon whose code equals the given scheme code,
     * ignoring case, so "abc" matches "ABC". It returns -1 when no coupon list is stored or
     * nothing matches, and it reads the coupon file on every call.
     */
    private int getBrandId(String couponCode) {
        CouponListContainerJsonStorage couponListContainerJsonStorage = new CouponListContainerJsonStorage(getContext());
        CouponListContainer couponListContainer = (CouponListContainer) couponListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (couponListContainer != null) {
            for (int i = 0; i < couponListContainer.getGetCoupon().getCoupon().length; i++) {
                Coupon couponItem = couponListContainer.getGetCoupon().getCoupon()[i];
                if (couponCode.equalsIgnoreCase(couponItem.getCode())) {
                    return couponItem.getInt_apps_brand_id();
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Rebuilds the coupon list from storage for one status row and one brand id. Here
     * brandPosition is a brand id taken from brandIntegerList and hides the field of the same
     * name. Row 0 keeps every status, row 1 keeps status 0, row 2 keeps status 1, and any other
     * row keeps status above 1. A coupon passes the brand test when its id equals the given id or
     * when the id is -2.
     */
    private void refreshCouponListView(int position, int brandPosition) {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        CouponListContainerJsonStorage couponListContainerJsonStorage = new CouponListContainerJsonStorage(getContext());
        CouponListContainer couponListContainer = (CouponListContainer) couponListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        List<CouponModel> couponModelList = new ArrayList<>();
        if (couponListContainer != null) {
            PointDetails[] pointDetails = couponListContainer.getGetCoupon() != null ? couponListContainer.getGetCoupon().getPointDetails() : null;
            if (couponListContainer.getGetCoupon() != null && pointDetails != null) {

                // all
                if (position == 0) {
                    // Same record layout and header choice as onCreateView; the only difference is
                    // the brand test applied before each add.
                    for (int i = 0; i < couponListContainer.getGetCoupon().getPointDetails().length; i++) {
                        JsonObject[] eCouponRecord = pointDetails[i].getECouponRecord();
                        String couponBrandCode =  eCouponRecord[0].getAsJsonObject().getAsJsonPrimitive("SchemeCode").getAsString();
                        String couponDate =  eCouponRecord[5].getAsJsonObject().getAsJsonPrimitive("ExpiryDate").getAsString();
                        String couponCode = eCouponRecord[3].getAsJsonObject().getAsJsonPrimitive("CouponCode").getAsString();
                        String couponHeader = null;
                        int _brand_id = getBrandId(couponBrandCode);

                        if (language != null) {
                            // pick the scheme name by language setting
                            if (language.isLangSwitch()) {
                                couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                            } else {
                                if (eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2") != null) {
                                    couponHeader = eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2").getAsString();
                                }
                            }
                        } else {
                            couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                        }

                        if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() == 0) {
                            // With brand id -2 every coupon passes; with a brand's id, for example
                            // 7, only coupons whose scheme code resolved to 7 are added.
                            if (_brand_id == brandPosition || brandPosition == -2) {
                                couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.ACTIVE, _brand_id, couponBrandCode, couponDate, couponCode));
                            }
                            Log.d("json:", "REDEEMED " + eCouponRecord[4].getAsJsonObject().get("CouponStatus").toString());
                        } else if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() == 1) {
                            if (_brand_id == brandPosition || brandPosition == -2) {
                                couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.REDEEMED, _brand_id, couponBrandCode, couponDate, couponCode));

                            }
                        } else {
                            if (_brand_id == brandPosition || brandPosition == -2) {
                                couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.EXPIRED, _brand_id, couponBrandCode, couponDate, couponCode));

                            }
                        }
                    }
                } else if (position == 1) {
                    for (int i = 0; i < couponListContainer.getGetCoupon().getPointDetails().length; i++) {
                        JsonObject[] eCouponRecord = pointDetails[i].getECouponRecord();
                        String couponBrandCode =  eCouponRecord[0].getAsJsonObject().getAsJsonPrimitive("SchemeCode").getAsString();
                        String couponDate =  eCouponRecord[5].getAsJsonObject().getAsJsonPrimitive("ExpiryDate").getAsString();
                        String couponCode = eCouponRecord[3].getAsJsonObject().getAsJsonPrimitive("CouponCode").getAsString();
                        String couponHeader = null;
                        int _brand_id = getBrandId(couponBrandCode);
                        if (language != null) {
                            // pick the scheme name by language setting
                            if (language.isLangSwitch()) {
                                couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                            } else {
                                if (eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2") != null) {
                                    couponHeader = eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2").getAsString();
                                }
                            }
                        } else {
                            couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                        }

                        // Only available coupons are kept for the second filter row; other
                        // statuses are skipped.
                        if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() == 0) {
                            if (_brand_id == brandPosition || brandPosition == -2) {
                                couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.ACTIVE, _brand_id, couponBrandCode, couponDate, couponCode));

                            }
                            Log.d("json:", "REDEEMED " + eCouponRecord[4].getAsJsonObject().get("CouponStatus").toString());
                        }
                    }
                } else if (position == 2) {
                    for (int i = 0; i < couponListContainer.getGetCoupon().getPointDetails().length; i++) {
                        JsonObject[] eCouponRecord = pointDetails[i].getECouponRecord();
                        String couponBrandCode = eCouponRecord[0].getAsJsonObject().getAsJsonPrimitive("SchemeCode").getAsString();
                        String couponDate = eCouponRecord[5].getAsJsonObject().getAsJsonPrimitive("ExpiryDate").getAsString();
                        String couponCode = eCouponRecord[3].getAsJsonObject().getAsJsonPrimitive("CouponCode").getAsString();
                        String couponHeader = null;
                        int _brand_id = getBrandId(couponBrandCode);
                        if (language != null) {
                            // pick the scheme name by language setting
                            if (language.isLangSwitch()) {
                                couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                            } else {
                                if (eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2") != null) {
                                    couponHeader = eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2").getAsString();
                                }
                            }
                        } else {
                            couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                        }

                        // Only status 1 is kept, and these coupons are built as REDEEMED.
                        if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() == 1) {
                            if (_brand_id == brandPosition || brandPosition == -2) {
                                couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.REDEEMED, _brand_id, couponBrandCode, couponDate, couponCode));

                            }
                        }
                    }
                } else {
                    for (int i = 0; i < couponListContainer.getGetCoupon().getPointDetails().length; i++) {
                        JsonObject[] eCouponRecord = pointDetails[i].getECouponRecord();
                        String couponBrandCode =  eCouponRecord[0].getAsJsonObject().getAsJsonPrimitive("SchemeCode").getAsString();
                        String couponDate =  eCouponRecord[5].getAsJsonObject().getAsJsonPrimitive("ExpiryDate").getAsString();
                        String couponCode = eCouponRecord[3].getAsJsonObject().getAsJsonPrimitive("CouponCode").getAsString();
                        String couponHeader = null;
                        int _brand_id = getBrandId(couponBrandCode);
                        if (language != null) {
                            // pick the scheme name by language setting
                            if (language.isLangSwitch()) {
                                couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                            } else {
                                if (eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2") != null) {
                                    couponHeader = eCouponRecord[2].getAsJsonObject().getAsJsonPrimitive("SchemeName2").getAsString();
                                }
                            }
                        } else {
                            couponHeader = eCouponRecord[1].getAsJsonObject().getAsJsonPrimitive("SchemeName1").getAsString();
                        }

                        // This branch takes every row from 3 up and keeps only statuses above 1,
                        // building them as EXPIRED.
                        if (eCouponRecord[4].getAsJsonObject().getAsJsonPrimitive("CouponStatus").getAsInt() > 1) {
                            if (brandPosition == _brand_id || brandPosition == -2) {
                                couponModelList.add(new CouponModel(bigText, couponHeader, CouponModel.CouponType.EXPIRED, _brand_id, couponBrandCode, couponDate, couponCode));

                            }
                        }
                    }
                }
            }
        }

        // A new adapter replaces the old one on each rebuild, and the hidden list is still
        // re-measured so its height matches the new rows.
        MemberAccountCouponAdapter helper = new MemberAccountCouponAdapter(getActivity(), R.layout.member_account_coupon_cell, couponModelList);
        couponListView.setAdapter(helper);
        // The list is hidden when the filters leave nothing or the member is expired; the message
        // view from onCreateView is not changed here.
        boolean hideList = couponModelList.size() == 0 || new CheckUserExpiryDate(getContext()).checkWhetherDateExpiry().getResult();
        couponListView.setVisibility(hideList ? View.GONE : View.VISIBLE);
        setListViewHeightBasedOnChildren(couponListView);

    }
}
