/*
 * Builds the member bonus-point screen from data saved as JSON on the device. Each stored
 * transaction becomes a RewardModel row of date, redeemed points and issued points, which
 * MemberBonusPointAdapter shows in a ListView. A non-selectable list header shows the member's
 * point balance. That balance is either one total or, when last-year points exist, total, old and
 * current figures with their expiry dates. Captions come from the stored label container when it
 * is present, and when no transaction container is stored the list gives way to a loading text.
 */
package com.fenletor.kabu.member;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.member.adapter.MemberBonusPointAdapter;
import com.fenletor.kabu.member.model.RewardModel;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class MemberBonusPointFragment extends Fragment {

    /**
     * Takes no arguments and sets no Bundle, so the fragment depends entirely on stored JSON when
     * its view is created.
     */
    public static MemberBonusPointFragment newInstance() {
        MemberBonusPointFragment fragment = new MemberBonusPointFragment();
        return fragment;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        Log.e("test","onDestroyView");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("test","MemberBonusPointFragment");
        View convertView = inflater.inflate(R.layout.member_bonus_point, container, false);
        // Each line parses one stored JSON file. The transaction and label results are checked for
        // null below, while the member result is used directly for the header balances.
        LabelContainer labelContainer = new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        TransactionListContainer transactionListContainer = new TransactionListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        Member member = new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        Language language = new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        //get main ui component
        List<RewardModel> rewardModelList = new ArrayList<>();
        // The list is shown and the loading text hidden by default; the branch for a missing
        // transaction container reverses both.
        ListView lsv = convertView.findViewById(R.id.list);
        lsv.setVisibility(View.VISIBLE);
        TextView myTV = convertView.findViewById(R.id.textview_member_point_loading);
        myTV.setVisibility(View.GONE);
        //get data from object
        if (transactionListContainer != null) {
            // A missing or empty transaction list still yields one placeholder row. Its middle
            // column holds the no-record label text, or an empty string without labels, and its
            // date and issued columns are blank.
            if (transactionListContainer.getGetTransaction() == null || transactionListContainer.getGetTransaction().getMemberTxs().size() == 0) {
                String noBonusRecordStr = "";
                if (labelContainer != null) {
                    noBonusRecordStr = labelContainer.getGetLabel().getLabel().getAppsTextNoBonusRecord();
                }
                rewardModelList.add(new RewardModel("", noBonusRecordStr, ""));
            } else {
                // Each transaction's getMemberTx entries are read by fixed position: index 0 for
                // the date, 3 for details1, 5 for the issued points and 6 for the redeemed points.
                for (int i = 0; i < transactionListContainer.getGetTransaction().getMemberTxs().size(); i++) {
                    String uni = "";
                    String type = "";
                    // When redeemed points are 0, uni takes the issued points and type the spend
                    // label. Otherwise, when issued points are 0, uni takes the redeemed points
                    // and type the redeem label, and with both non-zero both stay empty. A point
                    // string that is not a whole number after trimming makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(6).getRedeemedPoint().trim()) == 0) {
                        uni = transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(5).getIssuedPoint();

                        if(labelContainer!=null) {
                            type = labelContainer.getGetLabel().getLabel().getAppsTextSpend();
                        }



                    } else if (Integer.parseInt(transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(5).getIssuedPoint().trim()) == 0) {
                        uni = transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(6).getRedeemedPoint();

                        if(labelContainer!=null){

                            type = labelContainer.getGetLabel().getLabel().getAppsTextRedeem();
                        }
                    }
                    // Keeps only the first ten characters of the transaction date; a shorter
                    // string throws StringIndexOutOfBoundsException.
                    String tvVisitedDate = transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(0).getTxDate().substring(0, 10);
                    String tvVisitedBonuspoint = transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(6).getRedeemedPoint();
                    // The zero test trims but the suffix is added to the untrimmed value, so "0"
                    // becomes "-" and "150" becomes "150pts".
                    if (tvVisitedBonuspoint.trim().equals("0")) {
                        tvVisitedBonuspoint = "-";
                    } else {
                        tvVisitedBonuspoint = tvVisitedBonuspoint + "pts";
                    }
                    String tvVisitedTimeToLeaveDinning = transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(5).getIssuedPoint();
                    // Issued points are formatted the same way. For a non-zero value whose
                    // details1 trims to "Birthday Month", a second line is added, so "200" becomes
                    // "200pts", a newline, and the birthday-bonus label or its English fallback.
                    if (tvVisitedTimeToLeaveDinning.trim().equals("0")) {
                        tvVisitedTimeToLeaveDinning = "-";
                    } else {
                        tvVisitedTimeToLeaveDinning = tvVisitedTimeToLeaveDinning + "pts";
                        String details1 = transactionListContainer.getGetTransaction().getMemberTxs().get(i).getMemberTx().get(3).getDetails1();
                        if (details1.trim().equals("Birthday Month")) {
                            if (labelContainer != null) {
                                tvVisitedTimeToLeaveDinning = tvVisitedTimeToLeaveDinning + "\n" + labelContainer.getGetLabel().getLabel().getAppsTextBirthdayMonthBonus();
                            } else {
                                tvVisitedTimeToLeaveDinning = tvVisitedTimeToLeaveDinning + "\n" + "Birthday Month Bonus";
                            }
                        }
                    }
                    //set main ui content
                    rewardModelList.add(new RewardModel(tvVisitedDate, tvVisitedBonuspoint, tvVisitedTimeToLeaveDinning));
                }
            }

        }else{
            // With no stored transaction container the list is hidden and the loading text shown;
            // the adapter and header below are still built over the empty row list.
            lsv.setVisibility(View.GONE);
            myTV.setVisibility(View.VISIBLE);
        }

       // Rows reach the adapter in the order the transactions appear in the stored list.
       MemberBonusPointAdapter adapter = new MemberBonusPointAdapter(getActivity(), R.layout.member_bonus_point_cell, rewardModelList);


        View listViewHeader= LayoutInflater.from(getActivity()).inflate(R.layout.member_bonus_point_header, null);

        ConstraintLayout currentPointView = listViewHeader.findViewById(R.id.header_member_current_point_view);
        ConstraintLayout totalPointView = listViewHeader.findViewById(R.id.header_member_total_point_view);

        TextView textViewCurrentTotal = listViewHeader.findViewById(R.id.header_member_current_total_point);
        TextView textViewCurrentTotalExpiryDate = listViewHeader.findViewById(R.id.header_member_current_total_expiry_date);

        TextView textViewTotal = listViewHeader.findViewById(R.id.header_member_total_point);
        TextView textViewOld = listViewHeader.findViewById(R.id.header_member_old_point);
        TextView textViewOldExpiryDate = listViewHeader.findViewById(R.id.header_member_old_expiry_date);
        TextView textViewCurrent = listViewHeader.findViewById(R.id.header_member_current_point);
        TextView textViewCurrentExpiryDate = listViewHeader.findViewById(R.id.header_member_current_expiry_date);


        // oldPoint is unboxed by the comparison below, so a null value throws NullPointerException
        // there; the other two values only pass through String.format.
        Double oldPoint = member.getLastYearPoint();
        Double totalPoint = member.getPoint();
        Double currentPoint = member.getCurrentYearPoint();
        // Last-year points above zero select the breakdown layout with two expiry dates, while
        // zero or less selects the single-total layout. INVISIBLE keeps the unused layout's space
        // in the header. The "%,.0f" format rounds to a whole number with grouping, so 12345.6
        // shows as "12,346" under a locale that groups with commas.
        if(oldPoint>0){
            currentPointView.setVisibility(View.INVISIBLE);
            totalPointView.setVisibility(View.VISIBLE);
            textViewTotal.setText(String.format("%,.0f",totalPoint));
            textViewOld.setText(String.format("%,.0f",oldPoint));
            textViewCurrent.setText(String.format("%,.0f",currentPoint));
            if(labelContainer!=null){
                // Expiry lines are written only when labels are present; otherwise those views
                // keep the text from the layout.
                textViewOldExpiryDate.setText(labelContainer.getGetLabel().getLabel().getAppsTextExpirydate()+": "+member.getLastYearPointExpiryDateString());
                textViewCurrentExpiryDate.setText(labelContainer.getGetLabel().getLabel().getAppsTextExpirydate()+": "+member.getExpiryDateString());
            }
        }else{
            currentPointView.setVisibility(View.VISIBLE);
            totalPointView.setVisibility(View.INVISIBLE);



            textViewCurrentTotal.setText(String.format("%,.0f",totalPoint));
            if(labelContainer!=null){
                textViewCurrentTotalExpiryDate.setText(labelContainer.getGetLabel().getLabel().getAppsTextExpirydate()+": "+member.getExpiryDateString());
            }

        }

        // Passing false makes the header unselectable, and it is added before setAdapter, which
        // older ListView versions require.
        lsv.addHeaderView(listViewHeader,null,false);
        lsv.setAdapter(adapter);




        // These captions are set after the header was attached; the header in the list is the same
        // view object, so the new text still appears there.
        TextView textViewTitle1 = listViewHeader.findViewById(R.id.header_member_current_total_point_textView);
        TextView textViewTitle2 = listViewHeader.findViewById(R.id.header_member_total_point_textView);
        TextView textViewTitle3 = listViewHeader.findViewById(R.id.header_member_old_point_textView);
        TextView textViewTitle4 = listViewHeader.findViewById(R.id.header_member_current_point_textView);
        TextView dateLabel = listViewHeader.findViewById(R.id.date_label_tv_bonus_point_page);
        TextView spendLabel = listViewHeader.findViewById(R.id.spend_label_tv_bonus_point_page);
        TextView redeemLabel = listViewHeader.findViewById(R.id.earn_label_tv_bonus_point_page);
        if (labelContainer != null) {
            textViewTitle1.setText(labelContainer.getGetLabel().getLabel().getAppsTextYourbonuspoint());
            textViewTitle2.setText(labelContainer.getGetLabel().getLabel().getAppsTextTotalBonusPoint());
            textViewTitle3.setText(labelContainer.getGetLabel().getLabel().getAppsTextOldBonusPoint());
            textViewTitle4.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentBonusPoint());
            dateLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextDate());
            spendLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextSpend());
            redeemLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextEarn());
            // myTV only becomes visible when no transaction container was stored, so its loading
            // caption matters only in that case.
            myTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextLoading());
        }
        return convertView;
    }
}
