/*
 * Persists a NewsListContainer as newsList.json; saving needs convertObjectToJsonString before
 * writeJsonStringToFile, and loading needs readJsonStringFromFile before getObjectFromJson.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.NewsListContainer;

public class NewsListContainerJsonStorage extends FileStorageOfJson<NewsListContainer>{
    public NewsListContainerJsonStorage(Context context) {
        super(context);
    }

    public NewsListContainerJsonStorage(Context context, NewsListContainer newsListContainer) {
        super(context, newsListContainer);
    }
    @Override
    protected String getFileName() {
        return "newsList.json";
    }
}
