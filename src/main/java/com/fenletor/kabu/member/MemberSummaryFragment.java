/*
 * Builds the member summary screen from JSON snapshots kept in local storage: the saved language,
 * labels, transaction list, app version data and member. Spending transactions become rows of the
 * list, and a header shows the accumulated amount, the expiry date, the tier threshold, and a
 * marker with two bars. onCreateView first stores the accumulated amount and the tier threshold in
 * the two int fields. A global layout listener reads those fields later, once the header has real
 * widths, and then sizes the bars and moves the marker. If there is no transaction snapshot, the
 * list is hidden and the loading text is shown instead.
 */
package com.fenletor.kabu.member;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.member.adapter.MemberSummaryAdapter;
import com.fenletor.kabu.member.model.SummaryDataModle;
import com.fenletor.kabu.member.others.MemberType;
import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.save_json.AppVersionContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class MemberSummaryFragment extends Fragment {
    /**
     * Whole-number part of the accumulated amount, or 0 when there is no transaction data. It is
     * written in onCreateView and read by the layout listener.
     */
    int currentBalancePercent;
    /**
     * Threshold for the member's tier, parsed from the app version data. When it is 0, the layout
     * listener keeps the marker at the left edge.
     */
    int totalBalancePercent;

    /**
     * Takes no arguments and puts nothing into a Bundle, because every value is read from storage
     * when the view is created.
     */
    public static MemberSummaryFragment newInstance() {
        return new MemberSummaryFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the container only supplies the layout
        // params, and the fragment manager adds the view itself.
        View v = inflater.inflate(R.layout.member_summary, container, false);

        // Each storage object reads its saved JSON file and casts the parsed object to the
        // expected model. The language can be null, and the row-building code below checks for
        // that.
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        TransactionListContainerJsonStorage transactionListContainerJsonStorage = new TransactionListContainerJsonStorage(getContext());
        TransactionListContainer transactionListContainer = (TransactionListContainer) transactionListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(getContext());
        AppVersionContainer appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // By default the list is visible and the loading text is hidden. Only a missing
        // transaction snapshot swaps the two.
        final ListView listView = (ListView)v.findViewById(R.id.list);
        listView.setVisibility(View.VISIBLE);

        final TextView loadingTextView = (TextView)v.findViewById(R.id.textview_member_summary_loading);

        loadingTextView.setVisibility(View.GONE);

        List<SummaryDataModle> arrayItems = new ArrayList<>();


        // Without a transaction snapshot, arrayItems stays empty and the loading message takes the
        // place of the list.
        if (transactionListContainer == null) {
            listView.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.VISIBLE);
        } else {
            // Rows are built only when the transaction part exists and has at least one entry.
            // Otherwise the else branch adds a single placeholder row.
            if(transactionListContainer.getGetTransaction() != null && transactionListContainer.getGetTransaction().getMemberTxs().size() != 0) {
                for (int i = 0; i < transactionListContainer.getGetTransaction().getMemberTxs().size(); i++) {
                    // Only entries whose item at index 3 reads "Spending" become rows; items 0, 1
                    // (2 in Chinese) and 7 give the date (first ten characters), the outlet and the
                    // net amount.
                    if (transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(3).getDetails1().equals("Spending")) {
                        // An isLangSwitch value of true, or no saved language at all, uses
                        // getOutletName1 from item 1. A value of false uses getOutletName2 from
                        // item 2. The amount always gets a "$" prefix, so a net amount of 12.5
                        // shows as "$12.5".
                        if(language != null){
                            if(language.isLangSwitch())
                               arrayItems.add(new SummaryDataModle(transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(0).getTxDate().substring(0,10), transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(1).getOutletName1(), "$"+ transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(7).getNetAmount()));
                            else
                               arrayItems.add(new SummaryDataModle(transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(0).getTxDate().substring(0,10), transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(2).getOutletName2(), "$"+ transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(7).getNetAmount()));
                        } else
                        arrayItems.add(new SummaryDataModle(transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(0).getTxDate().substring(0,10), transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(1).getOutletName1(), "$"+ transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(7).getNetAmount()));
                    }
                }
            }else{
                // The placeholder row puts the "no summary record" label in the middle (shop)
                // column and leaves the date and amount columns as empty strings.
                String text = labelContainer.getGetLabel().getLabel().getAppsTextNoSummaryRecord();
                String text1 = "";
                String text2 = "";

                arrayItems.add(new SummaryDataModle(text1, text, text2));
            }


        }

        // The header is added as non-selectable, and it is added before setAdapter, which older
        // platform versions require.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.member_summary_header, null);
        listView.addHeaderView(header, null, false);

        TextView expiryTV = (TextView)header.findViewById(R.id.tv01);
        final View redBar = header.findViewById(R.id.red_bar_member_summary_page);
        final View locationView = header.findViewById(R.id.location_member_summary_page);
        final View locationViewTwo = header.findViewById(R.id.location_two_member_summary_page);
        final View locationBox = header.findViewById(R.id.location_box_summary_page);
        final View grayBar = header.findViewById(R.id.gray_bar_member_summary_page);
        final TextView totalTV = (TextView) header.findViewById(R.id.total_title_member_summary_page);
        final TextView totalBalance = (TextView) header.findViewById(R.id.textview_member_summary_balance);
        TextView dateLabelTV = (TextView)header.findViewById(R.id.date_label_tv_summary_page);
        TextView shopLabelTV = (TextView)header.findViewById(R.id.shop_label_tv_summary_page);
        TextView spendingLabelTV = (TextView)header.findViewById(R.id.spending_label_summary_page);

        // The accumulated amount is truncated by intValue, so 1234.56 becomes 1234 for the marker
        // calculation.
        if (transactionListContainer == null || transactionListContainer.getGetTransaction() == null) {
            currentBalancePercent = 0;
        } else {
            currentBalancePercent = (transactionListContainer.getGetTransaction().getAccumulatedAmount()).intValue();
        }

        // Tier choice: SILVER2015 and GOLD2015 each have their own balance, SILVER, STAFF and
        // STAFFD share the silver balance, and any other code falls through to the gold balance.
        // The same string is displayed and parsed, so it must be a whole number; "5000" parses,
        // while "5000.00" makes parseInt throw NumberFormatException.
        String kabuMemberCode = member.getKabuMemberCode();
        if(kabuMemberCode.equals(MemberType.SILVER2015.getMemberType())){
            totalBalance.setText("$"+appVersionContainer.getGetAppsVersion().getSystemMemberSilver2015Balance());
            totalBalancePercent = Integer.parseInt(appVersionContainer.getGetAppsVersion().getSystemMemberSilver2015Balance());
        }else if(kabuMemberCode.equals(MemberType.GOLD2015.getMemberType())){
            totalBalance.setText("$"+appVersionContainer.getGetAppsVersion().getSystemMemberGold2015Balance());
            totalBalancePercent = Integer.parseInt(appVersionContainer.getGetAppsVersion().getSystemMemberGold2015Balance());
        }else if(kabuMemberCode.equals(MemberType.SILVER.getMemberType())|| kabuMemberCode.equals(MemberType.STAFF.getMemberType()) ||kabuMemberCode.equals(MemberType.STAFFD.getMemberType())){
            totalBalance.setText("$"+appVersionContainer.getGetAppsVersion().getSystemMemberSilverBalance());
            totalBalancePercent = Integer.parseInt(appVersionContainer.getGetAppsVersion().getSystemMemberSilverBalance());
        }else{
            totalBalance.setText("$"+appVersionContainer.getGetAppsVersion().getSystemMemberGoldBalance());
            totalBalancePercent = Integer.parseInt(appVersionContainer.getGetAppsVersion().getSystemMemberGoldBalance());
        }

        // ******** Marker
        // Positions the marker and sizes the progress bars in proportion to the accumulated amount,
        // once: setting their layout params lays the page out again.
        final ViewTreeObserver.OnGlobalLayoutListener finalVto = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                locationBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float maxWidth = locationBox.getWidth();
                Log.d("width kabu", ": " + maxWidth);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                float testbalance2 = 0;

                // The track length is the box width minus half of each location view's width. For
                // example, a 400 px box with two 40 px views gives a track of 400 - 20 - 20 = 360
                // px.
                float testbalance = maxWidth - (locationViewTwo.getWidth()/2) - (locationView.getWidth()/2);
                Log.d("currentBalancePercent", String.valueOf(currentBalancePercent));
                Log.d("totalBalancePercent", String.valueOf(totalBalancePercent));

                // A threshold of 0 skips the division; integer division by zero would throw
                // ArithmeticException.
                if(totalBalancePercent == 0)
                    testbalance2 = 0;
                else {
                    // The offset is computed in int arithmetic, multiplying first and then
                    // dividing. With a 360 px track, a current amount of 1500 and a threshold of
                    // 3000, the offset is 360 * 1500 / 3000 = 180. An amount of 4000 gives 480,
                    // which the next check clamps back to 360.
                    testbalance2 = ((int) testbalance * currentBalancePercent / totalBalancePercent);

                    if(testbalance2 > (int)maxWidth - (locationViewTwo.getWidth()/2) - (locationView.getWidth()/2)){
                        testbalance2 = (int)maxWidth - (locationViewTwo.getWidth()/2) - (locationView.getWidth()/2);
                    }
                }
                Log.d("testbalance2", String.valueOf(testbalance2));

                // The marker's left margin is the offset. The red bar is exactly that wide, and
                // the gray bar spans the whole track. Both bars start half the marker's width in,
                // so they begin under the marker's centre.
                layoutParams.leftMargin = (int) testbalance2;
                Log.d("layoutParam leftMargin", String.valueOf(layoutParams.leftMargin));
                FrameLayout.LayoutParams progressBarParam = new FrameLayout.LayoutParams((int) layoutParams.leftMargin, FrameLayout.LayoutParams.MATCH_PARENT);
                FrameLayout.LayoutParams progressBarParam1 = new FrameLayout.LayoutParams(((int) maxWidth) - (locationViewTwo.getWidth()/2) - (locationView.getWidth()/2), FrameLayout.LayoutParams.MATCH_PARENT);
                progressBarParam.leftMargin = locationView.getWidth()/2;
                progressBarParam1.leftMargin = locationView.getWidth()/2;

                final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(((int) maxWidth) - (locationViewTwo.getWidth()/2), FrameLayout.LayoutParams.MATCH_PARENT);
                Log.d("progressBarParam1", String.valueOf(layoutParam.width));
                redBar.setLayoutParams(progressBarParam);
                locationView.setLayoutParams(layoutParams);
                grayBar.setLayoutParams(progressBarParam1);
            }
        };

        // Before the first layout pass, getWidth returns 0. Registering the listener lets the
        // calculation run only once the widths are known.
        locationBox.getViewTreeObserver().addOnGlobalLayoutListener(finalVto);

        // The adapter receives the rows built above; the list is empty when there is no
        // transaction snapshot.
        listView.setAdapter(new MemberSummaryAdapter(getActivity(), R.layout.member_summary_cell, arrayItems));
        AutofitTextView tv = (AutofitTextView) header.findViewById(R.id.total_spending_amount_on_summary_page);

        String appsTextDate;
        String appsTextShop;
        // The header text is replaced only when a label snapshot exists; otherwise the strings
        // from the layout stay in place. The date label is also kept when its text is null.
        if (labelContainer != null) {

            appsTextDate = labelContainer.getGetLabel().getLabel().getAppsTextDate();
            if(appsTextDate != null)
            dateLabelTV.setText(appsTextDate);

            appsTextShop = labelContainer.getGetLabel().getLabel().getAppsTextShop();
            shopLabelTV.setText(appsTextShop);

            // The appsTextShop variable is reused here to hold the spending label.
            appsTextShop = labelContainer.getGetLabel().getLabel().getAppsTextSpending();
            spendingLabelTV.setText(appsTextShop);

            String expiryDate = "";
            Double accumulatedAmount = 0.0;
            if (transactionListContainer == null || transactionListContainer.getGetTransaction() == null) {
                accumulatedAmount = 0.0;
                expiryDate = "";
            } else {
                accumulatedAmount = transactionListContainer.getGetTransaction().getAccumulatedAmount();
                expiryDate = transactionListContainer.getGetTransaction().getExpiryDate();
            }

            // The "%,.2f" pattern adds grouping separators and two decimals, so 1234.5 shows as "$
            // 1,234.50". The separators follow the default locale.
            tv.setText(String.format("$ " + "%,.2f", Double.parseDouble(accumulatedAmount + "")));
            // With no transaction data, the expiry line shows the label followed by ": " and an
            // empty date.
            expiryTV.setText((labelContainer.getGetLabel().getLabel().getAppsTextExpirydate())+": "+expiryDate);
            totalTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextTotal());

            // The loading text is set even while the view is hidden, so it already reads correctly
            // if the list gives way to it.
            loadingTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextLoading());

        }

        return v;
    }
}
