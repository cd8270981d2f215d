/*
 * Hosts the app's pages in R.id.flContent and drives the shared toolbar and menu bar around them.
 * onCreate commits Home first, then may stack the member or activation page, opens a news item
 * named by a tapped push message, and registers for push messages when a registration id is
 * stored. Pages switch through FragmentHelper; a back stack listener then keeps the menu highlight
 * on the button of the screen shown. Double taps are stopped by button singletons and CartHelper
 * flags that the opened screens share. The broadcast receiver registered in onCreate triggers push
 * registration later and is unregistered in onDestroy.
 */
package com.fenletor.kabu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import com.facebook.CallbackManager;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.activation.ActivationFragment;
import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.member.MemberGenQRFragment;
import com.fenletor.kabu.member.main.MemberMainFragment;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsFragment;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.myorder.MyOrderHelper;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.cart.CartFragment;
import com.fenletor.kabu.preorder.cart.CartConfirmFragment;
import com.fenletor.kabu.privilege.PrivilegeFragment;
import com.fenletor.kabu.push_notification.NotificationHelper;
import com.fenletor.kabu.restful_web_api.CallApi_folder.CallApi;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.notification_folder.Notification;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.setting.SettingFragment;
import com.fenletor.kabu.singleton.AboutMenuButtonSingleton;
import com.fenletor.kabu.singleton.BookingButtonSingleton;
import com.fenletor.kabu.singleton.IqueueMenuButtonSingleton;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;
import com.fenletor.kabu.singleton.MyBookingStatusButtonSingleton;
import com.fenletor.kabu.singleton.SettingMenuButtonSingleton;
import com.fenletor.kabu.singleton.StatusMenuButtonSingleton;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;
import com.fenletor.kabu.ticket_history.TicketHistoryPage;
import com.fenletor.kabu.tnc.TncFragment;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.grandList.GrandItemListFragment;
import com.fenletor.kabu.preorder.grandList.ItemDetailContact;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.others.Brands;

/**
 * The app's main screen: a toolbar whose title, colours and icons the shown page sets, the page
 * container R.id.flContent, and the menu bar. It opens on the home page.
 */
public class MainActivity extends AppCompatActivity implements ItemDetailContact {

    /** Intent extra key asking this activity to open the member page. */
    public static final String GOTO_MEMBER_PAGE = "goto_member_page";
    /** Value put under GOTO_MEMBER_PAGE. */
    public static final String GOTO_MEMBER_PAGE_AS_ARGUMENT = "member_page";

    /** Menu button ids and the names setActiveMenuButton takes for them, index by index. */
    private static final int[] MENU_BUTTON_IDS = {R.id.btn_menu_home, R.id.btn_menu_news,
            R.id.btn_menu_iqueue, R.id.btn_menu_my_tickets, R.id.btn_menu_booking,
            R.id.btn_menu_my_bookings, R.id.btn_menu_member_qr, R.id.btn_menu_setting,
            R.id.btn_menu_about, R.id.btn_menu_privilege};
    /**
     * These three arrays are read by index together: index i names the button with
     * MENU_BUTTON_IDS[i], its name here and its screen in MENU_BUTTON_SCREENS, e.g. index 2 is
     * btn_menu_iqueue, "iqueue", IQueueFragment. Keep their length and order the same, and keep
     * labelKeys in setUpMenuBar in the same order.
     */
    private static final String[] MENU_BUTTON_NAMES = {"home", "news", "iqueue", "my_tickets",
            "booking", "my_bookings", "member_qr", "setting", "about", "privilege"};
    /** The screen each menu button shows in flContent, by the same index; the booking buttons open BookingActivity. */
    private static final Class<?>[] MENU_BUTTON_SCREENS = {HomeFragment.class, NewsFragment.class,
            IQueueFragment.class, TicketHistoryPage.class, null, null, MemberGenQRFragment.class,
            SettingFragment.class, TncFragment.class, PrivilegeFragment.class};
    /** Text colour of the menu buttons that are not active, as in the layout. */
    private static final int MENU_TEXT_COLOR = 0xFF666666;

    /** Facebook login results are forwarded to this manager in onActivityResult. */
    public CallbackManager callbackManager;

