/*
 * Runs the launch screen: a splash animation plays while a chain of Retrofit requests downloads
 * app data into JSON files and static Config fields, and MainActivity opens at the end. Each
 * success callback starts the next request in a fixed order: app version, splash images, labels,
 * then a second label set with a version check, then brands, shops, news, takeout icons, welcome
 * message, menu and districts, whose success calls goHome. goHome waits for the static animation
 * flag and checks closeApp before it stores any incoming open action and starts MainActivity. A
 * stored login also starts a side chain of token login, coupons and transactions, which nothing
 * waits for. Every failed request shows a dialog whose message carries that step's error code and
 * whose action retries the same step.
 */
package com.fenletor.kabu;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.LoadingImageContainer;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.TokenLoginContainer;
import com.fenletor.kabu.restful_web_api.models.appWelcomeMessage_folder.AppWelcomeMessageContainer;
import com.fenletor.kabu.restful_web_api.models.district_folder.DistrictContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.ChangeLabelContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuContainer;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.models.takeaway_folder.TakeoutOrderListContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.save_json.AppVersionContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ChangeLabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.DistrictContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LoadingImageContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MenuContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.SaveBitmapJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TokenLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;
import com.fenletor.kabu.singleton.AboutMenuButtonSingleton;
import com.fenletor.kabu.singleton.BookingButtonSingleton;
import com.fenletor.kabu.singleton.IqueueMenuButtonSingleton;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;
import com.fenletor.kabu.singleton.SettingMenuButtonSingleton;
import com.fenletor.kabu.singleton.StatusMenuButtonSingleton;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;
import com.fenletor.kabu.splash.SaveBitmap;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its state is shared across many asynchronous callbacks: closeApp, the static animation flag and
 * the version flag. Retrofit on Android delivers callbacks on the main thread, so these callbacks
 * and the animation end actions all run on that one thread.
 */
public class LaunchActivity extends AppCompatActivity {
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String EXTRA_MESSAGE = "message";
    public static final String BROADCAST_ACTION_NOTIFICATION_ARRIVED = "BROADCAST_ACTION_NOTIFICATION_ARRIVED";
    public static final String BROADCAST_ACTION_NOTIFICATION_SERVICE_STOP = "BROADCAST_ACTION_NOTIFICATION_SERVICE_STOP";
    public static final String BROADCAST_ACTION_NOTIFICATION_SHOWN = "BROADCAST_ACTION_NOTIFICATION_SHOWN";
    public static final String BROADCAST_ACTION_PUSH_REGISTER = "BROADCAST_ACTION_PUSH_REGISTER";
    public static final String BROADCAST_ACTION_PUSH_UNREGISTER = "BROADCAST_ACTION_PUSH_UNREGISTER";
    public static final String BROADCAST_PUSH_ID = "BROADCAST_PUSH_ID";
    public static final String BROADCAST_SUCCESS = "BROADCAST_SUCCESS";
    public static final String TAG = "LaunchActivity";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Step codes are appended to failure dialogs in parentheses, with ERROR_CODE_TIMEOUT added
     * when the Throwable is a SocketTimeoutException. A timed-out shop list request, for example,
     * ends its message with "(004t)", and any other failure of that request ends with "(004)".
     * loadLabelList and loadLabelListForErrorCode both report 005, so the code alone does not tell
     * those two requests apart.
     */
    private static String ERROR_CODE_LOAD_APPVERSION = "001";
    private static String ERROR_CODE_LOAD_BRAND_LIST = "003";
    private static String ERROR_CODE_LOAD_SHOP_LIST = "004";
    private static String ERROR_CODE_LOAD_LABEL_LIST = "005";
    private static String ERROR_CODE_LOAD_NEWS_LIST = "006";
    private static String ERROR_CODE_LOAD_MENU = "007";
    private static String ERROR_CODE_LOAD_TOKEN_LOGIN = "008";
    private static String ERROR_CODE_LOAD_COUPON_LIST = "009";
    private static String ERROR_CODE_LOAD_TRANSACTION_LIST = "010";
    private static String ERROR_CODE_LOAD_DISTRICT_LIST = "011";
    private static String ERROR_CODE_LOAD_TAKEOUT_ORDER_LIST = "012";
    private static String ERROR_CODE_LOAD_APP_WELCOME_MESSAGE = "013";
    /**
     * The splash step has two codes: 002-1 when a response arrives but the loading-image container
     * is null or its status is false, and 002-2 (or 002-2t) when the request itself fails.
     */
    private static String ERROR_CODE_LOAD_SPLASH_WITHOUT_STATUS = "002-1";
    private static String ERROR_CODE_LOAD_SPLASH = "002-2";
    private static String ERROR_CODE_TIMEOUT = "t";
    /**
     * Set true only by the final end action of txt02's animation in playSplash, and read by
     * goHome, which keeps polling until it is true. Being static, it keeps its value for the life
     * of the process and nothing here sets it back to false. A second launch of this activity in
     * the same process therefore finds it already true and does not wait for the animation.
     */
    private static Boolean isLoadingAnimationCompleted = false;
    /**
     * Set to false in onCreate and set true only when the server's Android version is newer than
     * the local one. goHome starts MainActivity only while it is false.
     */
    private boolean closeApp;
    /**
     * Set true in onCreate and set false when the app version request fails.
     */
    private boolean checkingVersion;
    /*
    * gcm
    * */
    private GoogleCloudMessaging gcm = null;

