/*
 * Runs a checkout screen. It reads a purchase type and item id from the launching intent, themes
 * the window and views from the stored app config, and waits for OnlineDAO to finish loading. It
 * then prices the item and lists the gateways configured for that type as checkbox rows, sending
 * pay clicks to GatewayPayClickListener. launchPurchase starts a BillingHelper purchase for a
 * product key, which getGatewayKey can supply when a store gateway is listed. checkPendingPurchase
 * confirms a payment with the server using the gateway, type, id and token saved in shared
 * preferences, and ends in showResult, showError or showFailure. A successful purchase that is not
 * a donation reloads the config and sets RESULT_OK, while the isBusy flag blocks leaving during
 * every wait.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.iconics.view.IconicsImageView;
import com.najva.sdk.ActivityGatewayBinding;
import com.najva.sdk.ApiError;
import com.najva.sdk.ApiRequest;
import com.najva.sdk.ApiResult;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppInfo;
import com.najva.sdk.AppPreferences;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.AppUtils;
import com.najva.sdk.BillingHelper;
import com.najva.sdk.DialogHelper;
import com.najva.sdk.DonateItem;
import com.najva.sdk.GatewayBackClickListener;
import com.najva.sdk.GatewayCouponRemovalCallback;
import com.najva.sdk.GatewayCouponSubmitClickListener;
import com.najva.sdk.GatewayItem;
import com.najva.sdk.GatewayLicence1ClickListener;
import com.najva.sdk.GatewayLicence2ClickListener;
import com.najva.sdk.GatewayLicence3ClickListener;
import com.najva.sdk.GatewayLicence4ClickListener;
import com.najva.sdk.GatewayPayClickListener;
import com.najva.sdk.GatewayPurchaseFinishedListener;
import com.najva.sdk.GatewayResponseCallback;
import com.najva.sdk.GatewayRowClickListener;
import com.najva.sdk.GatewaySignInDialogCallback;
import com.najva.sdk.GatewayStoreKeyCallback;
import com.najva.sdk.GatewaysMapItem;
import com.najva.sdk.IconFontInitializer;
import com.najva.sdk.ItemGatewayBinding;
import com.najva.sdk.MapUtils;
import com.najva.sdk.ScreenUtils;
import com.najva.sdk.SimpleClickListener;
import com.najva.sdk.SubscribeItem;
import com.najva.sdk.TypefaceHelper;
import com.najva.sdk.UserManager;
import com.najva.sdk.WalletCheckResponseCallback;
import com.najva.sdk.WalletItem;
import com.najva.sdk.ZarinpalCheckResponseCallback;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.wkdars.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * The fields are public and the static helpers take the activity as a parameter. This lets the
 * separate listener and callback classes, which are all constructed with this activity, read and
 * change the same checkout state.
 */
