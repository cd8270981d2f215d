package com.fenletor.kabu.news;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored news in cards of up to three items, ordered by the news-list sequence.
 */
public class NewsFragment extends Fragment {

    private NewsAdapter adapter;

    public NewsFragment() {

        //required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LabelContainer label = (LabelContainer) new LabelContainerJsonStorage(getContext())
                .readJsonStringFromFile().getObjectFromJson();

        // Falls back to a fixed title when the label file yields nothing.
        if(isParent()) {
            if(label == null)
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("What's News");
            else
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(label.getGetLabel().getLabel().getAppsTextWhatsnew());
        }

        View view = inflater.inflate(R.layout.news, container, false);

        // The button is marked pressed here and in onResume, and reset in both onDestroyView and
        // onDestroy.
        UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();

        // The adapter is built once per view from the stored file. Subclasses can override
        // getAdapter to supply different data.
        adapter = getAdapter(); //getter method
        RecyclerView cardList = (RecyclerView) view.findViewById(R.id.cardList);
        cardList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//建立單行排列的樣式
        cardList.setLayoutManager(linearLayoutManager); //建立單行排列的樣式
        cardList.setAdapter(adapter); //將adapter傳遞進card list中去
        return view;
    }

    protected List<List<NewsListContainer.NewsListC.news>> getNewsListOnList() {

        NewsListContainer nlc = (NewsListContainer) new NewsListContainerJsonStorage(getContext())
                .readJsonStringFromFile().getObjectFromJson();
        List<List<NewsListContainer.NewsListC.news>> cards = new ArrayList<>();

        // Returns null when there is no stored news file, and then the result is an empty card
        // list.
        List<NewsListContainer.NewsListC.news> newsList = new NewsCounterSorterAPI(getContext()).getNewsListNewsWithSorting();
        int totalNews = 0;
        if(newsList != null) {
            totalNews = newsList.size();

            // group the news into cards of 3
            float result = totalNews / 3f;
            // Comparing against the float rounds the card count up. For example, 7 news gives
            // 2.33, so j runs 0, 1, 2 and the cards hold 3, 3 and 1 items.
            for (int j = 0; j < result; j++) {

                List<NewsListContainer.NewsListC.news> cardNews = new ArrayList<>();

                for (int i = 0; i < 3; i++) {
                    // Keeps the last card short instead of reading past the end of the list.
                    if(((j * 3) + i) < totalNews) {
                        cardNews.add(newsList.get((j * 3) + i));
                    }
                }

                cards.add(cardNews);
            }
        }
        return cards;
    }

    protected NewsAdapter getAdapter() {

        return new NewsAdapter(getActivity(), getNewsListOnList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("News Fragment","onDestory()");
        UpperRightCornerNewsButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("News Fragment","onDestoryView()");
        UpperRightCornerNewsButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();
    }

    protected boolean isParent() {

        return true;
    }
}