    /**
     * Sets up the screen and the locale, then starts two independent things: the splash animation
     * and the first network request. The requests run through Retrofit callbacks and the animation
     * runs on view animators, and goHome is where the two meet, so either one may finish first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);

        Window window = this.getWindow();

        // Window.setStatusBarColor exists only from API 21, hence the version check; older devices
        // keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.news_badge_color));
        }

        // Given the application context, which outlives this activity, before any storage or
        // network work starts here.
        SharedPreferencesHelper.init(getApplicationContext());
        // Reset for each new instance; only the version check in loadLabelListForErrorCode sets it
        // true.
        closeApp = false;

        // These singletons live for the whole process, so button state left from an earlier
        // session is reset on every launch, before MainActivity is opened again.
        AboutMenuButtonSingleton.getInstance().resetButton();
        IqueueMenuButtonSingleton.getInstance().resetButton();
        MemberQrCodeButtonSingleton.getInstance().resetButton();
        SettingMenuButtonSingleton.getInstance().resetButton();
        StatusMenuButtonSingleton.getInstance().resetButton();
        UpperRightCornerNewsButtonSingleton.getInstance().resetButton();
        BookingButtonSingleton.getInstance().resetButton();

        checkingVersion = true;
        // This only logs. With the literal "3.1.1", calculateVersionNumber returns 3*100000 +
        // 1*1000 + 1 = 301001. The value actually compared with the server is computed again from
        // the same literal in loadLabelListForErrorCode, so a new local version must be changed in
        // that call.
        Log.d("local android version", "" + calculateVersionNumber("3.1.1") + "hello");
        Log.d("local android version", "" + "3.1.1" + "hello");
        Log.d("local android version", "local android version");
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // On a first run no language file exists, so a Language built with false is stored. Later
        // reads in the loader methods then find a preference and map it to "tc".
        if (languagePreference == null) {
            languagePreference = new Language(false);
            languageJsonStorage.setObject(languagePreference);
            languageJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }
        // set locale language
        Locale locale = Locale.ENGLISH;
        // isLangSwitch true selects Locale.US and false selects Locale.TAIWAN; English is used
        // only when no preference object exists.
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                locale = Locale.US;
            } else {
                locale = Locale.TAIWAN;
            }
        } else {
            locale = locale.ENGLISH;
        }
        // setDefault is a static method, so calling it through the instance sets the default
        // locale for the whole process. String.format and other locale-aware calls made without an
        // explicit locale then use that locale.
        locale.setDefault(locale);
        // A fresh Configuration carries only the chosen locale. updateConfiguration applies it to
        // the base context's resources, so resource strings looked up through this context
        // afterwards resolve in that language.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // playSplash only starts animations and returns at once, so loadAppVersion's request is
        // sent while the splash is still playing.
        playSplash();
        loadAppVersion();
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Fades two text views in and out and shows a background image that a spring scales up. The
     * background comes from files that loadSplash saved during an earlier launch, so images
     * downloaded during this launch appear only on the next one.
     */
    private void playSplash() {
        final TextView txt01 = (TextView) findViewById(R.id.animateTxt01);
        final TextView txt02 = (TextView) findViewById(R.id.animateTxt02);
        txt01.setAlpha(0);
        txt02.setAlpha(0);

        // measure(0, 0) passes UNSPECIFIED specs, so each view reports the width its text needs.
        // Layout has not run yet during onCreate, so getWidth would still return 0 and the slide
        // distances below would all be zero.
        txt01.measure(0, 0);
        txt02.measure(0, 0);

        // ViewPropertyAnimator.withEndAction needs API 16. On older devices no text animation
        // runs, and the end action that sets isLoadingAnimationCompleted does not run either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // txt01 slides left while it fades in, then after a 1.5 s pause slides further left
            // while it fades out. With a measured width of 300 px it moves to -100 px and then to
            // -200 px. Each phase lasts 1.5 s, so it is gone about 4.5 s after the animation
            // starts.
            txt01.animate()
                    .setStartDelay(0)
                    .setDuration(1500)
                    .translationX(-txt01.getMeasuredWidth() / 3)
                    .alpha(1)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // This is started from the first phase's end action, so
                                // setStartDelay(1500) counts from the end of the fade-in, not from
                                // onCreate.
                                txt01.animate()
                                        .setStartDelay(1500)
                                        .setDuration(1500)
                                        .translationX(-txt01.getMeasuredWidth() * 2 / 3)
                                        .alpha(0)
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                            }
                        }
                    });
            // txt02 mirrors txt01 to the right. With a 300 px width it moves to 75 px (a quarter)
            // and then to 150 px (a half), using the same 1.5 s phases and the same pause.
            txt02.animate()
                    .setStartDelay(0)
                    .setDuration(1500)
                    .translationX(txt02.getMeasuredWidth() / 4)
                    .alpha(1)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                txt02.animate()
                                        .setStartDelay(1500)
                                        .setDuration(1500)
                                        .translationX(txt02.getMeasuredWidth() * 1 / 2)
                                        .alpha(0)
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The only place the flag is set. It follows txt02's
                                                // fade-out, about 4.5 s after the animations start;
                                                // both text views use the same timings, so both are
                                                // finished by then.
                                                isLoadingAnimationCompleted = true;
                                            }
                                        });
                            }
                        }
                    });
        }

        final ImageView bgImage = (ImageView) findViewById(R.id.bgImage);

        SaveBitmapJsonStorage bitmapJsonStorage = new SaveBitmapJsonStorage(this);
        SaveBitmap saveBitmap = (SaveBitmap) bitmapJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // A saved splash file is picked at random when the stored SaveBitmap has at least one
        // name. nextInt(size) returns a value from 0 to size - 1, so with three names the index
        // can be 0, 1 or 2. With no stored list, or an empty one, the bundled drawable is shown
        // instead.
        if (saveBitmap != null && saveBitmap.getSavedFilenames() != null && saveBitmap.getSavedFilenames().size() > 0) {
            Random rn = new Random();
            int griRandom = rn.nextInt(saveBitmap.getSavedFilenames().size());
            String filename = (String) saveBitmap.getSavedFilenames().get(griRandom);
            Log.d("splash screen", "chosen filename: " + filename);
            // Picasso decodes the file off the main thread and sets it into the view when it is
            // ready, so the spring below may already be scaling the view before the image appears.
            Picasso.get().load(new File(filename)).into(bgImage);
        } else {
            bgImage.setImageResource(R.drawable.splash01s);
        }

        // A rebound spring drives the background's scale. Every update sets both scales to the
        // spring's current value, so the image grows from the spring's starting value until the
        // spring settles at full size 1.
        SpringSystem mSpringSystem = SpringSystem.create();
        Spring listingSpring = mSpringSystem.createSpring();

        listingSpring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();

                Log.e("test", "test getCurrentValue " + value);

                bgImage.setScaleX(value);
                bgImage.setScaleY(value);

            }
        });
        // Setting the end value starts the spring moving toward 1. The listener must be added
        // first, or the first updates would not reach the image.
        listingSpring.setEndValue(1);

    }

    /**
     * Replaces the stored intent, so getIntent in handleIncomingIntentData, which runs only when
     * goHome finally proceeds, sees the newest launch intent and not the one that created the
     * activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Waits for the splash animation, then hands over to MainActivity. It is called only from
     * loadDistrictList's success, the end of the main chain, so by then every file that chain
     * writes has been stored.
     */
    private void goHome() {
        // Polls every 500 ms while the animation has not finished. If the chain finishes at 2 s,
        // the checks at 2.5, 3.0, 3.5 and 4.0 s fail, and the first check after the animation ends
        // at about 4.5 s, near 5.0 s, proceeds.
        if (!isLoadingAnimationCompleted) {
            Log.d("Animation", "Animation not Complete....");
            // The callback runs on the main thread, so this Handler is bound to the main looper.
            // removeCallbacksAndMessages(null) clears this handler's queue before goHome is called
            // again, and each new poll creates its own handler.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    goHome();
                }
            }, 500);

            return;
        }

        // Skipped when loadLabelListForErrorCode found a newer server version. In that case the
        // update dialog's action finishes the activity instead.
        if (!closeApp) {
            // Runs before MainActivity starts, so any open action in the intent is already stored
            // in DataCollectionHelper at that point. The boolean it returns is not used here.
            handleIncomingIntentData();
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the
            // task instead of stacking a second one. finish() then removes this launch screen, so
            // Back does not return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * First step of the chain. It requests the app version in the stored language. A non-null body
     * is written to its JSON file before loadSplash starts, and loadLabelListForErrorCode later
     * reads that file for the version check.
     */
    private void loadAppVersion() {

        // Repeats onCreate's default so this step works on its own: with no stored preference it
        // stores Language(false), and the request then sends "tc".
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        if (languagePreference == null) {
            languagePreference = new Language(false);
            languageJsonStorage.setObject(languagePreference);
            languageJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }
        // The loaders share one mapping for language codes: isLangSwitch true sends "en", false
        // sends "tc", and a missing preference sends "en".
        String getAppVersionLab = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                getAppVersionLab = "en";
            } else {
                getAppVersionLab = "tc";
            }
        } else {
            getAppVersionLab = "en";
        }
        WebAPI webAPI = new WebAPI(60);
        webAPI.getService().getAppVersion(getAppVersionLab).enqueue(new Callback<AppVersionContainer>() {
            @Override
            public void onResponse(Call<AppVersionContainer> call, Response<AppVersionContainer> response) {
                // A null body, such as an HTTP error status gives, is routed into onFailure with
                // an "HTTP <code>" exception, for example "HTTP 500". It then gets the same dialog
                // and retry as a network failure.
                if (response != null && response.body() != null) {
                    AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(LaunchActivity.this, response.body());
                    appVersionContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                    loadSplash();
                } else {
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<AppVersionContainer> call, final Throwable t) {
                // The message starts as a built-in English text and is replaced by the cached
                // label text when a label file exists from an earlier run. On the very first
                // launch there is no such file yet, because labels are fetched later in the chain.
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                checkingVersion = false;
                t.printStackTrace();
                String message = "The server returned an invalid response.";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                // Timeouts and other failures differ only in the code suffix, "(001t)" against
                // "(001)". In both cases the dialog's action calls loadAppVersion again and
                // restarts the chain from its first step.
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_APPVERSION + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadAppVersion();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_APPVERSION + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadAppVersion();
                        }
                    });
                }
            }
        });
    }

    /**
     * Second step. It fetches the loading-image list, downloads those images for the next launch's
     * splash, and then starts loadLabelList. The cached labels are read once before the request
     * and captured, so both failure paths word their message with the labels that were stored when
     * this step started.
     */
    private void loadSplash() {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(this);
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String getrImgLab = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                getrImgLab = "en";
            } else {
                getrImgLab = "tc";
            }
        } else {
            getrImgLab = "en";
        }
        final WebAPI webAPI = new WebAPI(60);
        webAPI.getService().getLoadingImage(getrImgLab).enqueue(new Callback<LoadingImageContainer>() {
            @Override
            public void onResponse(Call<LoadingImageContainer> call, Response<LoadingImageContainer> response) {
                // The body is stored without a null check and then read back from the file. The
                // read-back object, not response.body(), drives the rest of this callback.
                LoadingImageContainerJsonStorage loadingImageContainerJsonStorage = new LoadingImageContainerJsonStorage(LaunchActivity.this, response.body());
                loadingImageContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                LoadingImageContainer loadingImageContainer = (LoadingImageContainer) loadingImageContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "news:" + loadingImageContainerJsonStorage.getJsonString());

                SaveBitmapJsonStorage bitmapJsonStorage = new SaveBitmapJsonStorage(LaunchActivity.this);

                // Only a container whose status is true moves the chain on. An empty image list
                // still counts as success: nothing is downloaded, and the previously saved splash
                // list stays in place.
                if (loadingImageContainer != null && loadingImageContainer.getLoadingImage().isStatus() == true) {
                    if (loadingImageContainer.getLoadingImage().getLoading_image().size() > 0) {
                        // urls and filenames are paired by index, so urls.get(i) is saved under
                        // filenames.get(i). The loop reads filenames.get(i) for every image index,
                        // so it needs one generated name per image.
                        SaveBitmap saveBitmap = new SaveBitmap(loadingImageContainer.getLoadingImage().getLoading_image().size());
                        List<String> urls = new ArrayList<>();
                        List<String> filenames = saveBitmap.generateFileNames(LaunchActivity.this);
                        for (int i = 0; i < loadingImageContainer.getLoadingImage().getLoading_image().size(); i++) {
                            urls.add(((LoadingImageContainer.LoadingImageC.SplashImage) loadingImageContainer.getLoadingImage().getLoading_image().get(i)).getStr_loading_image());
                            Log.d("load splash", "url: " + ((LoadingImageContainer.LoadingImageC.SplashImage) loadingImageContainer.getLoadingImage().getLoading_image().get(i)).getStr_loading_image());
                            Log.d("load splash", "filename: " + filenames.get(i));
                        }
                        if (urls.size() > 0) {
                            // The new images are saved before the names that saveBitmap already
                            // holds are passed to deleteFiles. The new names then replace that
                            // list, and the object is written to the storage that playSplash reads
                            // at the next launch.
                            saveBitmap.saveBitmap(LaunchActivity.this, urls, filenames);
                            if (saveBitmap.getSavedFilenames() != null) {
                                saveBitmap.deleteFiles(LaunchActivity.this, saveBitmap.getSavedFilenames());
                            }
                            saveBitmap.setSavedFilenames(filenames);
                            bitmapJsonStorage.setObject(saveBitmap);
                            // convertObjectToJsonString runs before writeJsonStringToFile, as the
                            // other loaders do by chaining the two calls, so the write has the
                            // converted string to store.
                            bitmapJsonStorage.convertObjectToJsonString();
                            bitmapJsonStorage.writeJsonStringToFile();
                        }
                    }

                    loadLabelList();
                } else {
                    // Without cached labels the message is only the code, "(002-1)". The dialog's
                    // action retries loadSplash, not the version step.
                    String message = "";
                    if (labelContainer != null) {
                        message = labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                    }
                    message += "(" + ERROR_CODE_LOAD_SPLASH_WITHOUT_STATUS + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadSplash();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<LoadingImageContainer> call, final Throwable t) {
                // A failed request gives "(002-2t)" on a timeout and "(002-2)" otherwise, after
                // the cached server-invalid text when labels were cached. Both retry only this
                // step.
                String message = "";
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_SPLASH + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadSplash();
                        }
                    });
                } else {
                    t.printStackTrace();
                    message += "(" + ERROR_CODE_LOAD_SPLASH + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadSplash();
                        }
                    });
                }
            }
        });
    }

    /**
     * First step of the data chain that starts once the version check passes: brands, shops, news,
     * takeout icons, welcome message, menu, districts. Each step is started by the previous step's
     * success callback. Unlike the other loaders, the "en" default for a missing preference comes
     * from the initial value rather than from a separate branch; the result is the same.
     */
    private void loadBrandsList() {
        final WebAPI webAPI = new WebAPI(60);
        LabelContainerJsonStorage localLabel = new LabelContainerJsonStorage(this);
        LabelContainer labelContainer = (LabelContainer) localLabel.readJsonStringFromFile().getObjectFromJson();
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "en";

        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        }
        // Copied into a final local so the anonymous Callback can read it.
        final LabelContainer labelContainerFinal = labelContainer;

        webAPI.getService().getBrandsList(language).enqueue(new Callback<BrandsListContainer>() {
            @Override
            public void onResponse(Call<BrandsListContainer> call, Response<BrandsListContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // The body is written to the brands file and read back; the read-back object is
                // not used again, so the stored file is what this step produces.
                BrandsListContainerJsonStorage brandsListContainerJsonStorage = new BrandsListContainerJsonStorage(LaunchActivity.this, response.body());
                brandsListContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                BrandsListContainer brandsListContainer = (BrandsListContainer) brandsListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                Log.d("get data from web", "news:" + brandsListContainerJsonStorage.getJsonString());
                loadShopList();
            }

            @Override
            public void onFailure(Call<BrandsListContainer> call, final Throwable t) {
                String message = "";
                if (labelContainerFinal != null) {
                    message = labelContainerFinal.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_BRAND_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadBrandsList();
                        }
                    });
                } else {
                    t.printStackTrace();
                    message += "(" + ERROR_CODE_LOAD_BRAND_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadBrandsList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the shop list and then starts loadNewsList. It runs only after the brands file has
     * been written, and its failure dialog uses the labels captured before the request.
     */
    private void loadShopList() {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(this);
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }
        final WebAPI webAPI = new WebAPI(60);
        webAPI.getService().getShopList(language).enqueue(new Callback<ShopListContainer>() {
            @Override
            public void onResponse(Call<ShopListContainer> call, Response<ShopListContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(LaunchActivity.this, response.body());
                shopListContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                ShopListContainer shopListContainer = (ShopListContainer) shopListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                Log.d("get data from web", "news:" + shopListContainerJsonStorage.getJsonString());
                loadNewsList();
            }

            @Override
            public void onFailure(Call<ShopListContainer> call, final Throwable t) {
                String message = "";
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_SHOP_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadShopList();
                        }
                    });
                } else {
                    t.printStackTrace();
                    message += "(" + ERROR_CODE_LOAD_SHOP_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadShopList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Third step. It fetches the main label set, whose texts word the failure dialogs here, writes
     * it, and then fetches the second label set in loadLabelListForErrorCode. From this point on,
     * failure messages use this launch's labels rather than a previous launch's.
     */
    private void loadLabelList() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String labelLang = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                labelLang = "en";
            } else {
                labelLang = "tc";
            }
        } else {
            labelLang = "en";
        }
        WebAPI webAPI = new WebAPI(60);
        webAPI.getService().getLabel(labelLang).enqueue(new Callback<LabelContainer>() {
            @Override
            public void onResponse(Call<LabelContainer> call, Response<LabelContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(LaunchActivity.this, response.body());
                labelContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                loadLabelListForErrorCode();
            }

            @Override
            public void onFailure(Call<LabelContainer> call, final Throwable t) {
                // Failure reads the label file again rather than using a captured copy, so it uses
                // whatever the last successful run stored. With no file the message is only
                // "(005)" or "(005t)".
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message += localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_LABEL_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadLabelList();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_LABEL_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadLabelList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fourth step and the branching point of the launch. It stores the second label set, reloads
     * labels into DataCollectionHelper, and then compares the local version with the server's
     * Android version from the file loadAppVersion wrote. A local version at least as new starts
     * the data chain, plus the token chain when a login is stored; an older one shows an update
     * dialog and starts neither chain.
     */
    private void loadLabelListForErrorCode() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String labelLang;
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                labelLang = "en";
            } else {
                labelLang = "tc";
            }
        } else {
            labelLang = "en";
        }
        WebAPI webAPI = new WebAPI(60);

        webAPI.getService().changeGetLabel(labelLang).enqueue(new Callback<ChangeLabelContainer>() {
            @Override
            public void onResponse(Call<ChangeLabelContainer> call, Response<ChangeLabelContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                ChangeLabelContainerJsonStorage changeLabelContainerJsonStorage = new ChangeLabelContainerJsonStorage(LaunchActivity.this, response.body());
                changeLabelContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                // Runs after the write above, so the file already holds this response when
                // DataCollectionHelper loads labels.
                DataCollectionHelper.loadLabels(getApplicationContext());

                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer labelContainer = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                final AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(LaunchActivity.this);
                // The next lines use this value without a null check. This relies on
                // loadAppVersion's success having written the file, which always happens before
                // the chain reaches this callback.
                final AppVersionContainer appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(LaunchActivity.this);
                KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                MemberJsonStorage memberJsonStorage = new MemberJsonStorage(LaunchActivity.this);
                Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();
                // With the local "3.1.1" giving 301001, a server version of "3.1.1" (301001) or
                // "3.0.9" (300009) passes, while "3.2.0" (302000) shows the update dialog. A
                // server string that calculateVersionNumber rejects gives -1, which any valid
                // local version passes.
                final int sumLocalVersion = calculateVersionNumber("3.1.1");
                int vn = calculateVersionNumber(appVersionContainer.getGetAppsVersion().getAndroidVersion());
                Log.d("SumLocalVersion", String.valueOf(sumLocalVersion));
                Log.d("vn", String.valueOf(vn));
                if (sumLocalVersion >= vn) {
                    // Either stored container is a login, as tokenLogin takes its token from
                    // either one (a Facebook login keeps only the member). tokenLogin is not
                    // awaited. Its coupon and transaction requests run alongside the
                    // brands-to-districts chain, and only that chain reaches goHome, so
                    // MainActivity can start before those member files are refreshed.
                    if ((kabuMemberLoginContainer != null) || (member != null)) {
                        tokenLogin();
                        loadBrandsList();
                    } else {
                        loadBrandsList();
                    }
                    Log.d("get data from web", "label2:" + changeLabelContainerJsonStorage.getJsonString());
                } else {
                    String message;
                    if (labelContainer != null) {
                        // Without cached labels the dialog falls back to a built-in English text.
                        message = labelContainer.getGetLabel().getLabel().getAppsTextPleaseUpdateToTheLatestVersion();
                    } else {
                        message = "Please download new Version to continue.";
                    }
                    // The dialog's action opens the server's Android download URL, or the store
                    // page when no version container is stored, in whatever app handles
                    // ACTION_VIEW, and then finishes this activity.
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            String url;
                            if (appVersionContainer != null) {
                                Log.d("app ver  from server", appVersionContainer.getGetAppsVersion().getAndroidDownload());
                                url = appVersionContainer.getGetAppsVersion().getAndroidDownload();
                            } else {
                                url = "https://play.google.com/store/apps/details?id=com.fenletor.kabu";
                            }
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                            finish();
                        }
                    });
                    // Marks the launch as ending in the update dialog; goHome starts MainActivity
                    // only while this is false.
                    closeApp = true;
                }
            }

            @Override
            public void onFailure(Call<ChangeLabelContainer> call, final Throwable t) {
                // Uses code 005 like loadLabelList, so "(005)" alone does not tell which label
                // request failed. The retry repeats only this request, not loadLabelList.
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message += localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_LABEL_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadLabelListForErrorCode();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_LABEL_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadLabelListForErrorCode();
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the news list, then has NewsCounterSorterAPI run saveNews with the application
     * context, and continues with loadTakeoutOrderList. saveNews is called after the write, so the
     * fresh news file already exists when it runs.
     */
    private void loadNewsList() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }
        final WebAPI webAPI = new WebAPI(60);
        webAPI.getService().getNewsList(language).enqueue(new Callback<NewsListContainer>() {
            @Override
            public void onResponse(Call<NewsListContainer> call, Response<NewsListContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                NewsListContainerJsonStorage newsListJsonStorage = new NewsListContainerJsonStorage(LaunchActivity.this, response.body());
                newsListJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                NewsListContainer newsListContainer = (NewsListContainer) newsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

                Log.d("get data from web", "news:" + newsListJsonStorage.getJsonString());

                new NewsCounterSorterAPI(MyApplication.getAppContext()).saveNews();

                loadTakeoutOrderList();
            }

            @Override
            public void onFailure(Call<NewsListContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_NEWS_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadNewsList();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_NEWS_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadNewsList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reached from loadAppWelcomeMessage, not from loadNewsList, despite where it sits among the
     * methods. It stores the menu and starts loadDistrictList, the last step.
     */
    private void loadMenu() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }
        final WebAPI webAPI = new WebAPI(60);

        webAPI.getService().getMenu(language).enqueue(new Callback<MenuContainer>() {
            @Override
            public void onResponse(Call<MenuContainer> call, Response<MenuContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                MenuContainerJsonStorage menuJsonStorage = new MenuContainerJsonStorage(LaunchActivity.this, response.body());
                menuJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                MenuContainer menuContainer = (MenuContainer) menuJsonStorage.readJsonStringFromFile().getObjectFromJson();

                Log.d("get data from web", "menu: " + menuJsonStorage.getJsonString());

                loadDistrictList();
            }

            @Override
            public void onFailure(Call<MenuContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_MENU + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadMenu();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_MENU + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadMenu();
                        }
                    });
                }

            }
        });
    }

    /**
     * Unlike the file-backed steps, this keeps the takeout icon URL only in memory, in the static
     * Config.takeoutOrderListContainer. The value therefore lasts only as long as the process and
     * is fetched again on every launch.
     */
    private void loadTakeoutOrderList() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }

        final WebAPI webAPI = new WebAPI(60);

        webAPI.getService().getTakeoutOrderIconURL(language).enqueue(new Callback<TakeoutOrderListContainer>() {
            @Override
            public void onResponse(Call<TakeoutOrderListContainer> call, Response<TakeoutOrderListContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // A new container is built around the body's icon URL rather than storing the body
                // itself.
                TakeoutOrderListContainer takeoutOrderListContainer = new TakeoutOrderListContainer(response.body().getTakeoutOrderIconURL());
                Config.takeoutOrderListContainer = takeoutOrderListContainer;
                loadAppWelcomeMessage();
            }

            @Override
            public void onFailure(Call<TakeoutOrderListContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_TAKEOUT_ORDER_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadTakeoutOrderList();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_TAKEOUT_ORDER_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadTakeoutOrderList();
                        }
                    });
                }

            }
        });
    }

    /**
     * Also memory-only: the welcome message list goes into the static
     * Config.appWelcomeMessageList, and then loadMenu runs.
     */
    private void loadAppWelcomeMessage() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }

        final WebAPI webAPI = new WebAPI(60);

        webAPI.getService().getAppWelcomeMessage(language).enqueue(new Callback<AppWelcomeMessageContainer>() {
            @Override
            public void onResponse(Call<AppWelcomeMessageContainer> call, Response<AppWelcomeMessageContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                AppWelcomeMessageContainer appWelcomeMessageContainer = new AppWelcomeMessageContainer(response.body().getAppWelcomeMessage());
                // When the body has no welcome message, the static list is left as it was and the
                // chain continues anyway.
                if (appWelcomeMessageContainer.getAppWelcomeMessage() != null) {
                    Config.appWelcomeMessageList = appWelcomeMessageContainer.getAppWelcomeMessage().getWelcome_message();
                }
                loadMenu();
            }

            @Override
            public void onFailure(Call<AppWelcomeMessageContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_APP_WELCOME_MESSAGE + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadAppWelcomeMessage();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_APP_WELCOME_MESSAGE + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadAppWelcomeMessage();
                        }
                    });
                }

            }
        });
    }

    /**
     * Head of the member chain, started alongside loadBrandsList: token login, then coupons, then
     * transactions. It refreshes the stored member using the token from an earlier login, and
     * deletes both stored login files when the server rejects that token.
     */
    private void tokenLogin() {
        KabuMemberLoginContainerJsonStorage jsonStorage = new KabuMemberLoginContainerJsonStorage(this);
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(this);
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String token = null;
        // The member-login container's token takes priority when both files exist, and the stored
        // member is the fallback. If neither yields a token, the method returns without a request
        // or a dialog, and the member chain ends there.
        if (kabuMemberLoginContainer != null) {
            token = kabuMemberLoginContainer.getKabu_MemberLogin().getToken();
        } else if (member != null) {
            token = member.getToken();
        }
        if (token == null) {
            return;
        }
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }
        final String tokenFinal = token;
        final WebAPI webAPI = new WebAPI(60);
        webAPI.getService().tokenLogin(language, tokenFinal).enqueue(new Callback<TokenLoginContainer>() {
            @Override
            public void onResponse(Call<TokenLoginContainer> call, Response<TokenLoginContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                TokenLoginContainerJsonStorage tokenLoginContainerJsonStorage = new TokenLoginContainerJsonStorage(LaunchActivity.this, response.body());
                tokenLoginContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                // Read back from the file rather than taken from response.body(), like the other
                // file-backed steps.
                TokenLoginContainer tokenLoginContainer = (TokenLoginContainer) tokenLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                // the response carries the session token, so its content is not logged
                Log.d("get data from web", "tokenLoginContainerCall received");

                // Status false means the server did not accept the token. Both login files are
                // deleted, so the next launch treats the user as logged out and does not start
                // this chain.
                if (tokenLoginContainer.getTokenMemberLogin().isStatus() == false) {
                    KabuMemberLoginContainerJsonStorage jsonStorage = new KabuMemberLoginContainerJsonStorage(LaunchActivity.this);
                    jsonStorage.deleteFile();

                    MemberJsonStorage memberJsonStorage = new MemberJsonStorage(LaunchActivity.this);
                    memberJsonStorage.deleteFile();
                    if (isFinishing()) {
                        return;
                    }
                } else {
                    // On success, the member from the response replaces the stored member, and the
                    // coupon request uses the token from this response, not the one that was sent.
                    Member member = tokenLoginContainer.getTokenMemberLogin().getMember();

                    MemberJsonStorage memberJsonStorage = new MemberJsonStorage(LaunchActivity.this);
                    memberJsonStorage.setObject(member);
                    memberJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                    loadCouponList(tokenLoginContainer.getTokenMemberLogin().getToken());
                }
            }

            @Override
            public void onFailure(Call<TokenLoginContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                // Failures in the member chain default to the label's server-no-response text,
                // while the data chain uses the server-invalid-response text. The dialog's retry
                // repeats only tokenLogin.
                String message = "Unable to contact server";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerNoResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_TOKEN_LOGIN + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            tokenLogin();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_TOKEN_LOGIN + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            tokenLogin();
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives the token from tokenLogin's response and passes it on to loadTransactionList. The
     * retry closures capture it, so a retry sends the same token again.
     */
    private void loadCouponList(final String token) {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }

        final WebAPI webAPI = new WebAPI(60);

        webAPI.getService().getCouponList(language, token).enqueue(new Callback<CouponListContainer>() {
            @Override
            public void onResponse(Call<CouponListContainer> call, Response<CouponListContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                CouponListContainerJsonStorage couponListJsonStorage = new CouponListContainerJsonStorage(LaunchActivity.this, response.body());
                couponListJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                CouponListContainer couponListContainer = (CouponListContainer) couponListJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "" + couponListJsonStorage.getJsonString());
                // A body with status false is still stored and still leads to the transaction
                // request; only a short toast reports it.
                if (couponListContainer.getGetCoupon().getStatus() == false) {
                    Toast.makeText(LaunchActivity.this, "Coupon  fail through normal response", Toast.LENGTH_SHORT).show();
                }
                loadTransactionList(token);
            }

            @Override
            public void onFailure(Call<CouponListContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "Unable to contact server";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerNoResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_COUPON_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadCouponList(token);
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_COUPON_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadCouponList(token);
                        }
                    });
                }
            }
        });
    }

    /**
     * Last step of the member chain; its success starts no further request.
     */
    private void loadTransactionList(final String token) {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }

        final WebAPI webAPI = new WebAPI(60);

        webAPI.getService().getTransactionList(language, token).enqueue(new Callback<TransactionListContainer>() {
            @Override
            public void onResponse(Call<TransactionListContainer> call, Response<TransactionListContainer> response) {
                // The body is stored without a null check. The read-back container is checked for
                // null before its status is tested, and a status of false only raises a toast.
                TransactionListContainerJsonStorage transactionListJsonStorage = new TransactionListContainerJsonStorage(LaunchActivity.this, response.body());
                transactionListJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                TransactionListContainer transactionListContainer = (TransactionListContainer) transactionListJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "" + transactionListJsonStorage.getJsonString());
                if (transactionListContainer != null) {
                    if (transactionListContainer.getGetTransaction().getStatus() == false) {
                        Toast.makeText(LaunchActivity.this, "Transaction data get  fail through normal response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TransactionListContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "Unable to contact server";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerNoResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    // Unlike the other steps, the Throwable's toString is appended after the code:
                    // "(010t)" followed by the exception's class name and message.
                    message += "(" + ERROR_CODE_LOAD_TRANSACTION_LIST + ERROR_CODE_TIMEOUT + ")" + t;
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadTransactionList(token);
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_TRANSACTION_LIST + ")" + t;
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadTransactionList(token);
                        }
                    });
                }
            }
        });
    }

    /**
     * Packs a "major.minor.patch" string into one int, weighting the parts by 100000, 1000 and 1,
     * so "3.1.1" becomes 301001 and "10.0.2" becomes 1000002. The packed numbers sort like the
     * versions only while minor stays below 100 and patch below 1000; "3.100.0" gives 400000, the
     * same as "4.0.0".
     */
    int calculateVersionNumber(String versionName) {

        // Null or empty input returns -1.
        if (versionName == null || versionName.length() <= 0) {
            Log.d("local android version", "-1");
            return -1;
        }

        String[] versionParts = versionName.split("\\.");
        if (versionParts.length != 3) {
            Log.d("local android version", "-2");
            Log.d("local android version", "" + versionParts.length);
            return -1;
        }

        int major = Integer.parseInt(versionParts[0]) * 100000;
        int minor = Integer.parseInt(versionParts[1]) * 1000;
        int patch = Integer.parseInt(versionParts[2]) * 1;
        int total = major + minor + patch;
        Log.d("local android version", ">0");
        return total;
    }

    /**
     * Last step of the data chain: it stores the district list and then calls goHome. This is the
     * only call to goHome, so MainActivity starts only after every step from brands to districts
     * has succeeded.
     */
    private void loadDistrictList() {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language languagePreference = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String language = "tc";
        if (languagePreference != null) {
            if (languagePreference.isLangSwitch() == true) {
                language = "en";
            } else {
                language = "tc";
            }
        } else {
            language = "en";
        }

        final WebAPI webAPI = new WebAPI(60);
        webAPI.getService().getDistrictList(language).enqueue(new Callback<DistrictContainer>() {
            @Override
            public void onResponse(Call<DistrictContainer> call, Response<DistrictContainer> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                DistrictContainerJsonStorage DistrictListJsonStorage = new DistrictContainerJsonStorage(LaunchActivity.this, response.body());
                DistrictListJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                DistrictContainer DistrictListContainer = (DistrictContainer) DistrictListJsonStorage.readJsonStringFromFile().getObjectFromJson();

                Log.d("get data from web ", "District: " + DistrictListJsonStorage.getJsonString());
                goHome();

            }

            @Override
            public void onFailure(Call<DistrictContainer> call, final Throwable t) {
                LabelContainerJsonStorage localLabelContainer = new LabelContainerJsonStorage(LaunchActivity.this);
                LabelContainer localLabel = (LabelContainer) localLabelContainer.readJsonStringFromFile().getObjectFromJson();
                String message = "";
                if (localLabel != null) {
                    message = localLabel.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                }
                if (t instanceof SocketTimeoutException) {
                    message += "(" + ERROR_CODE_LOAD_DISTRICT_LIST + ERROR_CODE_TIMEOUT + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadDistrictList();
                        }
                    });
                } else {
                    message += "(" + ERROR_CODE_LOAD_DISTRICT_LIST + ")";
                    Others.showAlertDialogWithMessage(LaunchActivity.this, message, new Others.Run() {
                        @Override
                        public void runAction() {
                            loadDistrictList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the "open_action" extra of the current intent, which onNewIntent keeps up to date.
     * When the extra is present, its text is parsed as a Uri, stored in DataCollectionHelper, and
     * false is returned. With no extras, or no such key, nothing is stored and true is returned.
     */
    public Boolean handleIncomingIntentData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Bundle.get returns an extra of any type, and toString turns it into the text that is
            // parsed, so a non-string value is parsed from its string form.
            Object openAction = intent.getExtras().get("open_action");
            if (openAction != null) {
                Uri customUri = Uri.parse(openAction.toString());
                DataCollectionHelper.setCustomUri(customUri);
                return false;
            }
        }
        return true;
    }
}