public class GatewayActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Set to this in onCreate. The anonymous callbacks below use it where a bare this would mean
     * the callback object itself.
     */
    public AppCompatActivity activity;

    /**
     * Also this activity. It is kept as a separate field because many AppUtils and ScreenUtils
     * calls take a Context rather than an activity.
     */
    public Context context;
    /**
     * Supplies the app config, the sign-in state and the user id sent with every server request.
     * Its database is closed in onDestroy.
     */
    public UserManager userManager;
    public LayoutInflater inflater;
    public AppInfo appInfo;
    public AppSettings themeSettings;
    public AppTexts strings;
    /**
     * Backed by shared preferences. The keys "gateway", "purchase_type", "purchase_id" and
     * "purchase_token" written here or elsewhere are read back by checkPendingPurchase.
     */
    public AppPreferences prefs;
    public AppConfig appConfig;
    /**
     * Stays null until the OnlineDAO load completes. Its only use in this class is parsing a store
     * public key inside onComplete.
     */
    public NativeStringParser stringParser;
    /**
     * Created once in onCreate. Besides its request methods, it holds purchaseCallback, which the
     * server-checked gateways in checkPendingPurchase set before sending.
     */
    public OnlineDAO onlineDao;
    public TypefaceHelper typefaceLoader;
    /**
     * Every view access in this class goes through this binding, so it must be assigned in
     * onCreate before applyTheme or any callback runs.
     */
    public ActivityGatewayBinding views;

    /**
     * Worked out once in onCreate and then passed to every colour lookup. Changing the theme later
     * does not recolour views that are already styled.
     */
    public boolean darkMode;
    /**
     * Gate read by handleBack. It is set by showLoading, checkPendingPurchase, reloadConfig and
     * the store-key wait, and cleared by showStatus, showTitledStatus, showFailure, showError and
     * the success paths.
     */
    public boolean isBusy;
    /**
     * Read and reset in onResume. When it is true there, a pending purchase is checked again,
     * unless the current gateway is "cafebazaar" or "myket".
     */
    public boolean needsRecheck = false;

    /**
     * Code of the selected gateway. onComplete sets it to the first listed gateway and saves it
     * under the "gateway" preference, and checkPendingPurchase overwrites it from that preference.
     */
    public String gateway = "";
    /**
     * Comes from the "purchase_type" intent extra and picks the pricing branch and the gateway map
     * entry. checkPendingPurchase replaces it with the stored value.
     */
    public String purchaseType;
    public String typeId;
    /**
     * Raw price strings taken from intent extras only for "singlepost" and "order". For other
     * types they stay null and are never parsed.
     */
    public String price;
    public String priceOff;
    public String singlePostTitle;
    /**
     * Set true only in the discounted branch, where priceOff is above zero. No shown code clears
     * it.
     */
    public boolean hasPrice = false;
    /**
     * True while a coupon is applied. It makes handleBack and the coupon toggle ask for
     * confirmation, and removeCoupon clears it.
     */
    public boolean hasCoupon = false;
    public String couponText = "";
    /**
     * Amount before any coupon: priceOff when it is positive, otherwise price. removeCoupon resets
     * finalPrice back to this value.
     */
    public int basePrice = 0;
    /**
     * Amount to pay. It starts equal to basePrice and is restored to basePrice when a coupon is
     * removed.
     */
    public int finalPrice = 0;
    public boolean isProcessing = false;
    public int selectedIndex = 0;
    /**
     * Worked out in checkPendingPurchase from the stored purchase type. It decides whether success
     * shows thanks or reloads the config.
     */
    public boolean isDonation = false;
    /**
     * Assigned in launchPurchase just before the billing call, and that call receives the same
     * instance.
     */
    public BillingHelper.PurchaseFinishedListener purchaseListener;
    /**
     * Must be set before launchPurchase runs. onDestroy disposes its store connection and clears
     * it.
     */
    public BillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, before any window or content work below.
        super.onCreate(savedInstanceState);

        // Both aliases point at this activity, and the config and view code below rely on them.
        activity = this;
        context = this;

        // The config has to exist before themeSettings and strings are read from it, and those two
        // feed nearly every line below.
        userManager = new UserManager(this);
        prefs = new AppPreferences(context);
        typefaceLoader = new TypefaceHelper(context);
        appConfig = userManager.getAppConfig();
        themeSettings = appConfig.getSettings();
        strings = appConfig.getTexts();

        inflater = activity.getLayoutInflater();
        appInfo = new AppInfo();
        // Both flags are reset because isBusy guards back presses and needsRecheck drives
        // onResume.
        isBusy = false;
        needsRecheck = false;

        // Apply the configured dark theme mode unless the user has chosen one
        AppPreferences themePrefs = ScreenUtils.createPreferences(activity, activity);
        // An empty string or "0" means the user never picked a theme, so the configured mode
        // applies. Any other value leaves the stored choice untouched.
        String changedByUser = themePrefs.sharedPreferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = themeSettings.getDarkThemeMode();
            // On API 29 and later, "depend_on_device_but_yes" follows the device, and the boolean
            // returned by saveFollowDeviceAndCheckNightMode picks dark or light. On older releases
            // it falls back to a fixed dark theme.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ScreenUtils.saveFollowDeviceAndCheckNightMode(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setDarkThemeFollowingDevice(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                // Same device-following path as the branch above, but below API 29 the fallback
                // here is a fixed light theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ScreenUtils.saveFollowDeviceAndCheckNightMode(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setDarkThemeFollowingDevice(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                // "yes" forces dark and turns device following off.
                themePrefs.setDarkThemeFollowingDevice(false);
                themePrefs.setDarkTheme(true);
            } else {
                // Any other mode, including an unknown string, forces light and turns device
                // following off.
                themePrefs.setDarkThemeFollowingDevice(false);
                themePrefs.setDarkTheme(false);
            }
        }

        // The stored preference is the starting point. On API 29+, when nightModePrefs.isDarkThemeFollowingDevice() holds,
        // the current device night mode overrides it and is written back.
        darkMode = prefs.isDarkTheme();
        AppPreferences nightModePrefs = new AppPreferences(activity);
        boolean isDark = darkMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && nightModePrefs.isDarkThemeFollowingDevice()) {
            if (ScreenUtils.isDeviceNightMode(activity, R.string.night_mode, "night")) {
                nightModePrefs.setDarkTheme(true);
                isDark = true;
            } else {
                nightModePrefs.setDarkTheme(false);
                isDark = false;
            }
        }
        // From here on, darkMode holds the final choice that every colour lookup in this class
        // uses.
        darkMode = isDark;

        // Status bar and navigation bar colors
        Window window = activity.getWindow();
        AppPreferences windowPrefs = new AppPreferences(activity);
        // The light status bar flag exists only from API 23 (M). Below that, a light theme gets a
        // grey "#E3E3E3" bar instead of a white bar with dark icons.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            // This reads the stored dark flag, which the device-night check above may just have
            // rewritten.
            if (windowPrefs.isDarkTheme()) {
                ScreenUtils.setNightStatusBarColor(themeSettings, window);
            } else if (themeSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                ScreenUtils.setPrimaryStatusBarColor(themeSettings, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // In dark mode the light-status-bar bit is cleared from the current flags, so the
                // icons are drawn light on the night colour.
                ScreenUtils.setUiFlagsAndNightStatusBarColor(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, themeSettings, window);
            } else if (themeSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // The bit is OR'ed in so that other existing UI flags survive, and the status bar
                // icons turn dark on the white bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                ScreenUtils.setPrimaryStatusBarColor(themeSettings, window);
            }
        }
        // Below API 27 (O_MR1), a light navigation bar gets the same grey fallback. From API 27
        // on, the light-navigation flag and a white bar are used instead.
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.isDarkTheme()) {
                ScreenUtils.setNightNavigationBarColor(themeSettings, window);
            } else if (themeSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                ScreenUtils.setPrimaryNavigationBarColor(themeSettings, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR keeps the navigation icons light
                // over the night colour.
                ScreenUtils.setUiFlagsAndNightNavigationBarColor(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, themeSettings, window);
            } else if (themeSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                ScreenUtils.setPrimaryNavigationBarColor(themeSettings, window);
            }
        }
        // Both branches set the flag explicitly, so the window state always matches the setting.
        // FLAG_SECURE stops screenshots and screen capture of this checkout.
        if (ScreenUtils.isSecureScreen(themeSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake while this screen is in front, when the preference asks for it.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The instance is not kept, so any effect comes from its constructor. That constructor
        // runs before any icon below is created.
        new IconFontInitializer(activity, themeSettings);

        // Only the exact string "rtl" gives right-to-left; any other value gives left-to-right.
        if (themeSettings.getLayoutDirection().equals("rtl")) {
            ScreenUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            ScreenUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // The layout is inflated without a parent. Its root must be a LinearLayout, because it is
        // cast to one further down and passed to setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_gateway, null, false);
        // Each lookup goes through requireView, so a layout missing any of these ids stops
        // onCreate with an exception naming the missing resource.
        LinearLayout actionbar = (LinearLayout) requireView(rootView, R.id.actionbar);
        TextView actionbarTitle = (TextView) requireView(rootView, R.id.actionbar_title);
        ImageView amountCurrencySymbol = (ImageView) requireView(rootView, R.id.amount_currency_symbol);
        TextView amountPrice = (TextView) requireView(rootView, R.id.amount_price);
        LinearLayout amountRow = (LinearLayout) requireView(rootView, R.id.amount_row);
        TextView amountText = (TextView) requireView(rootView, R.id.amount_text);
        ImageView amountWithCouponCurrencySymbol = (ImageView) requireView(rootView, R.id.amount_with_coupon_currency_symbol);
        TextView amountWithCouponPrice = (TextView) requireView(rootView, R.id.amount_with_coupon_price);
        LinearLayout amountWithCouponRow = (LinearLayout) requireView(rootView, R.id.amount_with_coupon_row);
        TextView amountWithCouponText = (TextView) requireView(rootView, R.id.amount_with_coupon_text);
        ImageView amountWithDiscountCurrencySymbol = (ImageView) requireView(rootView, R.id.amount_with_discount_currency_symbol);
        TextView amountWithDiscountPrice = (TextView) requireView(rootView, R.id.amount_with_discount_price);
        LinearLayout amountWithDiscountRow = (LinearLayout) requireView(rootView, R.id.amount_with_discount_row);
        TextView amountWithDiscountText = (TextView) requireView(rootView, R.id.amount_with_discount_text);
        IconicsImageView backIcon = (IconicsImageView) requireView(rootView, R.id.back_icon);
        LinearLayout billingAmountsItemsHolder = (LinearLayout) requireView(rootView, R.id.billing_amounts_items_holder);
        TextView billingHeader = (TextView) requireView(rootView, R.id.billing_header);
        IconicsImageView billingHeaderIcon = (IconicsImageView) requireView(rootView, R.id.billing_header_icon);
        TextView billingName = (TextView) requireView(rootView, R.id.billing_name);
        LinearLayout bottomLayoutBackground = (LinearLayout) requireView(rootView, R.id.bottom_layout_background);
        TextView checkingFailedExplain = (TextView) requireView(rootView, R.id.checking_failed_explain);
        IconicsImageView checkingFailedIcon = (IconicsImageView) requireView(rootView, R.id.checking_failed_icon);
        TextView checkingFailedText = (TextView) requireView(rootView, R.id.checking_failed_text);
        TextView checkingRetry = (TextView) requireView(rootView, R.id.checking_retry);
        TextView couponChange = (TextView) requireView(rootView, R.id.coupon_change);
        TextView couponDiscountValue = (TextView) requireView(rootView, R.id.coupon_discount_value);
        LinearLayout couponEnterLayout = (LinearLayout) requireView(rootView, R.id.coupon_enter_layout);
        EditText couponEt = (EditText) requireView(rootView, R.id.coupon_et);
        LinearLayout couponFullDataLayout = (LinearLayout) requireView(rootView, R.id.coupon_full_data_layout);
        IconicsImageView couponIcon = (IconicsImageView) requireView(rootView, R.id.coupon_icon);
        LinearLayout couponLayout = (LinearLayout) requireView(rootView, R.id.coupon_layout);
        AVLoadingIndicatorView couponLoading = (AVLoadingIndicatorView) requireView(rootView, R.id.coupon_loading);
        LinearLayout couponRow = (LinearLayout) requireView(rootView, R.id.coupon_row);
        IconicsImageView couponStatusIcon = (IconicsImageView) requireView(rootView, R.id.coupon_status_icon);
        TextView couponStatusText = (TextView) requireView(rootView, R.id.coupon_status_text);
        TextView couponSubmit = (TextView) requireView(rootView, R.id.coupon_submit);
        TextView couponTitle = (TextView) requireView(rootView, R.id.coupon_title);
        SwitchCompat couponToggle = (SwitchCompat) requireView(rootView, R.id.coupon_toggle);
        LinearLayout doneCouponLayout = (LinearLayout) requireView(rootView, R.id.done_coupon_layout);
        ImageView finalAmountCurrencySymbol = (ImageView) requireView(rootView, R.id.final_amount_currency_symbol);
        TextView finalAmountPrice = (TextView) requireView(rootView, R.id.final_amount_price);
        LinearLayout finalAmountRoot = (LinearLayout) requireView(rootView, R.id.final_amount_root);
        TextView finalAmountText = (TextView) requireView(rootView, R.id.final_amount_text);
        IconicsImageView gatewayIcon = (IconicsImageView) requireView(rootView, R.id.gateway_icon);
        LinearLayout gatewayInfoLayout = (LinearLayout) requireView(rootView, R.id.gateway_info_layout);
        LinearLayout gatewayPrePayLayout = (LinearLayout) requireView(rootView, R.id.gateway_pre_pay_layout);
        LinearLayout gatewayRoot = (LinearLayout) requireView(rootView, R.id.gateway_root);
        TextView gatewayTitle = (TextView) requireView(rootView, R.id.gateway_title);
        CardView gotoNextCard = (CardView) requireView(rootView, R.id.goto_next_card);
        IconicsImageView gotoNextIcon = (IconicsImageView) requireView(rootView, R.id.goto_next_icon);
        AVLoadingIndicatorView gotoNextLoading = (AVLoadingIndicatorView) requireView(rootView, R.id.goto_next_loading);
        TextView gotoNextText = (TextView) requireView(rootView, R.id.goto_next_text);
        LinearLayout infoGateway = (LinearLayout) requireView(rootView, R.id.info_gateway);
        IconicsImageView infoGatewayIcon = (IconicsImageView) requireView(rootView, R.id.info_gateway_icon);
        TextView infoGatewayText = (TextView) requireView(rootView, R.id.info_gateway_text);
        ImageView licence1 = (ImageView) requireView(rootView, R.id.licence1);
        ImageView licence2 = (ImageView) requireView(rootView, R.id.licence2);
        ImageView licence3 = (ImageView) requireView(rootView, R.id.licence3);
        ImageView licence4 = (ImageView) requireView(rootView, R.id.licence4);
        LinearLayout licenceImages = (LinearLayout) requireView(rootView, R.id.licence_images);
        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) requireView(rootView, R.id.loading);
        TextView loadingSecondText = (TextView) requireView(rootView, R.id.loading_second_text);
        TextView loadingText = (TextView) requireView(rootView, R.id.loading_text);
        View overlay = requireView(rootView, R.id.overlay);
        IconicsImageView paymentStatusIcon = (IconicsImageView) requireView(rootView, R.id.payment_status_icon);
        TextView paymentStatusSecondText = (TextView) requireView(rootView, R.id.payment_status_second_text);
        TextView paymentStatusText = (TextView) requireView(rootView, R.id.payment_status_text);
        LinearLayout root = (LinearLayout) rootView;
        TextView savingRootconfigExplain = (TextView) requireView(rootView, R.id.saving_rootconfig_explain);
        IconicsImageView savingRootconfigFailedIcon = (IconicsImageView) requireView(rootView, R.id.saving_rootconfig_failed_icon);
        TextView savingRootconfigFailedText = (TextView) requireView(rootView, R.id.saving_rootconfig_failed_text);
        AVLoadingIndicatorView savingRootconfigLoading = (AVLoadingIndicatorView) requireView(rootView, R.id.saving_rootconfig_loading);
        TextView savingRootconfigPleaseWait = (TextView) requireView(rootView, R.id.saving_rootconfig_please_wait);
        TextView savingRootconfigRetry = (TextView) requireView(rootView, R.id.saving_rootconfig_retry);
        IconicsImageView savingRootconfigSuccessIcon = (IconicsImageView) requireView(rootView, R.id.saving_rootconfig_success_icon);
        TextView savingRootconfigSuccessText = (TextView) requireView(rootView, R.id.saving_rootconfig_success_text);
        TextView savingRootconfigText = (TextView) requireView(rootView, R.id.saving_rootconfig_text);
        IconicsImageView trustIcon = (IconicsImageView) requireView(rootView, R.id.trust_icon);
        TextView trustText = (TextView) requireView(rootView, R.id.trust_text);

        // The binding collects every looked-up view so later code can reach them by name. The root
        // appears twice, once as the root and once as a named field.
        views = new ActivityGatewayBinding(root, actionbar, actionbarTitle, amountCurrencySymbol,
                amountPrice, amountRow, amountText, amountWithCouponCurrencySymbol, amountWithCouponPrice,
                amountWithCouponRow, amountWithCouponText, amountWithDiscountCurrencySymbol, amountWithDiscountPrice, amountWithDiscountRow,
                amountWithDiscountText, backIcon, billingAmountsItemsHolder, billingHeader, billingHeaderIcon,
                billingName, bottomLayoutBackground, checkingFailedExplain, checkingFailedIcon, checkingFailedText,
                checkingRetry, couponChange, couponDiscountValue, couponEnterLayout, couponEt,
                couponFullDataLayout, couponIcon, couponLayout, couponLoading,
                couponRow, couponStatusIcon, couponStatusText, couponSubmit, couponTitle,
                couponToggle, doneCouponLayout, finalAmountCurrencySymbol, finalAmountPrice,
                finalAmountRoot, finalAmountText, gatewayIcon, gatewayInfoLayout,
                gatewayPrePayLayout, gatewayRoot, gatewayTitle, gotoNextCard,
                gotoNextIcon, gotoNextLoading, gotoNextText, infoGateway,
                infoGatewayIcon, infoGatewayText, licence1, licence2, licence3,
                licence4, licenceImages, loading, loadingSecondText,
                loadingText, overlay, paymentStatusIcon, paymentStatusSecondText, paymentStatusText,
                root, savingRootconfigExplain, savingRootconfigFailedIcon, savingRootconfigFailedText,
                savingRootconfigLoading, savingRootconfigPleaseWait, savingRootconfigRetry, savingRootconfigSuccessIcon, savingRootconfigSuccessText,
                savingRootconfigText, trustIcon, trustText);
        // The binding is built before the content is set, so the views already exist when
        // applyTheme and the listeners touch them.
        setContentView(root);

        Intent intent = getIntent();

        // These defaults make the equals checks below work when the intent carries neither extra.
        purchaseType = "";
        typeId = "";

        if (intent.hasExtra("purchase_type")) {
            purchaseType = intent.getStringExtra("purchase_type");
        }
        if (intent.hasExtra("type_id")) {
            typeId = intent.getStringExtra("type_id");
        }

        // A single post brings its title and both prices in the intent. Extras that are absent
        // leave the fields null.
        if (purchaseType.equals("singlepost")) {

            if (intent.hasExtra("single_post_title")) {
                singlePostTitle = intent.getStringExtra("single_post_title");
            }
            if (intent.hasExtra("single_post_price")) {
                price = intent.getStringExtra("single_post_price");
            }
            if (intent.hasExtra("single_post_price_off")) {
                priceOff = intent.getStringExtra("single_post_price_off");
            }
        }

        // An order brings only prices. Its display title is built later from typeId.
        if (purchaseType.equals("order")) {

            if (intent.hasExtra("order_price")) {
                price = intent.getStringExtra("order_price");
            }
            if (intent.hasExtra("order_price_off")) {
                priceOff = intent.getStringExtra("order_price_off");
            }
        }

        // The action bar title uses the same checkout string that applyTheme puts on the pay
        // button.
        views.actionbarTitle.setText(strings.getCheckout());
        AppUtils.styleActionBar(context, themeSettings, typefaceLoader, darkMode, views.backIcon, views.actionbarTitle, views.actionbar);
        views.backIcon.setOnClickListener(new GatewayBackClickListener(this));

        // A guest sees a sign-in dialog, and its answer goes to GatewaySignInDialogCallback. The
        // rest of onCreate runs anyway, so the config load starts even behind the dialog.
        if (!userManager.isSignedIn()) {
            DialogHelper dialogHelper = new DialogHelper(userManager, appConfig, views.root, activity);
            dialogHelper.showDialog(false, strings.getErrorTitle(), strings.getSignInRequired(), strings.getSignIn(), strings.getCancel(), "", new GatewaySignInDialogCallback(this));
        }

        // Runs before the config load so that billing name, amounts and every status view start
        // hidden and themed.
        applyTheme();

        // The coupon submit button is wired before prices exist, and its handler lives in
        // GatewayCouponSubmitClickListener.
        views.couponSubmit.setOnClickListener(new GatewayCouponSubmitClickListener(this));
        // This stays GONE until the config load completes, and while a stored pending purchase is
        // checked instead. If onError fires, it is never shown.
        views.bottomLayoutBackground.setVisibility(View.GONE);
        // All pricing, the gateway list and the pay button wait for onComplete, so none of them
        // exist until the load finishes.
        onlineDao = new OnlineDAO(strings, themeSettings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // From this point stringParser exists, and the store-key branch below is its first
                // use.
                stringParser = new NativeStringParser(activity, onlineDao);

                // Billing name and amount rows are revealed only here, after applyTheme hid them.
                views.billingName.setVisibility(View.VISIBLE);
                views.billingAmountsItemsHolder.setVisibility(View.VISIBLE);

                // Skipped entirely when the purchased item cannot be found
                priceSection:
                {
                    // These locals shadow the price and priceOff fields. The string fields are
                    // reached as GatewayActivity.this.price, while these ints hold the parsed
                    // amounts.
                    int price = 0;
                    int priceOff = 0;
                    // Subscription plans are searched linearly by id, with typeId parsed to an
                    // int, and the first match wins.
                    if (purchaseType.equals("subscribe")) {
                        List<SubscribeItem> subscribeItems = appConfig.getSubscriptionPlans();
                        int subscribeId = AppUtils.parseInt(typeId);
                        SubscribeItem subscribeItem = null;
                        for (int i = 0; i < subscribeItems.size(); i++) {
                            if (subscribeItems.get(i).getId() == subscribeId) {
                                subscribeItem = subscribeItems.get(i);
                                break;
                            }
                        }
                        // A missing plan shows a toast and skips only this labelled block. The
                        // gateway list is still built below.
                        if (subscribeItem == null) {
                            AppUtils.showToast(context, "Subscribe Item Not Exist");
                            break priceSection;
                        }
                        // Unlike donate and wallet titles, the plan title is shown without digit
                        // localisation.
                        views.billingName.setText(subscribeItem.getTitle());

                        // A subscription plan is the only looked-up item that carries both a price
                        // and a discounted price.
                        price = subscribeItem.getPrice();
                        priceOff = subscribeItem.getPriceOff();

                    } else if (purchaseType.equals("donate")) {
                        List<DonateItem> donateItems = appConfig.getDonateItems();
                        // Donate items are matched by id in the same way, and a missing item also
                        // skips only the price block.
                        int donateId = AppUtils.parseInt(typeId);
                        DonateItem donateItem = null;
                        for (int i = 0; i < donateItems.size(); i++) {
                            if (donateItems.get(i).getId() == donateId) {
                                donateItem = donateItems.get(i);
                                break;
                            }
                        }
                        if (donateItem == null) {
                            AppUtils.showToast(context, "Donate Item Not Exist");
                            break priceSection;
                        }
                        views.billingName.setText(AppUtils.localizeDigits(themeSettings, donateItem.getTitle()));

                        // A donation has no discount field, so priceOff stays 0 and the
                        // plain-price branch below is taken.
                        price = AppUtils.parseInt(donateItem.getPrice());

                    } else if (purchaseType.equals("singlepost")) {
                        // Title and both prices come from the intent extras read in onCreate.
                        views.billingName.setText(singlePostTitle);
                        price = AppUtils.parseInt(GatewayActivity.this.price);
                        priceOff = AppUtils.parseInt(GatewayActivity.this.priceOff);
                    } else if (purchaseType.equals("wallet")) {
                        List<WalletItem> walletItems = appConfig.getWalletItems();
                        // Wallet top-up items are found by id like the others and, like donations,
                        // carry only a price.
                        int walletId = AppUtils.parseInt(typeId);
                        WalletItem walletItem = null;
                        for (int i = 0; i < walletItems.size(); i++) {
                            if (walletItems.get(i).getId() == walletId) {
                                walletItem = walletItems.get(i);
                                break;
                            }
                        }
                        if (walletItem == null) {
                            AppUtils.showToast(context, "Wallet Item Not Exist");
                            break priceSection;
                        }
                        views.billingName.setText(AppUtils.localizeDigits(themeSettings, walletItem.getTitle()));

                        price = AppUtils.parseInt(walletItem.getPrice());

                    } else if (purchaseType.equals("order")) {
                        // The order title joins the localized label with the id, so typeId "57"
                        // shows as the label followed by " #57".
                        views.billingName.setText(strings.getOrderTitle() + " #" + typeId);
                        price = AppUtils.parseInt(GatewayActivity.this.price);
                        priceOff = AppUtils.parseInt(GatewayActivity.this.priceOff);
                    } else {
                        // Any other purchaseType, including "" when the extra is absent, starts
                        // checking the stored pending purchase instead. Nothing is priced or paid
                        // here, so the pay section and gateways stay hidden.
                        checkPendingPurchase(false);
                        // The return leaves the rest of onComplete undone: no gateway rows, no
                        // store-key wait, no visible bottom layout and no pay listener.
                        return;
                    }

                    // Discounted case. For price 100000 and priceOff 80000, the struck-through row
                    // shows 100000, the discount row and final amount show 80000, and basePrice
                    // and finalPrice both become 80000.
                    if (priceOff > 0) {

                        hasPrice = true;
                        basePrice = priceOff;
                        finalPrice = priceOff;
                        views.amountRow.setVisibility(View.VISIBLE);
                        views.amountWithDiscountRow.setVisibility(View.VISIBLE);

                        views.amountText.setText(strings.getAmountLabel());
                        views.amountWithDiscountText.setText(strings.getAmountWithDiscountLabel());

                        views.amountWithDiscountText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
                        views.amountWithDiscountText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 4));
                        views.amountText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
                        views.amountText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 4));
                        views.amountWithDiscountPrice.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
                        views.amountWithDiscountPrice.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getDiscountAmountColor(), 5));
                        views.amountPrice.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
                        // The strike-through bit is OR'ed into the existing paint flags so the
                        // other text flags are kept.
                        views.amountPrice.setPaintFlags(views.amountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        views.amountPrice.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getAmountTextColor(), 3));

                        views.amountWithDiscountPrice.setText(AppUtils.formatAmount(themeSettings, priceOff));
                        views.amountPrice.setText(AppUtils.formatAmount(themeSettings, price));
                        views.amountWithDiscountCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(themeSettings.getCurrency()));
                        views.amountWithDiscountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getDiscountAmountColor(), 4), PorterDuff.Mode.SRC_IN);
                        views.amountCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(themeSettings.getCurrency()));
                        views.amountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getAmountTextColor(), 3), PorterDuff.Mode.SRC_IN);

                        views.finalAmountPrice.setText(AppUtils.formatAmount(themeSettings, priceOff));
                    } else {
                        // Without a discount, the single amount row shows price in the discount
                        // colour, and basePrice and finalPrice both equal price.
                        finalPrice = price;
                        basePrice = price;
                        views.amountWithDiscountRow.setVisibility(View.GONE);
                        views.amountRow.setVisibility(View.VISIBLE);

                        views.amountText.setText(strings.getAmountLabel());
                        views.amountText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
                        views.amountText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 4));

                        views.amountPrice.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
                        views.amountPrice.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getDiscountAmountColor(), 5));
                        views.amountPrice.setText(AppUtils.formatAmount(themeSettings, price));
                        views.amountCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(themeSettings.getCurrency()));
                        views.amountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getDiscountAmountColor(), 4), PorterDuff.Mode.SRC_IN);

                        views.finalAmountPrice.setText(AppUtils.formatAmount(themeSettings, price));
                    }

                    // A free item hides both amount rows, while the final amount line, set above,
                    // still shows the formatted zero.
                    if (price == 0 && priceOff == 0) {
                        views.amountWithDiscountRow.setVisibility(View.GONE);
                        views.amountRow.setVisibility(View.GONE);
                    }
                }

                List<GatewaysMapItem> gatewaysMapItems = appConfig.getGatewaysMap();

                // With no gateway map, the info line explains and no rows are built. The bottom
                // layout and pay listener are still set up at the end.
                if (gatewaysMapItems == null) {

                    AppUtils.showToast(context, "GatewaysMapItem is NULL!");

                    views.infoGateway.setVisibility(View.VISIBLE);
                    views.infoGatewayText.setText(strings.getNoGatewayMap());
                } else {

                    // The map entry must match both purchaseType and appInfo.market exactly;
                    // otherwise idsToCheck stays empty.
                    String idsToCheck = "";
                    for (int i = 0; i < gatewaysMapItems.size(); i++) {
                        GatewaysMapItem item = gatewaysMapItems.get(i);
                        // There is no break, so when several entries match both purchaseType and
                        // appInfo.market, the last matching entry decides which gateway ids are shown.
                        if (item.getPurchaseType().equals(purchaseType) && item.getMarket().equals(appInfo.market)) {
                            idsToCheck = item.getGatewayIds();
                        }
                    }
                    // No matching map entry, or one with an empty id list, shows the no-gateway
                    // message instead of rows.
                    if (idsToCheck.equals("")) {

                        AppUtils.showToast(context, "gatewayIdsToShow is EMPTY!");

                        views.infoGateway.setVisibility(View.VISIBLE);
                        views.infoGatewayText.setText(strings.getNoGatewayForPurchase());
                    } else {
                        ArrayList<String> gatewayIds = new ArrayList<String>();

                        // The id list is split on commas with no trimming, and gateway ids are
                        // compared as strings, so "2,5" matches ids 2 and 5 but "2, 5" matches
                        // only 2. The kept gateways follow the order of appConfig.getGateways(), not the
                        // order in the string.
                        gatewayIds.addAll(new LinkedList<String>(Arrays.asList(idsToCheck.split(","))));

                        // Holds the configured gateways whose ids appear in the list, in the
                        // config's order.
                        ArrayList<GatewayItem> g = new ArrayList<GatewayItem>();
                        List<GatewayItem> allGateways = appConfig.getGateways();

                        for (int i = 0; i < allGateways.size(); i++) {
                            if (gatewayIds.contains(String.valueOf(allGateways.get(i).getId()))) {
                                g.add(allGateways.get(i));
                            }
                        }

                        // The id list named gateways, but none of them exist in the config.
                        if (g.size() <= 0) {
                            AppUtils.showToast(context, "gatewaysItems List Size is ZERO!");

                            views.infoGateway.setVisibility(View.VISIBLE);
                            views.infoGatewayText.setText(strings.getNoGatewayFound());
                        } else {
                            views.infoGateway.setVisibility(View.GONE);
                            views.gatewayRoot.setVisibility(View.VISIBLE);

                            // This list is shared with every row listener and filled as rows are
                            // built, so by the time a row is clicked its listener can reach every
                            // checkbox.
                            ArrayList<AppCompatCheckBox> cb = new ArrayList<AppCompatCheckBox>();

                            for (int i = 0; i < g.size(); i++) {

                                GatewayItem gtm = g.get(i);

                                // Each row is inflated without a parent and attached to
                                // gatewayRoot at the end of this loop pass.
                                View itemView = inflater.inflate(R.layout.item_gateway, null, false);
                                AppCompatCheckBox itemCheckbox = (AppCompatCheckBox) requireView(itemView, R.id.checkbox);
                                View itemDivider = requireView(itemView, R.id.divider);
                                TextView itemCode = (TextView) requireView(itemView, R.id.gateway_code);
                                TextView itemDescription = (TextView) requireView(itemView, R.id.gateway_description);
                                IconicsImageView itemIcon = (IconicsImageView) requireView(itemView, R.id.gateway_icon);
                                ImageView itemLogo = (ImageView) requireView(itemView, R.id.gateway_logo);
                                TextView itemTitle = (TextView) requireView(itemView, R.id.gateway_title);
                                TextView itemGotoWallet = (TextView) requireView(itemView, R.id.goto_wallet);
                                LinearLayout itemRoot = (LinearLayout) itemView;
                                TextView itemWalletBalance = (TextView) requireView(itemView, R.id.wallet_balance);
                                ImageView itemWalletCurrencySymbol = (ImageView) requireView(itemView, R.id.wallet_balance_currency_symbol);
                                AVLoadingIndicatorView itemWalletLoading = (AVLoadingIndicatorView) requireView(itemView, R.id.wallet_balance_loading);
                                LinearLayout itemWalletRoot = (LinearLayout) requireView(itemView, R.id.wallet_balance_root);
                                // The row binding is kept as vv so loadWalletBalance can update
                                // this row's wallet views when the answer arrives.
                                ItemGatewayBinding vv = new ItemGatewayBinding(itemRoot, itemCheckbox, itemDivider, itemCode,
                                        itemDescription, itemIcon, itemLogo, itemTitle, itemGotoWallet,
                                        itemRoot, itemWalletBalance, itemWalletCurrencySymbol, itemWalletLoading, itemWalletRoot);

                                // The listener gets the row index i and the filtered list g, so
                                // index i refers to the same gateway in g and in cb.
                                itemRoot.setOnClickListener(new GatewayRowClickListener(GatewayActivity.this, cb, i, g));

                                // A logo takes precedence over an icon. With no logo, the icon is
                                // tinted with the gateway's own colour, and with neither, both
                                // views are hidden.
                                if (gtm.getLogo().equals("")) {
                                    itemLogo.setVisibility(View.GONE);

                                    if (gtm.getIcon().equals("")) {
                                        itemIcon.setVisibility(View.GONE);
                                    } else {
                                        itemIcon.setIcon(AppUtils.createIcon(gtm.getIcon()));
                                        itemIcon.setColorFilter(AppUtils.parseColor(gtm.getIconColor()), PorterDuff.Mode.SRC_IN);
                                    }
                                } else {
                                    itemLogo.setVisibility(View.VISIBLE);
                                    itemIcon.setVisibility(View.GONE);

                                    AppUtils.loadImage(activity, gtm.getLogo(), itemLogo, themeSettings, darkMode);
                                }

                                // Checkboxes are tinted with the theme's primary colour rather
                                // than the platform default.
                                itemCheckbox.setButtonTintList(ColorStateList.valueOf(AppUtils.parseColor(themeSettings.getPrimaryColor())));
                                cb.add(itemCheckbox);
                                // Every row starts unchecked, and the first one is checked after
                                // the loop.
                                itemCheckbox.setChecked(false);

                                // The code text is stored on the row itself, and findStoreGateway
                                // later reads it back from this view to detect store gateways.
                                itemCode.setText(gtm.getCode());

                                itemTitle.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
                                itemTitle.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
                                itemDescription.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 2));
                                itemDescription.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));

                                itemTitle.setText(gtm.getTitle());
                                itemDescription.setText(gtm.getDescription());

                                // A description that is blank after trimming is hidden, so it
                                // leaves no empty line.
                                if (gtm.getDescription().trim().equals("")) {
                                    itemDescription.setVisibility(View.GONE);
                                }

                                // Only the last row drops its divider.
                                if ((g.size() - 1) == i) {
                                    itemDivider.setVisibility(View.GONE);
                                }

                                // Only a gateway whose code is exactly "wallet" shows the balance
                                // area and the wallet link.
                                if (gtm.getCode().equals("wallet")) {
                                    itemWalletRoot.setVisibility(View.VISIBLE);

                                    itemWalletBalance.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 2));
                                    itemWalletBalance.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));

                                    itemWalletLoading.setIndicator(themeSettings.getLoadingIndicator());
                                    itemWalletLoading.setIndicatorColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 3));

                                    itemWalletCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(themeSettings.getCurrency()));
                                    itemWalletCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 3), PorterDuff.Mode.SRC_IN);

                                    // The spinner is hidden here, and loadWalletBalance shows it
                                    // again when it starts a request.
                                    itemWalletLoading.setVisibility(View.GONE);

                                    // The balance is requested only when userManager.isSignedIn() holds.
                                    // Otherwise the balance views stay hidden and only the wallet
                                    // link shows.
                                    if (userManager.isSignedIn()) {
                                        loadWalletBalance(vv);
                                    } else {
                                        itemWalletLoading.setVisibility(View.GONE);
                                        itemWalletCurrencySymbol.setVisibility(View.GONE);
                                        itemWalletBalance.setVisibility(View.GONE);
                                    }

                                    itemGotoWallet.setText(strings.getGotoWallet());

                                    itemGotoWallet.setTextColor(AppUtils.parseColor(themeSettings.getTextOnPrimaryColor()));
                                    itemGotoWallet.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));

                                    GradientDrawable gwItem = new GradientDrawable();
                                    // The configured corner radius is read as dp and converted to
                                    // pixels.
                                    gwItem.setCornerRadius(AppUtils.dpToPx(AppUtils.parseInt(themeSettings.getCornerRadius())));
                                    gwItem.setColor(AppUtils.parseColor(themeSettings.getPrimaryColor()));
                                    itemGotoWallet.setBackground(gwItem);
                                } else {
                                    itemWalletRoot.setVisibility(View.GONE);
                                }

                                views.gatewayRoot.addView(itemRoot);
                            }

                            if (cb.size() > 0) {
                                // The first gateway in config order is preselected. Its code is
                                // written to the "gateway" preference so a later pending-purchase
                                // check knows which gateway to ask.
                                gateway = g.get(0).getCode();

                                // A store gateway as the first choice hides the coupon row.
                                if (gateway.equals("cafebazaar") || gateway.equals("myket")) {
                                    views.couponRow.setVisibility(View.GONE);
                                }
                                // apply() writes the preference asynchronously, so
                                // checkPendingPurchase reads it back later rather than expecting
                                // it on disk at once.
                                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                                editor.putString("gateway", gateway);
                                editor.apply();
                                cb.get(0).setChecked(true);
                            }
                        }
                    }
                }

                // Returns "" when no rows were built, so neither store branch below runs.
                String   gatewayCode = findStoreGateway();

                // When a store gateway is listed, payment stays disabled and back is blocked. This
                // lasts until the configured public key has been parsed and GatewayStoreKeyCallback reports back.
                if (gatewayCode.equals("cafebazaar")) {
                    String bazaarPublicKey = themeSettings.getCafebazaarPublicKey();

                    views.loading.setVisibility(View.VISIBLE);
                    views.loadingText.setVisibility(View.VISIBLE);
                    views.loadingText.setText(strings.getPleaseWait());
                    views.loadingSecondText.setVisibility(View.VISIBLE);
                    views.loadingSecondText.setText(strings.getStoreConnecting());
                    setPayEnabled(false);
                    isBusy = true;

                    // The parse result goes to GatewayStoreKeyCallback, which is built with this
                    // activity and so can end the busy state started above.
                    stringParser.parse(bazaarPublicKey, new GatewayStoreKeyCallback(GatewayActivity.this));
                } else if (gatewayCode.equals("myket")) {
                    String myketPublicKey = themeSettings.getMyketPublicKey();

                    views.loading.setVisibility(View.VISIBLE);
                    views.loadingText.setVisibility(View.VISIBLE);
                    views.loadingText.setText(strings.getPleaseWait());
                    views.loadingSecondText.setVisibility(View.VISIBLE);
                    views.loadingSecondText.setText(strings.getStoreConnecting());
                    setPayEnabled(false);
                    isBusy = true;

                    stringParser.parse(myketPublicKey, new GatewayStoreKeyCallback(GatewayActivity.this));
                }

                // The bottom layout is shown and the pay click is wired here even when the gateway
                // info message replaced the rows.
                views.bottomLayoutBackground.setVisibility(View.VISIBLE);
                views.gotoNextCard.setOnClickListener(new GatewayPayClickListener(GatewayActivity.this));
            }

            @Override
            public void onError(String error) {
                // A failed load only shows a long toast. The billing views stay hidden, and no
                // retry control exists on this path.
                ScreenUtils.showLongToast("Error: ", error, context);
            }
        });
    }

    /**
     * billingHelper must already be set when this runs. The listener is stored on the activity
     * first so the same instance is passed to the billing call, and the store's product key is
     * used as the SKU.
     */
    public static void launchPurchase( final GatewayActivity activity, final String productKey) {
        // A new listener is made on every launch, replacing any earlier one stored on the
        // activity.
        activity.purchaseListener = new GatewayPurchaseFinishedListener(activity);

        BillingHelper helper = activity.billingHelper;
        // Both checks run on the helper before the flow starts, with "launchPurchaseFlow" passed
        // as the name of the operation.
        helper.checkNotDisposed();
        helper.checkSetupDone("launchPurchaseFlow");
        // The purchase is requested as type "inapp", with activity.activity as the launching
        // activity and the stored listener receiving the outcome.
        helper.storeConnection.launchPurchaseFlow(helper.context, activity.activity, productKey, "inapp", activity.purchaseListener, "almelix_payload");
    }
    /**
     * This drops the coupon text and flag and restores finalPrice to basePrice. The hideCouponForm
     * parameter only decides whether views.couponFullDataLayout ends up hidden (true) or shown (false).
     */
    public static void removeCoupon(final GatewayActivity activity, boolean hideCouponForm) {
        // Clearing the text comes first, so any later read of couponText sees no coupon even
        // before the views change.
        activity.couponText = "";

        // Switches back from the applied-coupon view to the entry view, with the spinner hidden
        // and submit shown again.
        activity.views.doneCouponLayout.setVisibility(View.GONE);
        activity.views.couponEnterLayout.setVisibility(View.VISIBLE);
        activity. views.couponLoading.setVisibility(View.GONE);
        activity.views.couponSubmit.setVisibility(View.VISIBLE);
        if (hideCouponForm) {
            activity.views.couponFullDataLayout.setVisibility(View.GONE);
        } else {
            activity.views.couponFullDataLayout.setVisibility(View.VISIBLE);
        }
        activity.hasCoupon = false;
        // The toggle and the text field are enabled again so the user can enter a new coupon.
        activity.views.couponToggle.setEnabled(true);
        activity. views.couponEt.setEnabled(true);
        // The transition must start before the visibility change below so that hiding the coupon
        // amount row animates.
        TransitionManager.beginDelayedTransition(activity.views.root);
        activity.views.amountWithCouponRow.setVisibility(View.GONE);
        // For basePrice 80000 and a coupon price of 72000, this puts finalPrice and the displayed
        // final amount back to 80000.
        activity.finalPrice = activity.basePrice;
        activity.views.finalAmountPrice.setText(AppUtils.formatAmount(activity.themeSettings, activity.basePrice));
    }
    /**
     * isPreview picks the headline text. canReload decides whether the pay section and bottom bar
     * come back with pay enabled, or both stay hidden.
     */
    public static void showError(final  GatewayActivity activity,boolean isPreview,boolean canReload,String error) {
        if (canReload) {
            // checkPendingPurchase passes its isFromResume flag as canReload, so only a re-check
            // started from onResume offers paying again.
            activity.views.gatewayPrePayLayout.setVisibility(View.VISIBLE);
            activity.setPayEnabled(true);
            activity.views.bottomLayoutBackground.setVisibility(View.VISIBLE);
        } else {
            activity.views.gatewayPrePayLayout.setVisibility(View.GONE);
            activity.views.bottomLayoutBackground.setVisibility(View.GONE);
        }

        activity.views.gatewayInfoLayout.setVisibility(View.VISIBLE);
        // Clearing isBusy lets back leave the screen again.
        activity.isBusy = false;
        activity.views.paymentStatusIcon.setVisibility(View.VISIBLE);
        activity.views.paymentStatusText.setVisibility(View.VISIBLE);
        activity.views.paymentStatusSecondText.setVisibility(View.VISIBLE);

        activity.views.paymentStatusIcon.setIcon(AppUtils.createIcon(activity.themeSettings.getFailureIcon()));
        activity.views.paymentStatusIcon.setColorFilter(AppUtils.parseColor(activity.themeSettings.getFailureIconColor()), PorterDuff.Mode.SRC_IN);
        if (isPreview) {
            activity.views.paymentStatusText.setText(activity.strings.getPreviewPaymentFailed());
        } else {
            activity.views.paymentStatusText.setText(activity.strings.getPaymentFailed());
        }
        // A blank server message shows only the general explanation. Otherwise the message comes
        // first, followed by that explanation.
        if (error.trim().equals("")) {
            activity.views.paymentStatusSecondText.setText(activity.strings.getPaymentFailedExplain());
        } else {
            activity.views.paymentStatusSecondText.setText(ScreenUtils.newStringBuilder(error, "\n").append(activity.strings.getPaymentFailedExplain()).toString());
        }
        activity.views.paymentStatusText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.darkMode, activity.themeSettings.getFailureTextColor(), 5));
        ScreenUtils.applySecondaryTextColor(activity.themeSettings, activity.context, activity.darkMode, 3, activity.views.paymentStatusSecondText);
    }
    /**
     * This asks for confirmation first. hideCouponForm is handed on to GatewayCouponRemovalCallback
     * unchanged, and the toggle-off path passes true.
     */
    public static void confirmCouponRemoval(final  GatewayActivity activity,boolean hideCouponForm) {
        DialogHelper dialogHelper = new DialogHelper(activity.userManager, activity.appConfig, activity.views.root, activity.activity);
        dialogHelper.showDialog(false, activity.strings.getCouponChangeTitle(), activity.strings.getCouponChangeMessage(), "", activity.strings.getYes(), activity.strings.getCancel(), new GatewayCouponRemovalCallback(activity,hideCouponForm));
    }
    public static void showResult( final  GatewayActivity activity,boolean isDonation) {
        // Success replaces the pay section with the status area, using the success icon, headline
        // and explanation.
        activity.views.gatewayPrePayLayout.setVisibility(View.GONE);
        activity.views.gatewayInfoLayout.setVisibility(View.VISIBLE);
        activity.views.paymentStatusIcon.setVisibility(View.VISIBLE);
        activity.views.paymentStatusText.setVisibility(View.VISIBLE);
        activity.views.paymentStatusSecondText.setVisibility(View.VISIBLE);

        activity.views.paymentStatusIcon.setIcon(AppUtils.createIcon(activity.themeSettings.getSuccessIcon()));
        activity.views.paymentStatusIcon.setColorFilter(AppUtils.parseColor(activity.themeSettings.getSuccessIconColor()), PorterDuff.Mode.SRC_IN);
        activity.views.paymentStatusText.setText(activity.strings.getPaymentSuccess());
        activity.views.paymentStatusText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.darkMode, activity.themeSettings.getSuccessColor(), 5));
        activity.views.paymentStatusSecondText.setText(activity.strings.getPaymentSuccessExplain());
        activity.views.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.darkMode, activity.themeSettings.getSecondaryTextColor(), 3));

        // A donation keeps the thanks text, clears isBusy itself and turns the button into a leave
        // button. Other purchases reload the config, which clears isBusy when it answers.
        if (isDonation) {
            activity.views.paymentStatusSecondText.setText(activity.strings.getDonateThanks());
            activity.views.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(activity.context, activity.darkMode, activity.themeSettings.getTextColor(), 5));
            activity.isBusy = false;
            activity.showPayButton();
        } else {
            activity.reloadConfig();
        }
    }

    /**
     * This message keeps the pay section, re-enables the pay button and shows the error in the
     * checking-failed views without a retry button.
     */
    public final void showStatus(String status) {
        isBusy = false;
        setPayEnabled(true);
        AppUtils.showSnackbar(Snackbar.LENGTH_LONG, themeSettings, activity, views.root, status);
        views.loading.setVisibility(View.GONE);
        views.loadingText.setVisibility(View.GONE);
        views.loadingSecondText.setVisibility(View.GONE);
        views.checkingRetry.setVisibility(View.GONE);
        views.checkingFailedIcon.setVisibility(View.VISIBLE);
        views.checkingFailedText.setVisibility(View.VISIBLE);
        views.checkingFailedExplain.setVisibility(View.VISIBLE);
        views.checkingFailedExplain.setVisibility(View.VISIBLE);
        views.checkingFailedText.setText(strings.getErrorTitle());
        views.checkingFailedExplain.setText(status);
    }

    /**
     * Unlike showStatus, this hides the pay section and the bottom bar, so the screen only reports
     * the titled message and pay stays unavailable.
     */
    public final void showTitledStatus(String title, String status) {
        isBusy = false;
        AppUtils.showSnackbar(Snackbar.LENGTH_LONG, themeSettings, activity, views.root, status);
        views.gatewayPrePayLayout.setVisibility(View.GONE);
        views.gatewayInfoLayout.setVisibility(View.VISIBLE);
        views.bottomLayoutBackground.setVisibility(View.GONE);
        views.loading.setVisibility(View.GONE);
        views.loadingText.setVisibility(View.GONE);
        views.loadingSecondText.setVisibility(View.GONE);
        views.checkingRetry.setVisibility(View.GONE);
        views.checkingFailedIcon.setVisibility(View.VISIBLE);
        views.checkingFailedText.setVisibility(View.VISIBLE);
        views.checkingFailedExplain.setVisibility(View.VISIBLE);
        views.checkingFailedExplain.setVisibility(View.VISIBLE);
        views.checkingFailedText.setText(title);
        views.checkingFailedExplain.setText(status);
    }


    public final void handleBack() {
        // While isBusy is true (loading, verifying or reloading), back only shows a
        // message and never closes the screen.
        if (isBusy) {
            // A busy back press only shows the please-wait snackbar.
            AppUtils.showSnackbar(themeSettings, activity, views.root, strings.getPleaseWaitBusy());
        } else {
            // With a coupon applied, leaving needs confirmation. Only onPositiveClick() finishes
            // the activity; onNeutralClick() and onNegativeClick() leave the screen open.
            if (hasCoupon) {
                DialogHelper dialogHelper = new DialogHelper(userManager, appConfig, views.root, activity);
                dialogHelper.showDialog(true, strings.getLeave(), strings.getLeaveWithCouponMessage(), "", strings.getLeave(), strings.getCancel(), new DialogHelper.ButtonCallback() {

                    @Override
                    public void onPositiveClick() {
                        // Only the leave button closes the screen while a coupon is held.
                        finish();
                    }

                    @Override
                    public void onNeutralClick() {

                    }
                    @Override
                    public void onNegativeClick() {

                    }

                });
            } else {
                // With no coupon and nothing pending, back closes the screen directly.
                finish();
            }
        }
    }

    public final void loadWalletBalance(final ItemGatewayBinding vv) {
        // While the request runs, only the spinner shows; the balance, its currency symbol and the
        // wallet link are hidden.
        vv.walletBalanceLoading.setVisibility(View.VISIBLE);
        vv.walletBalanceCurrencySymbol.setVisibility(View.GONE);
        vv.walletBalance.setVisibility(View.GONE);
        vv.gotoWallet.setVisibility(View.GONE);


        // The balance request is made for the signed-in user's id, and the answer updates only
        // this row's views.
        onlineDao.getWalletBalance(userManager.getUserId(), new OnlineDAO.ResultCallback() {
            @Override
            public void onError(ApiError error) {
                // Each answer is dropped once the activity is destroyed, so a late reply never
                // touches views of a closed screen.
                if (!activity.isDestroyed()) {
                    vv.walletBalanceLoading.setVisibility(View.GONE);
                    vv.walletBalanceCurrencySymbol.setVisibility(View.GONE);
                    vv.walletBalance.setVisibility(View.VISIBLE);
                    // The error is appended after the row's existing text and ": ", and the wallet
                    // link stays hidden.
                    vv.walletBalance.setText(vv.walletBalance.getText() + ": " + error.getMessage());
                    vv.gotoWallet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (!activity.isDestroyed()) {
                    // The returned message is parsed as an amount and reformatted before being
                    // appended after ": ". The currency symbol stays hidden, and the wallet link
                    // appears.
                    vv.walletBalance.setText(vv.walletBalance.getText() + ": " + AppUtils.formatAmount(themeSettings, AppUtils.parseAmount(themeSettings, result.getMessage())));
                    vv.walletBalanceLoading.setVisibility(View.GONE);
                    vv.walletBalanceCurrencySymbol.setVisibility(View.GONE);
                    vv.walletBalance.setVisibility(View.VISIBLE);
                    vv.gotoWallet.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * This ignores which checkbox is ticked. It returns the code of the first listed row that is
     * cafebazaar or myket, and "" when neither appears.
     */
    public final String findStoreGateway() {
        String gatewayCode = "";

        // With no rows the loop is skipped and "" is returned.
        if (views.gatewayRoot.getChildCount() > 0) {
            for (int i = 0; i < views.gatewayRoot.getChildCount(); i++) {
                View childView = views.gatewayRoot.getChildAt(i);
                // The code is read back from the hidden code text that onComplete stored in each
                // row, trimmed before comparing.
                String gatewayTitle = ((TextView) childView.findViewById(R.id.gateway_code)).getText().toString().trim();
                if (gatewayTitle.equals("cafebazaar")) {
                    gatewayCode = gatewayTitle;
                    break;
                } else if (gatewayTitle.equals("myket")) {
                    gatewayCode = gatewayTitle;
                    break;
                }
            }
        }
        return gatewayCode;
    }

    public String getGatewayKey() {
        // Same scan as findStoreGateway, so the first listed store gateway decides which product
        // key is used.
        String gatewayCode = findStoreGateway();
        String gatewayKey = "";

        if (gatewayCode.equals("cafebazaar")) {
            // Product keys come from the text config, not the theme settings that hold the public
            // keys. Any other gateway gives "".
            gatewayKey = strings.getCafebazaarProductKey();
        } else if (gatewayCode.equals("myket")) {
            gatewayKey = strings.getMyketProductKey();
        }

        return gatewayKey;
    }



    public final void reloadConfig() {
        // Blocks back for the length of the reload, and the please-wait views below replace any
        // earlier result.
        isBusy = true;
        views.savingRootconfigLoading.setVisibility(View.VISIBLE);
        views.savingRootconfigText.setVisibility(View.VISIBLE);
        views.savingRootconfigPleaseWait.setVisibility(View.VISIBLE);
        views.savingRootconfigSuccessText.setVisibility(View.GONE);
        views.savingRootconfigSuccessIcon.setVisibility(View.GONE);
        views.savingRootconfigFailedText.setVisibility(View.GONE);
        views.savingRootconfigFailedIcon.setVisibility(View.GONE);
        views.savingRootconfigExplain.setVisibility(View.GONE);
        views.savingRootconfigRetry.setVisibility(View.GONE);

        // The whole app config is fetched again for the current user id.
        onlineDao.getAppConfig(userManager.getUserId(), new OnlineDAO.AppConfigCallback() {
            @Override
            public void onError(ApiError error) {
                if (!activity.isDestroyed()) {
                    // A failure clears isBusy, shows the server message, and arms retry to call
                    // reloadConfig again from the start.
                    isBusy = false;
                    views.savingRootconfigLoading.setVisibility(View.GONE);
                    views.savingRootconfigText.setVisibility(View.GONE);
                    views.savingRootconfigPleaseWait.setVisibility(View.GONE);
                    views.savingRootconfigFailedText.setVisibility(View.VISIBLE);
                    views.savingRootconfigFailedIcon.setVisibility(View.VISIBLE);
                    views.savingRootconfigExplain.setVisibility(View.VISIBLE);
                    views.savingRootconfigRetry.setVisibility(View.VISIBLE);
                    views.savingRootconfigExplain.setText(error.getMessage());
                    views.savingRootconfigRetry.setOnClickListener(new SimpleClickListener() {
                        @Override
                        public void onClicked(View v) {
                            reloadConfig();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(AppConfig appConfig) {
                if (!activity.isDestroyed()) {
                    isBusy = false;
                    // The fresh config is saved through userManager. This activity keeps using the
                    // themeSettings and strings it read in onCreate.
                    userManager.saveAppConfig(appConfig);
                    // saveAppConfig receives the new config before saveUser receives appConfig.getUser(). Both
                    // happen before the success views appear.
                    userManager.saveUser(appConfig.getUser());

                    views.savingRootconfigLoading.setVisibility(View.GONE);
                    views.savingRootconfigText.setVisibility(View.GONE);
                    views.savingRootconfigPleaseWait.setVisibility(View.GONE);
                    views.savingRootconfigSuccessText.setVisibility(View.VISIBLE);
                    views.savingRootconfigSuccessIcon.setVisibility(View.VISIBLE);

                    // The launching screen gets RESULT_OK only after a successful reload. The
                    // donation path and a failed reload leave the result unset.
                    activity.setResult(Activity.RESULT_OK);
                    // After the reload, the bottom button becomes the leave button.
                    showPayButton();
                }
            }
        });
    }



    /**
     * views.couponRow is shown only when getCouponEnabled() is exactly "1" and the type is neither
     * donate nor wallet. forceHide only hides views.couponFullDataLayout; false leaves it as it was.
     */
    public final void updateCouponRow(boolean forceHide) {

        // Only the exact string "1" enables coupons.
        if (themeSettings.getCouponEnabled().equals("1")) {
            if (purchaseType.equals("donate") || purchaseType.equals("wallet")) {
                views.couponRow.setVisibility(View.GONE);
            } else {
                views.couponRow.setVisibility(View.VISIBLE);
            }
        } else {
            views.couponRow.setVisibility(View.GONE);
        }
        // forceHide collapses the coupon entry form, and it has no effect on couponRow itself.
        if (forceHide) {
            views.couponFullDataLayout.setVisibility(View.GONE);
        }
    }

    public final void applyTheme() {

        // Page and bottom-bar backgrounds both come from the page background colour, resolved for
        // darkMode.
        views.root.setBackgroundColor(AppUtils.resolveBackgroundColor(themeSettings, context, darkMode, themeSettings.getPageBackgroundColor(), 4));
        views.bottomLayoutBackground.setBackgroundColor(AppUtils.resolveBackgroundColor(themeSettings, context, darkMode, themeSettings.getPageBackgroundColor(), 4));

        // The screen starts in pay mode, with the info and status area hidden.
        views.gatewayInfoLayout.setVisibility(View.GONE);
        views.gatewayPrePayLayout.setVisibility(View.VISIBLE);

        views.billingHeaderIcon.setIcon(AppUtils.createIcon(themeSettings.getBillingHeaderIcon()));
        views.billingHeaderIcon.setColorFilter(AppUtils.parseColor(themeSettings.getBillingHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        views.billingHeader.setText(strings.getBillingHeader());
        views.billingHeader.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.billingHeader.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        views.loading.setIndicator(themeSettings.getLoadingIndicator());
        views.loading.setIndicatorColor(AppUtils.parseColor(themeSettings.getLoadingColor()));
        views.savingRootconfigLoading.setIndicator(themeSettings.getLoadingIndicator());
        views.savingRootconfigLoading.setIndicatorColor(AppUtils.parseColor(themeSettings.getLoadingColor()));

        // Each licence image is shown only when its URL is not blank after trimming, and only
        // shown images get a click listener.
        if (themeSettings.getLicence1Image().trim().equals("")) {
            views.licence1.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(context, themeSettings.getLicence1Image().trim(), views.licence1, themeSettings, darkMode);
            views.licence1.setOnClickListener(new GatewayLicence1ClickListener(this));
        }
        if (themeSettings.getLicence2Image().trim().equals("")) {
            views.licence2.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(context, themeSettings.getLicence2Image().trim(), views.licence2, themeSettings, darkMode);
            views.licence2.setOnClickListener(new GatewayLicence2ClickListener(this));
        }
        if (themeSettings.getLicence3Image().trim().equals("")) {
            views.licence3.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(context, themeSettings.getLicence3Image().trim(), views.licence3, themeSettings, darkMode);
            views.licence3.setOnClickListener(new GatewayLicence3ClickListener(this));
        }
        if (themeSettings.getLicence4Image().trim().equals("")) {
            views.licence4.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(context, themeSettings.getLicence4Image().trim(), views.licence4, themeSettings, darkMode);
            views.licence4.setOnClickListener(new GatewayLicence4ClickListener(this));
        }

        views.billingName.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        views.billingName.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getBillingNameColor(), 5));

        // Called with true so the coupon form starts collapsed under the toggle.
        updateCouponRow(true);

        views.couponIcon.setIcon(AppUtils.createIcon(themeSettings.getCouponIcon()));
        views.couponIcon.setColorFilter(AppUtils.parseColor(themeSettings.getCouponIconColor()), PorterDuff.Mode.SRC_IN);
        views.couponTitle.setText(strings.getCouponTitle());
        views.couponTitle.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.couponTitle.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        AppUtils.tintSwitch(context, views.couponToggle, false, themeSettings.getPrimaryColor());
        // Turning the toggle off asks for confirmation when a coupon is applied, and otherwise
        // clears directly with the form hidden. Turning it on only opens the form.
        views.couponToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The switch is tinted again with its new checked state on every change.
                AppUtils.tintSwitch(context, views.couponToggle, checked, themeSettings.getPrimaryColor());
                TransitionManager.beginDelayedTransition(views.root);
                if (!checked) {

                    if (hasCoupon) {
                        confirmCouponRemoval(GatewayActivity.this,true);
                    } else {
                        removeCoupon(GatewayActivity.this,true);
                    }
                } else {
                    views.couponFullDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        views.doneCouponLayout.setVisibility(View.GONE);
        views.couponEnterLayout.setVisibility(View.VISIBLE);
        views.couponLoading.setVisibility(View.GONE);
        // The coupon spinner starts hidden, styled with the shared loading colour and indicator.
        views.couponLoading.setIndicatorColor(AppUtils.parseColor(themeSettings.getLoadingColor()));
        views.couponLoading.setIndicator(themeSettings.getLoadingIndicator());

        views.couponSubmit.setTextColor(AppUtils.parseColor(themeSettings.getTextOnPrimaryColor()));
        views.couponSubmit.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        views.couponSubmit.setText(strings.getCouponSubmit());
        // This drawable is also set on the reload retry button further down, so both buttons share
        // one instance.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtils.dpToPx(AppUtils.parseInt(themeSettings.getCornerRadius())));
        gd.setColor(AppUtils.parseColor(themeSettings.getPrimaryColor()));
        views.couponSubmit.setBackground(gd);

        GradientDrawable cpBack = new GradientDrawable();
        cpBack.setCornerRadius(AppUtils.dpToPx(AppUtils.parseInt(themeSettings.getCornerRadius())));
        // The coupon field gets a 2dp border with no fill colour.
        cpBack.setStroke(AppUtils.dpToPx(2), AppUtils.resolveBackgroundColor(themeSettings, context, darkMode, themeSettings.getCouponFieldBorderColor(), 3));

        views.couponEt.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.couponEt.setTextColor(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getTextColor(), 5));
        views.couponEt.setBackground(cpBack);
        views.couponEt.setHint(strings.getCouponHint());
        views.couponEt.setHintTextColor(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getSecondaryTextColor(), 1));
        // The success icon is fixed by name rather than taken from the theme settings.
        views.couponStatusIcon.setIcon(AppUtils.createIcon("mdi-check-all"));
        views.couponStatusIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSuccessColor(), 5), PorterDuff.Mode.SRC_IN);
        views.couponStatusText.setTextColor(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getSuccessColor(), 5));
        views.couponStatusText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.couponChange.setTextColor(AppUtils.parseColor(themeSettings.getTextOnPrimaryColor()));
        views.couponChange.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        views.couponChange.setText(strings.getCouponChange());
        GradientDrawable gdBuy = new GradientDrawable();
        gdBuy.setCornerRadius(AppUtils.dpToPx(AppUtils.parseInt(themeSettings.getCornerRadius())));
        gdBuy.setColor(AppUtils.parseColor(themeSettings.getPrimaryColor()));
        views.couponChange.setBackground(gdBuy);
        views.couponChange.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                // Changing a coupon confirms first and passes false, so the entry form stays open
                // after removal.
                confirmCouponRemoval(GatewayActivity.this,false);
            }
        });

        views.couponDiscountValue.setTextColor(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getSuccessColor(), 5));
        views.couponDiscountValue.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        // The coupon amount row starts hidden, and removeCoupon hides it again.
        views.amountWithCouponRow.setVisibility(View.GONE);

        views.amountWithCouponText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.amountWithCouponText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 4));

        views.amountWithCouponPrice.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.amountWithCouponPrice.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getDiscountAmountColor(), 5));

        views.amountWithCouponCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(themeSettings.getCurrency()));
        views.amountWithCouponCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getDiscountAmountColor(), 4), PorterDuff.Mode.SRC_IN);

        views.gatewayIcon.setIcon(AppUtils.createIcon(themeSettings.getGatewayIcon()));
        views.gatewayIcon.setColorFilter(AppUtils.parseColor(themeSettings.getGatewayIconColor()), PorterDuff.Mode.SRC_IN);
        views.gatewayTitle.setText(strings.getGatewayTitle());
        views.gatewayTitle.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.gatewayTitle.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));

        views.infoGatewayIcon.setIcon(AppUtils.createIcon(themeSettings.getGatewayInfoIcon()));
        views.infoGatewayIcon.setColorFilter(AppUtils.parseColor(themeSettings.getGatewayInfoIconColor()), PorterDuff.Mode.SRC_IN);
        views.infoGatewayText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.infoGatewayText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.infoGatewayText.setText(strings.getGatewayInfo());

        views.loadingText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.loadingText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));

        views.loadingSecondText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.loadingSecondText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 3));
        // This default text is replaced with the store-connecting message in the store-key branch
        // of onComplete.
        views.loadingSecondText.setText(strings.getPleaseWait());

        views.checkingFailedIcon.setIcon(AppUtils.createIcon(themeSettings.getFailureIcon()));
        views.checkingFailedIcon.setColorFilter(AppUtils.parseColor(themeSettings.getFailureIconColor()), PorterDuff.Mode.SRC_IN);

        views.checkingFailedText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.checkingFailedText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));

        views.checkingFailedExplain.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.checkingFailedExplain.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 3));

        GradientDrawable checkStartBack = new GradientDrawable();
        checkStartBack.setCornerRadius(AppUtils.dpToPx(AppUtils.parseInt(themeSettings.getCornerRadius())));
        checkStartBack.setColor(AppUtils.parseColor(themeSettings.getPrimaryColor()));

        views.checkingRetry.setBackground(checkStartBack);
        views.checkingRetry.setText(strings.getRetry());
        views.checkingRetry.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));

        views.paymentStatusText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));

        views.paymentStatusSecondText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 4));

        views.savingRootconfigText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.savingRootconfigText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.savingRootconfigText.setText(strings.getConfigReloadText());

        views.savingRootconfigPleaseWait.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.savingRootconfigPleaseWait.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 3));
        views.savingRootconfigPleaseWait.setText(strings.getPleaseWait());

        views.savingRootconfigSuccessText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.savingRootconfigSuccessText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.savingRootconfigSuccessText.setText(strings.getConfigReloadSuccess());
        views.savingRootconfigSuccessIcon.setIcon(AppUtils.createIcon("mdi-check-all"));
        views.savingRootconfigSuccessIcon.setColorFilter(AppUtils.parseColor(themeSettings.getSuccessIconColor()), PorterDuff.Mode.SRC_IN);

        views.savingRootconfigFailedText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.savingRootconfigFailedText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getTextColor(), 5));
        views.savingRootconfigFailedText.setText(strings.getConfigReloadFailed());

        views.savingRootconfigFailedIcon.setColorFilter(AppUtils.parseColor(themeSettings.getFailureIconColor()), PorterDuff.Mode.SRC_IN);

        views.savingRootconfigExplain.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.savingRootconfigExplain.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 3));

        views.savingRootconfigRetry.setBackground(gd);
        views.savingRootconfigRetry.setText(strings.getRetry());
        views.savingRootconfigRetry.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));

        views.trustText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.trustText.setTextColor(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 1));
        views.trustText.setText(strings.getTrustText());

        views.gotoNextCard.setRadius(AppUtils.dpToPx(AppUtils.parseInt(themeSettings.getCornerRadius())));
        // The pay button uses the primary button colour here. showPayButton later repaints it with
        // the primary colour.
        views.gotoNextCard.setCardBackgroundColor(AppUtils.parseColor(themeSettings.getPrimaryButtonColor()));

        views.gotoNextText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        views.gotoNextText.setTextColor(AppUtils.parseColor(themeSettings.getTextOnPrimaryColor()));
        views.gotoNextText.setText(strings.getCheckout());
        views.gotoNextLoading.setIndicator(themeSettings.getLoadingIndicator());
        views.gotoNextLoading.setIndicatorColor(AppUtils.parseColor(themeSettings.getTextOnPrimaryColor()));
        views.gotoNextLoading.setVisibility(View.GONE);
        views.gotoNextIcon.setIcon(AppUtils.createIcon(themeSettings.getPayButtonIcon()));
        views.gotoNextIcon.setColorFilter(AppUtils.parseColor(themeSettings.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);
        views.trustIcon.setIcon(AppUtils.createIcon(themeSettings.getTrustIcon()));
        views.trustIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, themeSettings.getSecondaryTextColor(), 1), PorterDuff.Mode.SRC_IN);

        // Every retry, reload, status, loading and failure view starts hidden, and later methods
        // reveal only the group they need.
        views.savingRootconfigRetry.setVisibility(View.GONE);
        views.checkingRetry.setVisibility(View.GONE);

        views.savingRootconfigExplain.setVisibility(View.GONE);
        views.savingRootconfigFailedIcon.setVisibility(View.GONE);
        views.savingRootconfigFailedText.setVisibility(View.GONE);
        views.savingRootconfigSuccessIcon.setVisibility(View.GONE);
        views.savingRootconfigSuccessText.setVisibility(View.GONE);
        views.savingRootconfigPleaseWait.setVisibility(View.GONE);
        views.savingRootconfigLoading.setVisibility(View.GONE);
        views.savingRootconfigText.setVisibility(View.GONE);

        views.paymentStatusText.setVisibility(View.GONE);
        views.paymentStatusSecondText.setVisibility(View.GONE);
        views.paymentStatusIcon.setVisibility(View.GONE);

        views.loading.setVisibility(View.GONE);
        views.loadingText.setVisibility(View.GONE);
        views.loadingSecondText.setVisibility(View.GONE);

        views.checkingFailedExplain.setVisibility(View.GONE);
        views.checkingFailedIcon.setVisibility(View.GONE);
        views.checkingFailedText.setVisibility(View.GONE);

        views.finalAmountText.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), false));
        views.finalAmountText.setTextColor(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getSecondaryTextColor(), 2));
        views.finalAmountText.setText(strings.getFinalAmountLabel());
        views.finalAmountPrice.setTypeface(typefaceLoader.getMainTypeface(themeSettings.getMainFont(), true));
        views.finalAmountPrice.setTextColor(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getDiscountAmountColor(), 5));

        views.finalAmountCurrencySymbol.setImageResource(AppUtils.getCurrencyIcon(themeSettings.getCurrency()));
        views.finalAmountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(activity, darkMode, themeSettings.getDiscountAmountColor(), 5), PorterDuff.Mode.SRC_IN);

        // Billing name and amounts stay hidden until onComplete has priced the item.
        views.billingName.setVisibility(View.GONE);
        views.billingAmountsItemsHolder.setVisibility(View.GONE);
    }

    public final void setPayEnabled(boolean val) {
        // Enabling also shows the whole bottom bar, while disabling leaves it as it is.
        if (val) {

            views.bottomLayoutBackground.setVisibility(View.VISIBLE);

            views.gotoNextCard.setEnabled(true);
            views.gotoNextCard.setAlpha(1);
            views.gotoNextLoading.setVisibility(View.GONE);
            views.gotoNextText.setVisibility(View.VISIBLE);
            views.gotoNextIcon.setVisibility(View.VISIBLE);
        } else {

            // Disabled means dimmed to 0.8 alpha with the spinner in place of the text and icon.
            views.gotoNextCard.setEnabled(false);
            views.gotoNextCard.setAlpha(0.8f);
            views.gotoNextLoading.setVisibility(View.VISIBLE);
            views.gotoNextText.setVisibility(View.GONE);
            views.gotoNextIcon.setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        // isBusy is set before anything else so back is blocked for the whole operation.
        isBusy = true;
        // The overlay is shown here, and no shown code hides it again.
        views.overlay.setVisibility(View.VISIBLE);
        setPayEnabled(false);

        // Earlier success, failure and retry views are cleared so that only the loading state
        // shows.
        views.paymentStatusIcon.setVisibility(View.GONE);
        views.paymentStatusText.setVisibility(View.GONE);
        views.paymentStatusSecondText.setVisibility(View.GONE);

        views.checkingFailedIcon.setVisibility(View.GONE);
        views.checkingFailedText.setVisibility(View.GONE);
        views.checkingFailedExplain.setVisibility(View.GONE);
        views.checkingFailedExplain.setVisibility(View.GONE);
        views.checkingRetry.setVisibility(View.GONE);
        views.gatewayInfoLayout.setVisibility(View.GONE);
    }

    public void showPayButton() {
        // The bottom button is reused as a leave button: its text becomes the leave label, its
        // icon and the final amount are hidden, and it is fully enabled.
        views.gotoNextCard.setAlpha(1);
        views.gotoNextCard.setEnabled(true);
        views.gotoNextCard.setCardBackgroundColor(AppUtils.parseColor(themeSettings.getPrimaryColor()));
        views.gotoNextText.setText(strings.getLeave());
        views.gotoNextIcon.setVisibility(View.GONE);
        views.gotoNextLoading.setVisibility(View.GONE);
        views.gotoNextText.setVisibility(View.VISIBLE);
        views.bottomLayoutBackground.setVisibility(View.VISIBLE);
        views.finalAmountRoot.setVisibility(View.GONE);

        // The click goes through handleBack, so the busy and coupon checks still apply.
        views.gotoNextCard.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                handleBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back presses take the same path as the leave button.
        handleBack();
    }

    public final void checkPendingPurchase(final boolean isFromResume) {
        // The pay section and bottom bar are hidden while checking, and the info area shows the
        // checking text.
        views.gatewayPrePayLayout.setVisibility(View.GONE);
        views.gatewayInfoLayout.setVisibility(View.VISIBLE);
        isBusy = true;
        views.paymentStatusIcon.setVisibility(View.GONE);
        views.paymentStatusText.setVisibility(View.GONE);
        views.paymentStatusSecondText.setVisibility(View.GONE);
        views.loading.setVisibility(View.VISIBLE);
        views.loadingText.setVisibility(View.VISIBLE);
        views.loadingSecondText.setVisibility(View.VISIBLE);
        views.loadingText.setText(strings.getCheckingPayment());
        views.bottomLayoutBackground.setVisibility(View.GONE);

        views.checkingFailedIcon.setVisibility(View.GONE);
        views.checkingFailedText.setVisibility(View.GONE);
        views.checkingFailedExplain.setVisibility(View.GONE);
        views.checkingRetry.setVisibility(View.GONE);

        // The stored gateway and purchase type replace the values from the intent and from gateway
        // selection for the rest of this activity.
        gateway = prefs.sharedPreferences.getString("gateway", "");
        purchaseType = prefs.sharedPreferences.getString("purchase_type", "");
        // Reset first so that a stale true from an earlier check cannot remain.
        isDonation = false;
        if (purchaseType.equals("donate")) {
            isDonation = true;
        }
        // Missing keys read as "", and that value is sent to the server as it is.
        final String purchaseId = prefs.sharedPreferences.getString("purchase_id", "");
        final String purchaseToken = prefs.sharedPreferences.getString("purchase_token", "");

        // "payping", "wallet" and "zarinpal" send a raw ApiRequest with the callback stored on
        // onlineDao. The store codes go through checkPurchase with the token, and all other values
        // fail at once.
        switch (gateway) {

            case "payping": {
                String userId = userManager.getUserId();
                // The callback is stored on onlineDao rather than handed to the request, because
                // the request is given only onlineDao. It must therefore be set before enqueue:
                // the answer's handler takes it when it is made, so a later request keeps its own.
                onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            isBusy = false;
                            views.loading.setVisibility(View.GONE);
                            views.loadingText.setVisibility(View.GONE);
                            views.loadingSecondText.setVisibility(View.GONE);
                            // Only result code 26200 counts as paid. Any other code shows the
                            // server's message through showError.
                            if (info.getCode().intValue() == 26200) {
                                showResult(GatewayActivity.this, isDonation);
                            } else {
                                showError(GatewayActivity.this, false, isFromResume, info.getMessage());
                            }
                        }
                    }


                };
                // The request body carries the package name, user id and purchase id.
                HashMap map = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", userId);
                map.put("purchaseid", purchaseId);
                // The action name picks the server-side check for this gateway. Each gateway has
                // its own action string and its own response callback class.
                ApiRequest request = new ApiRequest(onlineDao.appKey, "Purchase", "check_purchase_payping", map);
                // enqueue sends the request asynchronously, and the wrapper built from onlineDao
                // passes the answer to the purchaseCallback stored above.
                onlineDao.apiService.send(request).enqueue(new GatewayResponseCallback(onlineDao));
                break;
            }
            case "wallet": {
                String userId = userManager.getUserId();
                onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            isBusy = false;
                            views.loading.setVisibility(View.GONE);
                            views.loadingText.setVisibility(View.GONE);
                            views.loadingSecondText.setVisibility(View.GONE);
                            if (info.getCode().intValue() == 26200) {
                                showResult(GatewayActivity.this, isDonation);
                            } else {
                                showError(GatewayActivity.this, false, isFromResume, info.getMessage());
                            }
                        }
                    }
                };
                HashMap map = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", userId);
                map.put("purchaseid", purchaseId);
                ApiRequest request = new ApiRequest(onlineDao.appKey, "Purchase", "check_purchase_wallet", map);
                // Same request shape as the payping case, with the wallet action name and
                // WalletCheckResponseCallback.
                onlineDao.apiService.send(request).enqueue(new WalletCheckResponseCallback(onlineDao));
                break;
            }
            case "cafebazaar":
                // Store purchases are checked with their purchase token as well as the id, through
                // the OnlineDAO helper rather than a hand-built request.
                onlineDao.checkPurchase(userManager.getUserId(), purchaseId, "cafebazaar", purchaseToken, new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            isBusy = false;
                            views.loading.setVisibility(View.GONE);
                            views.loadingText.setVisibility(View.GONE);
                            views.loadingSecondText.setVisibility(View.GONE);
                            if (info.getCode().intValue() == 26200) {
                                showResult(GatewayActivity.this, isDonation);
                            } else {
                                showError(GatewayActivity.this, false, isFromResume, info.getMessage());
                            }
                        }
                    }
                });
                break;
            case "myket":
                // Same handling as the "cafebazaar" case, with "myket" sent as the store name.
                onlineDao.checkPurchase(userManager.getUserId(), purchaseId, "myket", purchaseToken, new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            isBusy = false;
                            views.loading.setVisibility(View.GONE);
                            views.loadingText.setVisibility(View.GONE);
                            views.loadingSecondText.setVisibility(View.GONE);
                            if (info.getCode().intValue() == 26200) {
                                showResult(GatewayActivity.this, isDonation);
                            } else {
                                showError(GatewayActivity.this, false, isFromResume, info.getMessage());
                            }
                        }
                    }
                });
                break;
            case "zarinpal": {
                String userId = userManager.getUserId();
                onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            isBusy = false;
                            views.loading.setVisibility(View.GONE);
                            views.loadingText.setVisibility(View.GONE);
                            views.loadingSecondText.setVisibility(View.GONE);
                            if (info.getCode().intValue() == 26200) {
                                showResult(GatewayActivity.this, isDonation);
                            } else {
                                showError(GatewayActivity.this, false, isFromResume, info.getMessage());
                            }
                        }
                    }

                };
                HashMap map = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", userId);
                map.put("purchaseid", purchaseId);
                ApiRequest request = new ApiRequest(onlineDao.appKey, "Purchase", "check_purchase_zarinpal", map);
                // Same request shape as the payping case, with the zarinpal action name and
                // ZarinpalCheckResponseCallback.
                onlineDao.apiService.send(request).enqueue(new ZarinpalCheckResponseCallback(onlineDao));
                break;
            }
            // No stored gateway means no purchase is waiting to be confirmed.
            case "":
                showFailure(strings.getNoPendingPurchase());
                break;
            // "off" is reported with its own message rather than as an unknown gateway.
            case "off":
                showFailure(strings.getGatewayOff());
                break;
            default:
                showFailure(strings.getUnknownGateway());
                break;
        }
    }

    public final void showFailure(String error) {
        // The failure ends the busy state, so back works again, and the spinner and its texts are
        // hidden.
        isBusy = false;

        views.loading.setVisibility(View.GONE);
        views.loadingText.setVisibility(View.GONE);
        views.loadingSecondText.setVisibility(View.GONE);

        views.checkingRetry.setVisibility(View.VISIBLE);

        views.checkingFailedIcon.setVisibility(View.VISIBLE);
        views.checkingFailedText.setVisibility(View.VISIBLE);
        views.checkingFailedExplain.setVisibility(View.VISIBLE);

        views.checkingRetry.setVisibility(View.VISIBLE);
        // The fixed error title goes on top, with the given message as the explanation.
        views.checkingFailedText.setText(strings.getErrorTitle());
        views.checkingFailedExplain.setText(error);

        // Retry runs the same check again, with false, so a later failure does not restore the pay
        // section.
        views.checkingRetry.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                checkPendingPurchase(false);
            }
        });
    }

    // Finds a view of an inflated layout, failing like generated view bindings do
    private static View requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            // The resource name of the missing id is put in the exception message, so the missing
            // view can be found in the layout.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }


    @Override
    public void onDestroy() {
        // The superclass call comes before the cleanup below.
        super.onDestroy();

        // userManager.database is closed when the screen goes away.
        if (userManager != null) {
            userManager.database.close();
        }

        // Billing cleanup is wrapped so that onDestroy itself never throws. If helper.publicKey is null,
        // the NullPointerException is caught and the remaining steps are skipped, leaving
        // billingHelper set.
        BillingHelper helper = billingHelper;
        if (helper != null) {
            try {

                Objects.requireNonNull(helper.publicKey);

                // The store connection is disposed only when it exists. The helper is still marked
                // disposed and its context dropped.
                if (helper.storeConnection != null) {

                    helper.storeConnection.dispose(helper.context);
                }
                helper.disposed = true;
                helper.context = null;
                // Clearing the field means a later launchPurchase on this activity would find no
                // helper.
                billingHelper = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Nothing besides the superclass call happens on pause.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needsRecheck) {
            // The flag is reset before checking, so each request for a re-check runs at most once.
            needsRecheck = false;

            // Store gateways are skipped here, and any other stored gateway is checked again with
            // isFromResume true, which lets a failure bring the pay section back.
            if (!gateway.equals("cafebazaar") && !gateway.equals("myket")) {
                checkPendingPurchase(true);
            }
        }
    }

}
