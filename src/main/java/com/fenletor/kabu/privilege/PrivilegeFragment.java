/*
 * Shows the member privilege web page in a WebView, choosing between two page addresses in the
 * stored app-version data according to the stored language setting. onCreateView reads the labels,
 * app version and language from JSON storage and then configures the WebView. The settings step
 * ends by loading the page, so the stored data must be read before setWebViewSettings runs.
 */
package com.fenletor.kabu.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.AppVersionContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;

public class PrivilegeFragment extends Fragment {
    WebView webView;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    LanguageJsonStorage languageJsonStorage;
    Language language;
    String langString;
    AppVersionContainer appVersionContainer;
    AppVersionContainerJsonStorage appVersionContainerJsonStorage;
    /**
     * Starts empty and is replaced only when a stored language setting was found.
     */
    String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_privilege, container, false);
        // read the stored labels, app version and language setting
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(getContext());
        appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        webView = view.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        setWebViewSettings();
        return view;
    }

    private void loadUrl() {
        // With no stored language only langString is set, and url keeps its empty initial value.
        if (language == null) {
            langString = "en";
        } else {
            // A true isLangSwitch picks the _En page address and false picks the _Tc one.
            if (language.isLangSwitch()) {
                url = appVersionContainer.getGetAppsVersion().getSystemMemberPrivilegeUrl_En();
            } else {
                url = appVersionContainer.getGetAppsVersion().getSystemMemberPrivilegeUrl_Tc();
            }
        }
        webView.loadUrl(url);

    }

    private void setWebViewSettings() {

        WebSettings webSettings = webView.getSettings();


        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Caching is off, so each visit fetches the page from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms out so the page first fits the screen width.
        webSettings.setLoadWithOverviewMode(true);
        // Loading comes last so the page is fetched with every setting above already applied.
        loadUrl();

    }
}