    /**
     * Set in onCreate; every toolbar setter below looks up centerImage and centerText inside it,
     * so they can only run after onCreate.
     */
    private Toolbar toolbar;
    /**
     * The receiver registered in onCreate; onDestroy unregisters this same instance, so each
     * activity instance pairs one registration with one unregistration.
     */
    private BroadcastReceiver registerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is emptied so only the centerText and centerImage views carry
        // the page title.
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);
        // Padding and content insets are zeroed so the custom toolbar children reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);

        // Created before any page can start a Facebook login; onActivityResult forwards every
        // result to it and would fail on a null manager.
        callbackManager = CallbackManager.Factory.create();

        findViewById(R.id.imageview_preorder_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CartFragment raises this flag while it shows, so a second tap opens no second
                // cart.
                if (CartHelper.getCartBtnOnclick()) {
                    return;
                }
                // Put on the back stack, so Back leaves the cart for the page shown before it.
                FragmentHelper.changeFragmentTo(new CartFragment(), MainActivity.this, true, true);
            }
        });
        findViewById(R.id.imageview_myorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderHelper.openMyOrder(MainActivity.this);
            }
        });

        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            // Home is committed without a back stack entry, so with nothing stacked Back finishes
            // the activity instead of showing an empty container. A requested member or activation
            // page goes on the back stack above it, e.g. goto_member_page = "member_page" gives
            // Home, then the member page, and Back returns to Home.
            FragmentHelper.changeFragmentTo(new HomeFragment(), this, false, false);
            Intent intent = getIntent();
            // Calling equals on the constant makes a missing extra (null) simply not match.
            if (MainActivity.GOTO_MEMBER_PAGE_AS_ARGUMENT.equals(intent.getStringExtra(MainActivity.GOTO_MEMBER_PAGE))) {
                FragmentHelper.changeFragmentTo(new MemberMainFragment(), this, true, true);
            } else if (Config.GOTO_ACTIVATION_AS_ARGUMENT.equals(intent.getStringExtra(Config.GOTO_ACTIVATION_PAGE))) {
                FragmentHelper.changeFragmentTo(new ActivationFragment(), this, true, true);
            }
            // A tapped push message brings its open_action here when the app is running.
            if (intent.getStringExtra("open_action") != null) {
                DataCollectionHelper.setCustomUri(Uri.parse(intent.getStringExtra("open_action")));
            }
            // Runs after the Uri from this intent is stored, so a news item named by the tapped
            // message opens over the Home just committed.
            openNotifiedNews();
            // The first start's token is stored while the splash shows, before the receiver below.
            if (DataCollectionHelper.getRegID() != null) {
                registerPushNotification();
            }
        }

        // The toolbar's left button takes the same path as the system Back, including the cart
        // confirm check in onBackPressed.
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.rightButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in DynamicBrandActivity, the flag stops a second tap while the news shows.
                if (UpperRightCornerNewsButtonSingleton.getInstance().isButtonPressed()) {
                    return;
                }
                // Raised before the page change, so a quick second tap returns early instead of
                // stacking another news page.
                UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();
                FragmentHelper.changeFragmentTo(new NewsFragment(), MainActivity.this, true, true);
            }
        });
        // Called after setContentView so every menu button view exists.
        setUpMenuBar();
        // Runs only when the back stack changes; the first Home is committed without an entry, so
        // this listener does not run for it.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The button of the screen now shown is the active one; other screens have none.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.flContent);
                // Stays "" when no screen matches or nothing is shown, which greys every button.
                String active = "";
                for (int i = 0; i < MENU_BUTTON_SCREENS.length; i++) {
                    // Null entries (the two booking buttons) are skipped, since they open
                    // BookingActivity rather than a page here. The match is by class, so the My
                    // Tickets button, which opens an IQueueFragment, lights "iqueue" and not
                    // "my_tickets".
                    if (MENU_BUTTON_SCREENS[i] != null && MENU_BUTTON_SCREENS[i].isInstance(shown)) {
                        active = MENU_BUTTON_NAMES[i];
                    }
                }
                setActiveMenuButton(active);
            }
        });

        // Any "RegisterPushNotification" broadcast sent while this activity lives triggers a new
        // push registration with the current stored id.
        registerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                registerPushNotification();
            }
        };
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out;
        // earlier versions only have the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(registerReceiver, new IntentFilter("RegisterPushNotification"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(registerReceiver, new IntentFilter("RegisterPushNotification"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the news counter each time this screen comes back to the front, not only on
        // creation.
        new NewsCounterSorterAPI(this).displayCounter(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the receiver from onCreate is released while the activity is
        // still valid.
        unregisterReceiver(registerReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the cart confirm check reports it has dealt with Back, the default pop or finish
        // below is skipped.
        if (new CartConfirmFragment().handleBackPressed(getSupportFragmentManager())) {
            return;
        }
        // Pops the top back stack entry, or finishes the activity when only the unstacked Home is
        // left.
        super.onBackPressed();
    }

    /**
     * Opens, over Home, the stored news item that a tapped push message names by its id, the last
     * path segment of its open_action, and forgets the message. Any other message leaves Home.
     */
    private void openNotifiedNews() {
        Uri uri = DataCollectionHelper.getCustomUri();
        if (uri == null) {
            return;
        }
        // Cleared before any check, so the same message is never handled twice, even when its
        // action is not a news id.
        DataCollectionHelper.setCustomUri(null);
        // NotificationHelper reads the id as a whole number; any other action leaves Home shown.
        if (uri.getLastPathSegment() == null || !uri.getLastPathSegment().matches("\\d+")) {
            return;
        }
        // A one-item list holding the id from the path, e.g. a last segment "42" passes the check
        // above while "about" does not.
        NotificationHelper.setNewsInfoForHome(new ArrayList<Notification>(Collections.singletonList(new Notification(uri.getLastPathSegment()))));
        NotificationHelper.clearNewsListByNotification();
        NotificationHelper.setNewsListItem(this);
        // Null when no stored news item matches the id; then nothing opens and Home stays shown.
        NewsListContainer.NewsListC.news news = NotificationHelper.getNewsListItem();
        if (news != null) {
            // The bundle must be filled before gotoNewsDetailByNotification runs, since that call
            // is given only the id.
            NotificationHelper.newsBundle = new Bundle();
            NotificationHelper.newsBundle.putSerializable(NewsAdapter.NEWS_OBJECT, news);
            new NewsAdapter(this, null).gotoNewsDetailByNotification(uri.getLastPathSegment());
        }
        // Reached on every path past the id check, whether or not a news page opened.
        NotificationHelper.clearHomeNotificationInfo();
    }

    /**
     * Registers this device for push messages with the stored registration id, and with the member
     * when one is logged in. The device id is the one the booking and queue requests send.
     */
    private void registerPushNotification() {
        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(this);
        // Read from its JSON file; null when no device id has been saved yet.
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();
        if (uuidObtain == null) {
            // Created once with a random UUID and written back, so every later registration and
            // request reads the same id.
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }
        // The registration id may have been set after onCreate by the broadcast path; the callback
        // logs the same line whatever status it gets.
        CallApi.registerPushNotification(this, uuidObtain.getUuid(), DataCollectionHelper.getRegID(), new OtherDelegate() {
            @Override
            public void run(int status) {
                Log.d("MainActivity", "push registration sent");
            }
        });
    }

    /**
     * Joins each menu button to its screen. A screen that sets its button singleton while it
     * shows makes a second tap on the same button do nothing.
     */
    private void setUpMenuBar() {
        // Same order as MENU_BUTTON_IDS; a key with no loaded label keeps the text from the
        // layout.
        String[] labelKeys = {"apps.text.home", "apps.text.whatsnew", "apps.text.iqueue", "apps.text.mytickets",
                "apps.text.booking", "apps.text.mybooking", "apps.text.myqrcode", "apps.text.setting",
                "apps.text.about", "apps.text.memberprivilege"};
        for (int i = 0; i < MENU_BUTTON_IDS.length; i++) {
            if (DataCollectionHelper.getLabel(labelKeys[i]) != null) {
                ((Button) findViewById(MENU_BUTTON_IDS[i])).setText(DataCollectionHelper.getLabel(labelKeys[i]));
            }
        }
        findViewById(R.id.btn_menu_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second Home is pushed only when another page is shown; tapping Home on Home
                // does nothing.
                if (!(getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeFragment)) {
                    FragmentHelper.changeFragmentTo(new HomeFragment(), MainActivity.this, true, true);
                }
            }
        });
        findViewById(R.id.btn_menu_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the toolbar's news button so both entry points share its singleton guard.
                findViewById(R.id.rightButton).performClick();
            }
        });
        findViewById(R.id.btn_menu_iqueue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The singleton is raised while its screen shows, so a second tap opens nothing.
                if (!IqueueMenuButtonSingleton.getInstance().isButtonPressed()) {
                    FragmentHelper.changeFragmentTo(new IQueueFragment(), MainActivity.this, true, true);
                }
            }
        });
        findViewById(R.id.btn_menu_my_tickets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatusMenuButtonSingleton.getInstance().isButtonPressed()) {
                    return;
                }
                // IQueueFragment's status box makes the history call and opens the tickets.
                IQueueFragment iQueueFragment = new IQueueFragment();
                Bundle bundle = new Bundle();
                // This argument makes the IQueueFragment open on the tickets view.
                bundle.putBoolean(IQueueFragment.ARG_SHOW_MY_TICKETS, true);
                iQueueFragment.setArguments(bundle);
                FragmentHelper.changeFragmentTo(iQueueFragment, MainActivity.this, true, true);
            }
        });
        findViewById(R.id.btn_menu_booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BookingButtonSingleton.getInstance().isButtonPressed()) {
                    // A separate activity, so flContent and the menu highlight stay as they are
                    // behind it.
                    startActivity(new Intent(MainActivity.this, BookingActivity.class));
                }
            }
        });
        findViewById(R.id.btn_menu_my_bookings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyBookingStatusButtonSingleton.getInstance().isButtonPressed()) {
                    // Same activity as the booking button, started with ARG_MY_BOOKINGS set.
                    startActivity(new Intent(MainActivity.this, BookingActivity.class).putExtra(BookingActivity.ARG_MY_BOOKINGS, true));
                }
            }
        });
        findViewById(R.id.btn_menu_member_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemberQrCodeButtonSingleton.getInstance().isButtonPressed()) {
                    return;
                }
                // Either stored login record counts as logged in.
                KabuMemberLoginContainer kmlc = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(MainActivity.this).readJsonStringFromFile().getObjectFromJson();
                Member m = (Member) new MemberJsonStorage(MainActivity.this).readJsonStringFromFile().getObjectFromJson();
                // The same login rule as Home's My QR button.
                if (kmlc == null && m == null) {
                    // Only when both records are missing does the login screen open instead of the
                    // QR page.
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    FragmentHelper.changeFragmentTo(new MemberGenQRFragment(), MainActivity.this, true, true);
                }
            }
        });
        findViewById(R.id.btn_menu_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SettingMenuButtonSingleton.getInstance().isButtonPressed()) {
                    FragmentHelper.changeFragmentTo(new SettingFragment(), MainActivity.this, true, true);
                }
            }
        });
        findViewById(R.id.btn_menu_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AboutMenuButtonSingleton.getInstance().isButtonPressed()) {
                    FragmentHelper.changeFragmentTo(new TncFragment(), MainActivity.this, true, true);
                }
            }
        });
        findViewById(R.id.btn_menu_privilege).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with Home, a second Privilege page is pushed only when another page is shown.
                if (!(getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof PrivilegeFragment)) {
                    FragmentHelper.changeFragmentTo(new PrivilegeFragment(), MainActivity.this, true, true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so fragments get their results first, then the Facebook callback
        // manager gets the same result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty title shows the centre image and hides the text; any other title shows the text,
     * e.g. "" gives the image and "News" gives the text.
     */
    public void setToolBarTitleOrShowIcon(String title) {
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        if (title.length() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }

        centerText.setText(title);
    }

    /**
     * The activation page's toolbar: its title, without the pre-order icons.
     */
    public void setActivationToolBar(String title) {
        // Icons are hidden first, then the title set, so the activation page never shows the cart
        // or my-order icons.
        hideAllIcon(true);
        setToolBarTitleOrShowIcon(title);
    }

    public void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void setToolBarTitleColor(String titleColor) {
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot parse.
        centerText.setTextColor(Color.parseColor(titleColor));
    }

    /**
     * Marks the menu button of the given name ("home", "news", "iqueue", "my_tickets", "booking",
     * "my_bookings", "member_qr", "setting", "about" or "privilege") in the main red; the others
     * go back to grey. An unknown name leaves every button grey.
     */
    public void setActiveMenuButton(String name) {
        // Read on each call so the red follows the current theme resources.
        int activeColor = ContextCompat.getColor(this, R.color.colorMainRed);
        for (int i = 0; i < MENU_BUTTON_IDS.length; i++) {
            Button button = (Button) findViewById(MENU_BUTTON_IDS[i]);
            boolean active = MENU_BUTTON_NAMES[i].equals(name);
            // setSelected lets selector drawables in the layout follow the same state as the text
            // colour.
            button.setSelected(active);
            button.setTextColor(active ? activeColor : MENU_TEXT_COLOR);
        }
    }

    public void displayTotalCountView() {

        TextView textView = findViewById(R.id.imageview_preorder_cart_badge);
        // The count text comes from CartHelper; an empty string means an empty cart.
        String itemCountString = CartHelper.getItemCountString();
        textView.setText(itemCountString);

        if (TextUtils.isEmpty(itemCountString)) {
            // INVISIBLE, not GONE, keeps the badge's space so the toolbar layout does not shift.
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void setToolBarTitle(String backgroundColor, Integer brandCode, Brands brands, String tipsTitle) {
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        // The image is shown only when both a brand code and brands are given; otherwise the text
        // is.
        if (brandCode != null && brands != null) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }
        // Parsed with Color.parseColor, so backgroundColor must be a colour string it accepts.
        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        if (brandCode != null) {
            // The logo URL is looked up in brands by brandCode and loaded by Picasso, which fills
            // centerImage once the image has loaded.
            String str_brand_Logo = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_brand_logo();
            Picasso.get()
                    .load(str_brand_Logo)
                    .into(centerImage);
        } else {
            // Without a brand code the tips title is shown as text.
            centerText.setText(tipsTitle);
        }
    }

    public void setToolBarIconColor(String iconColor) {
        ImageView cartIcon = (ImageView) findViewById(R.id.imageview_preorder_cart);
        ImageView myOrderIcon = (ImageView) findViewById(R.id.imageview_myorder);
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        // One colour tints the cart, my-order and back icons alike.
        cartIcon.setColorFilter(Color.parseColor(iconColor));
        myOrderIcon.setColorFilter(Color.parseColor(iconColor));
        leftButton.setColorFilter(Color.parseColor(iconColor));
    }

    public void setCartConFirmToolBar(String labelTitle, String backgroundColor, String fontColor) {

        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        // Same image-or-text rule as setToolBarTitleOrShowIcon, with the background and text
        // colours set as well.
        if (labelTitle.length() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }

        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        centerText.setText(labelTitle);
        centerText.setTextColor(Color.parseColor(fontColor));
    }

    public void showMyOrderIcon(boolean showIcon) {
        // GONE frees the icon's space in the toolbar.
        findViewById(R.id.imageview_myorder).setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the cart icon with its count badge, or hides both.
     */
    public void showPreOrderIcon(boolean showIcon) {
        findViewById(R.id.imageview_preorder_cart).setVisibility(showIcon ? View.VISIBLE : View.GONE);
        // Showing the icon also refreshes the badge from CartHelper, so it never shows a stale
        // count.
        if (showIcon) {
            displayTotalCountView();
        } else {
            // Only the badge is forced INVISIBLE; its text is left for the next
            // displayTotalCountView.
            findViewById(R.id.imageview_preorder_cart_badge).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With hide, the cart icon, its badge and the my-order icon are all hidden, as on the home
     * page. Without, the cart icon comes back with its count; the my-order icon is left to
     * showMyOrderIcon.
     */
    public void hideAllIcon(boolean hide) {
        Log.d("MainActivity", "hideAllIcon " + hide);
        if (hide) {
            // showPreOrderIcon(false) also hides the badge.
            showPreOrderIcon(false);
            showMyOrderIcon(false);
        } else {
            // The my-order icon is left as it was.
            showPreOrderIcon(true);
        }
    }

    @Override
    public void goToOptionPage(SelectCategoryFragment fragment, PreOrderCategoryItem preOrderCategoryItem) {
        // Handed to a new GrandItemListFragment, which runs the option page navigation for the
        // given category item.
        new GrandItemListFragment().goToOptionPage(fragment, preOrderCategoryItem);
    }

    @Override
    public void goToOptionPageFromCart(PreOrderCategoryItem preOrderCategoryItem) {

    }
}
