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

import com.mikepenz.iconics.view.IconicsImageView;
import com.najva.sdk.ApiError;
import com.najva.sdk.ApiRequest;
import com.najva.sdk.ApiResult;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.MapUtils;
import com.najva.sdk.aq5;
import com.najva.sdk.bs5;
import com.najva.sdk.ci5;
import com.najva.sdk.et5;
import com.najva.sdk.fq5;
import com.najva.sdk.gk5;
import com.najva.sdk.gt5;
import com.najva.sdk.hq;
import com.najva.sdk.hr5;
import com.najva.sdk.ht5;
import com.najva.sdk.i85;
import com.najva.sdk.ju5;
import com.najva.sdk.k85;
import com.najva.sdk.l85;
import com.najva.sdk.m85;
import com.najva.sdk.n85;
import com.najva.sdk.o85;
import com.najva.sdk.ol5;
import com.najva.sdk.ps5;
import com.najva.sdk.q85;
import com.najva.sdk.ql5;
import com.najva.sdk.r85;
import com.najva.sdk.ru5;
import com.najva.sdk.s85;
import com.najva.sdk.sl5;
import com.najva.sdk.sw5;
import com.najva.sdk.t85;
import com.najva.sdk.v85;
import com.najva.sdk.vm5;
import com.najva.sdk.w85;
import com.najva.sdk.xk5;
import com.najva.sdk.zp5;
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
 * Checkout screen for subscribe, donate, singlepost, wallet and order purchases. It shows the
 * price, lets the user pick a payment gateway, applies coupons and checks the stored pending
 * purchase against the server.
 */
public class GatewayActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public AppCompatActivity activity;

    public Context context;
    public xk5 userManager;
    public LayoutInflater inflater;
    public bs5 appInfo;
    public AppSettings themeSettings;
    public AppTexts strings;
    public vm5 prefs;
    public AppConfig appConfig;
    public NativeStringParser stringParser;
    public OnlineDAO onlineDao;
    public hr5 typefaceLoader;
    public ci5 views;

    public boolean darkMode;
    public boolean showingFailure;
    public boolean needsRecheck = false;

    public String gateway = "";
    public String purchaseType;
    public String typeId;
    public String price;
    public String priceOff;
    public String singlePostTitle;
    public boolean hasPrice = false;
    public boolean hasCoupon = false;
    public String couponText = "";
    public int basePrice = 0;
    public int finalPrice = 0;
    public boolean isProcessing = false;
    public int selectedIndex = 0;
    public boolean isDonation = false;
    public sw5.d purchaseListener;
    public sw5 billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        userManager = new xk5(this);
        prefs = new vm5(context);
        typefaceLoader = new hr5(context);
        appConfig = userManager.m();
        themeSettings = appConfig.getSettings();
        strings = appConfig.getTexts();

        inflater = activity.getLayoutInflater();
        appInfo = new bs5();
        showingFailure = false;
        needsRecheck = false;

        // Apply the configured dark theme mode unless the user has chosen one
        vm5 themePrefs = hq.j(activity, activity);
        String changedByUser = themePrefs.a.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = themeSettings.getDarkThemeMode();
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                // From API 29 the device night mode is followed. Below that there is no system
                // setting to follow, so the "_but_yes" suffix picks the fixed fallback true.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (hq.F0(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.k(true);
                    } else {
                        themePrefs.k(false);
                    }
                } else {
                    themePrefs.l(false);
                    themePrefs.k(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                // Same as above, but on older devices the fallback is false.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (hq.F0(themePrefs, true, activity, R.string.night_mode, "night")) {
                        themePrefs.k(true);
                    } else {
                        themePrefs.k(false);
                    }
                } else {
                    themePrefs.l(false);
                    themePrefs.k(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePrefs.l(false);
                themePrefs.k(true);
            } else {
                themePrefs.l(false);
                themePrefs.k(false);
            }
        }

        // The stored preference is the starting point. On API 29+, when nightModePrefs.h() holds,
        // the current device night mode overrides it and is written back.
        darkMode = prefs.g();
        vm5 nightModePrefs = new vm5(activity);
        boolean isDark = darkMode;
        if (Build.VERSION.SDK_INT >= 29 && nightModePrefs.h()) {
            if (hq.E0(activity, R.string.night_mode, "night")) {
                nightModePrefs.k(true);
                isDark = true;
            } else {
                nightModePrefs.k(false);
                isDark = false;
            }
        }
        darkMode = isDark;

        // Status bar and navigation bar colors
        Window window = activity.getWindow();
        vm5 windowPrefs = new vm5(activity);
        int sdkInt = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that the status bar icons
        // stay light, so a grey is used instead of white to keep them visible.
        if (sdkInt < 23) {
            if (windowPrefs.g()) {
                hq.m0(themeSettings, window);
            } else if (themeSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(aq5.k("#E3E3E3"));
            } else {
                hq.o0(themeSettings, window);
            }
        } else {
            if (windowPrefs.g()) {
                View decorView = window.getDecorView();
                // The light-status flag is cleared in dark mode so the icons stay light on the
                // dark bar.
                hq.d0(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, themeSettings, window);
            } else if (themeSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                hq.o0(themeSettings, window);
            }
        }
        // The light navigation bar flag is used from API 27 here. Older devices get the same grey
        // fallback as the status bar.
        if (sdkInt < 27) {
            if (windowPrefs.g()) {
                hq.l0(themeSettings, window);
            } else if (themeSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(aq5.k("#E3E3E3"));
            } else {
                hq.n0(themeSettings, window);
            }
        } else {
            if (windowPrefs.g()) {
                View decorView = window.getDecorView();
                hq.c0(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, themeSettings, window);
            } else if (themeSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                hq.n0(themeSettings, window);
            }
        }
        // Both flags are set or cleared explicitly on every launch so the window always matches
        // the current config.
        if (hq.H0(themeSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        new zp5(activity, themeSettings);

        // Layout direction is fixed from the theme before the layout is inflated, so the inflated
        // views pick it up.
        if (themeSettings.getLayoutDirection().equals("rtl")) {
            hq.f0(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            hq.f0(activity, View.LAYOUT_DIRECTION_LTR);
        }

        View rootView = getLayoutInflater().inflate(R.layout.activity_gateway, null, false);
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

        views = new ci5(root, actionbar, actionbarTitle, amountCurrencySymbol,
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
        setContentView(root);

        Intent intent = getIntent();

        // Defaults are "" so the equals checks below do not see a missing extra. Price and
        // priceOff stay null unless the type is singlepost or order.
        purchaseType = "";
        typeId = "";

        if (intent.hasExtra("purchase_type")) {
            purchaseType = intent.getStringExtra("purchase_type");
        }
        if (intent.hasExtra("type_id")) {
            typeId = intent.getStringExtra("type_id");
        }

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

        if (purchaseType.equals("order")) {

            if (intent.hasExtra("order_price")) {
                price = intent.getStringExtra("order_price");
            }
            if (intent.hasExtra("order_price_off")) {
                priceOff = intent.getStringExtra("order_price_off");
            }
        }

        views.c.setText(strings.getCheckout());
        aq5.Q(context, themeSettings, typefaceLoader, darkMode, views.p, views.c, views.b);
        views.p.setOnClickListener(new q85(this));

        if (!userManager.q()) {
            fq5 progressHelper = new fq5(userManager, appConfig, views.o0, activity);
            progressHelper.c(false, strings.getErrorTitle(), strings.getSignInRequired(), strings.getSignIn(), strings.getCancel(), "", new v85(this));
        }

        // applyTheme ends with every status, loading and result view hidden. Only the onComplete
        // callback below makes the content visible.
        applyTheme();

        views.J.setOnClickListener(new s85(this));
        // This stays GONE until the config load completes, and while a stored pending purchase is
        // checked instead. If onError fires, it is never shown.
        views.u.setVisibility(View.GONE);
        // The whole price and gateway UI is built only after OnlineDAO reports completion. On
        // error only a message is shown.
        onlineDao = new OnlineDAO(strings, themeSettings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDao);

                views.t.setVisibility(View.VISIBLE);
                views.q.setVisibility(View.VISIBLE);

                // Skipped entirely when the purchased item cannot be found
                priceSection:
                {
                    // These locals shadow the price and priceOff fields, which still hold the
                    // intent strings. That is why the singlepost and order branches read
                    // GatewayActivity.this.price.
                    int price = 0;
                    int priceOff = 0;
                    if (purchaseType.equals("subscribe")) {
                        List<ju5> subscribeItems = appConfig.getSubscriptionPlans();
                        int subscribeId = aq5.H(typeId);
                        ju5 subscribeItem = null;
                        for (int i = 0; i < subscribeItems.size(); i++) {
                            if (subscribeItems.get(i).getId() == subscribeId) {
                                subscribeItem = subscribeItems.get(i);
                                break;
                            }
                        }
                        if (subscribeItem == null) {
                            aq5.a0(context, "Subscribe Item Not Exist");
                            break priceSection;
                        }
                        views.t.setText(subscribeItem.getTitle());

                        price = subscribeItem.getPrice();
                        priceOff = subscribeItem.getPriceOff();

                    } else if (purchaseType.equals("donate")) {
                        List<et5> donateItems = appConfig.getDonateItems();
                        int donateId = aq5.H(typeId);
                        et5 donateItem = null;
                        for (int i = 0; i < donateItems.size(); i++) {
                            if (donateItems.get(i).getId() == donateId) {
                                donateItem = donateItems.get(i);
                                break;
                            }
                        }
                        if (donateItem == null) {
                            aq5.a0(context, "Donate Item Not Exist");
                            break priceSection;
                        }
                        views.t.setText(aq5.r(themeSettings, donateItem.getTitle()));

                        price = aq5.H(donateItem.getPrice());

                    } else if (purchaseType.equals("singlepost")) {
                        views.t.setText(singlePostTitle);
                        price = aq5.H(GatewayActivity.this.price);
                        priceOff = aq5.H(GatewayActivity.this.priceOff);
                    } else if (purchaseType.equals("wallet")) {
                        List<ru5> walletItems = appConfig.getWalletItems();
                        int walletId = aq5.H(typeId);
                        ru5 walletItem = null;
                        for (int i = 0; i < walletItems.size(); i++) {
                            if (walletItems.get(i).getId() == walletId) {
                                walletItem = walletItems.get(i);
                                break;
                            }
                        }
                        if (walletItem == null) {
                            aq5.a0(context, "Wallet Item Not Exist");
                            break priceSection;
                        }
                        views.t.setText(aq5.r(themeSettings, walletItem.getTitle()));

                        price = aq5.H(walletItem.getPrice());

                    } else if (purchaseType.equals("order")) {
                        views.t.setText(strings.getOrderTitle() + " #" + typeId);
                        price = aq5.H(GatewayActivity.this.price);
                        priceOff = aq5.H(GatewayActivity.this.priceOff);
                    } else {
                        // Any other purchaseType, including "" when the extra is absent, starts
                        // checking the stored pending purchase instead. Nothing is priced or paid
                        // here, so the pay section and gateways stay hidden.
                        checkPendingPurchase(false);
                        return;
                    }

                    // A positive priceOff wins: it becomes both basePrice and finalPrice, and the
                    // full price is shown struck through. For example, price 50000 with priceOff
                    // 40000 charges 40000 and shows 50000 crossed out. With priceOff 0, price is
                    // charged as is.
                    if (priceOff > 0) {

                        hasPrice = true;
                        basePrice = priceOff;
                        finalPrice = priceOff;
                        views.f.setVisibility(View.VISIBLE);
                        views.n.setVisibility(View.VISIBLE);

                        views.g.setText(strings.getAmountLabel());
                        views.o.setText(strings.getAmountWithDiscountLabel());

                        views.o.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
                        views.o.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 4));
                        views.g.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
                        views.g.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 4));
                        views.m.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
                        views.m.setTextColor(aq5.n(context, darkMode, themeSettings.getDiscountAmountColor(), 5));
                        views.e.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
                        views.e.setPaintFlags(views.e.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        views.e.setTextColor(aq5.n(context, darkMode, themeSettings.getAmountTextColor(), 3));

                        views.m.setText(aq5.X(themeSettings, priceOff));
                        views.e.setText(aq5.X(themeSettings, price));
                        views.l.setImageResource(aq5.C0(themeSettings.getCurrency()));
                        views.l.setColorFilter(aq5.n(context, darkMode, themeSettings.getDiscountAmountColor(), 4), PorterDuff.Mode.SRC_IN);
                        views.d.setImageResource(aq5.C0(themeSettings.getCurrency()));
                        views.d.setColorFilter(aq5.n(context, darkMode, themeSettings.getAmountTextColor(), 3), PorterDuff.Mode.SRC_IN);

                        views.O.setText(aq5.X(themeSettings, priceOff));
                    } else {
                        finalPrice = price;
                        basePrice = price;
                        views.n.setVisibility(View.GONE);
                        views.f.setVisibility(View.VISIBLE);

                        views.g.setText(strings.getAmountLabel());
                        views.g.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
                        views.g.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 4));

                        views.e.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
                        views.e.setTextColor(aq5.n(context, darkMode, themeSettings.getDiscountAmountColor(), 5));
                        views.e.setText(aq5.X(themeSettings, price));
                        views.d.setImageResource(aq5.C0(themeSettings.getCurrency()));
                        views.d.setColorFilter(aq5.n(context, darkMode, themeSettings.getDiscountAmountColor(), 4), PorterDuff.Mode.SRC_IN);

                        views.O.setText(aq5.X(themeSettings, price));
                    }

                    // Both amount rows are hidden only when neither value is positive. A failed
                    // item lookup also ends here, because of the break above.
                    if (price == 0 && priceOff == 0) {
                        views.n.setVisibility(View.GONE);
                        views.f.setVisibility(View.GONE);
                    }
                }

                List<ht5> gatewaysMapItems = appConfig.getGatewaysMap();

                // A null map, an empty id list and no matching gateways each show the same failure
                // layout, with a different text for each case.
                if (gatewaysMapItems == null) {

                    aq5.a0(context, "GatewaysMapItem is NULL!");

                    views.a0.setVisibility(View.VISIBLE);
                    views.c0.setText(strings.getNoGatewayMap());
                } else {

                    String idsToCheck = "";
                    for (int i = 0; i < gatewaysMapItems.size(); i++) {
                        ht5 item = gatewaysMapItems.get(i);
                        // There is no break, so when several entries match both purchaseType and
                        // appInfo.a, the last matching entry decides which gateway ids are shown.
                        if (item.getPurchaseType().equals(purchaseType) && item.getMarket().equals(appInfo.a)) {
                            idsToCheck = item.getGatewayIds();
                        }
                    }
                    if (idsToCheck.equals("")) {

                        aq5.a0(context, "gatewayIdsToShow is EMPTY!");

                        views.a0.setVisibility(View.VISIBLE);
                        views.c0.setText(strings.getNoGatewayForPurchase());
                    } else {
                        ArrayList<String> gatewayIds = new ArrayList<String>();

                        // The id list is split on commas with no trimming, and gateway ids are
                        // compared as strings, so "2,5" matches ids 2 and 5 but "2, 5" matches
                        // only 2. The kept gateways follow the order of appConfig.j(), not the
                        // order in the string.
                        gatewayIds.addAll(new LinkedList<String>(Arrays.asList(idsToCheck.split(","))));

                        ArrayList<gt5> g = new ArrayList<gt5>();
                        List<gt5> allGateways = appConfig.getGateways();

                        for (int i = 0; i < allGateways.size(); i++) {
                            if (gatewayIds.contains(String.valueOf(allGateways.get(i).getId()))) {
                                g.add(allGateways.get(i));
                            }
                        }

                        // A zero-size list is only possible when none of the configured ids
                        // matches a gateway.
                        if (g.size() <= 0) {
                            aq5.a0(context, "gatewaysItems List Size is ZERO!");

                            views.a0.setVisibility(View.VISIBLE);
                            views.c0.setText(strings.getNoGatewayFound());
                        } else {
                            views.a0.setVisibility(View.GONE);
                            views.U.setVisibility(View.VISIBLE);

                            ArrayList<AppCompatCheckBox> cb = new ArrayList<AppCompatCheckBox>();

                            for (int i = 0; i < g.size(); i++) {

                                gt5 gtm = g.get(i);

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
                                gk5 vv = new gk5(itemRoot, itemCheckbox, itemDivider, itemCode,
                                        itemDescription, itemIcon, itemLogo, itemTitle, itemGotoWallet,
                                        itemRoot, itemWalletBalance, itemWalletCurrencySymbol, itemWalletLoading, itemWalletRoot);

                                // Each row listener gets the shared checkbox list, its own index
                                // and the gateway list. The list is filled as rows are added, so
                                // it is complete before any click can happen.
                                itemRoot.setOnClickListener(new o85(GatewayActivity.this, cb, i, g));

                                if (gtm.getLogo().equals("")) {
                                    itemLogo.setVisibility(View.GONE);

                                    if (gtm.getIcon().equals("")) {
                                        itemIcon.setVisibility(View.GONE);
                                    } else {
                                        itemIcon.setIcon(aq5.G(gtm.getIcon()));
                                        itemIcon.setColorFilter(aq5.k(gtm.getIconColor()), PorterDuff.Mode.SRC_IN);
                                    }
                                } else {
                                    itemLogo.setVisibility(View.VISIBLE);
                                    itemIcon.setVisibility(View.GONE);

                                    aq5.P(activity, gtm.getLogo(), itemLogo, themeSettings, darkMode);
                                }

                                itemCheckbox.setButtonTintList(ColorStateList.valueOf(aq5.k(themeSettings.getPrimaryColor())));
                                // Checkboxes are added in row order, so index i in cb always
                                // matches g.get(i).
                                cb.add(itemCheckbox);
                                itemCheckbox.setChecked(false);

                                itemCode.setText(gtm.getCode());

                                itemTitle.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
                                itemTitle.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
                                itemDescription.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 2));
                                itemDescription.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));

                                itemTitle.setText(gtm.getTitle());
                                itemDescription.setText(gtm.getDescription());

                                if (gtm.getDescription().trim().equals("")) {
                                    itemDescription.setVisibility(View.GONE);
                                }

                                // The last row has no divider.
                                if ((g.size() - 1) == i) {
                                    itemDivider.setVisibility(View.GONE);
                                }

                                if (gtm.getCode().equals("wallet")) {
                                    itemWalletRoot.setVisibility(View.VISIBLE);

                                    itemWalletBalance.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 2));
                                    itemWalletBalance.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));

                                    itemWalletLoading.setIndicator(themeSettings.getLoadingIndicator());
                                    itemWalletLoading.setIndicatorColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 3));

                                    itemWalletCurrencySymbol.setImageResource(aq5.C0(themeSettings.getCurrency()));
                                    itemWalletCurrencySymbol.setColorFilter(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 3), PorterDuff.Mode.SRC_IN);

                                    itemWalletLoading.setVisibility(View.GONE);

                                    // The balance is requested only when userManager.q() holds.
                                    // Otherwise the balance views stay hidden and only the wallet
                                    // link shows.
                                    if (userManager.q()) {
                                        loadWalletBalance(vv);
                                    } else {
                                        itemWalletLoading.setVisibility(View.GONE);
                                        itemWalletCurrencySymbol.setVisibility(View.GONE);
                                        itemWalletBalance.setVisibility(View.GONE);
                                    }

                                    itemGotoWallet.setText(strings.getGotoWallet());

                                    itemGotoWallet.setTextColor(aq5.k(themeSettings.getTextOnPrimaryColor()));
                                    itemGotoWallet.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));

                                    GradientDrawable gwItem = new GradientDrawable();
                                    gwItem.setCornerRadius(aq5.t0(aq5.H(themeSettings.getCornerRadius())));
                                    gwItem.setColor(aq5.k(themeSettings.getPrimaryColor()));
                                    itemGotoWallet.setBackground(gwItem);
                                } else {
                                    itemWalletRoot.setVisibility(View.GONE);
                                }

                                views.U.addView(itemRoot);
                            }

                            if (cb.size() > 0) {
                                // The first gateway in the list is checked by default. Its code is
                                // also written to prefs under "gateway", which is where
                                // checkPendingPurchase later reads it.
                                gateway = g.get(0).getCode();

                                // For the two store gateways, the same view that updateCouponRow
                                // toggles is hidden.
                                if (gateway.equals("cafebazaar") || gateway.equals("myket")) {
                                    views.G.setVisibility(View.GONE);
                                }
                                SharedPreferences.Editor editor = prefs.a.edit();
                                editor.putString("gateway", gateway);
                                editor.apply();
                                cb.get(0).setChecked(true);
                            }
                        }
                    }
                }

                String   gatewayCode = getSelectedGateway();

                // When a store gateway is listed, payment stays disabled and back is blocked. This
                // lasts until the configured public key has been parsed and t85 reports back.
                if (gatewayCode.equals("cafebazaar")) {
                    String bazaarPublicKey = themeSettings.getCafebazaarPublicKey();

                    views.h0.setVisibility(View.VISIBLE);
                    views.j0.setVisibility(View.VISIBLE);
                    views.j0.setText(strings.getPleaseWait());
                    views.i0.setVisibility(View.VISIBLE);
                    views.i0.setText(strings.getStoreConnecting());
                    setPayEnabled(false);
                    showingFailure = true;

                    // The key comes from themeSettings and is handed to the parser as it is.
                    stringParser.parse(bazaarPublicKey, new t85(GatewayActivity.this));
                } else if (gatewayCode.equals("myket")) {
                    String myketPublicKey = themeSettings.getMyketPublicKey();

                    views.h0.setVisibility(View.VISIBLE);
                    views.j0.setVisibility(View.VISIBLE);
                    views.j0.setText(strings.getPleaseWait());
                    views.i0.setVisibility(View.VISIBLE);
                    views.i0.setText(strings.getStoreConnecting());
                    setPayEnabled(false);
                    showingFailure = true;

                    stringParser.parse(myketPublicKey, new t85(GatewayActivity.this));
                }

                views.u.setVisibility(View.VISIBLE);
                views.W.setOnClickListener(new w85(GatewayActivity.this));
            }

            @Override
            public void onError(String error) {
                hq.C0("Error: ", error, context);
            }
        });
    }

    /**
     * billingHelper must already be set when this runs. The listener is stored on the activity
     * first so the same instance is passed to the billing call, and the gateway code is used as
     * the SKU.
     */
    public static void launchPurchase( final GatewayActivity activity, final String gatewayCode) {
        activity.purchaseListener = new i85(activity);

        sw5 helper = activity.billingHelper;
        AppCompatActivity ownerActivity = activity.activity;
        sw5.d purchaseFinishedListener = activity.purchaseListener;

        String sku = gatewayCode;
        helper.a();
        helper.b("launchPurchaseFlow");
        helper.b.h(helper.d, ownerActivity, sku, "inapp", purchaseFinishedListener, "almelix_payload");
    }
    /**
     * This drops the coupon text and flag and restores finalPrice to basePrice. The showDonate
     * parameter only decides whether views.D ends up hidden (true) or shown (false).
     */
    public static void resetView(final GatewayActivity activity, boolean showDonate) {
        activity.couponText = "";

        activity.views.M.setVisibility(View.GONE);
        activity.views.B.setVisibility(View.VISIBLE);
        activity. views.F.setVisibility(View.GONE);
        activity.views.J.setVisibility(View.VISIBLE);
        if (showDonate) {
            activity.views.D.setVisibility(View.GONE);
        } else {
            activity.views.D.setVisibility(View.VISIBLE);
        }
        activity.hasCoupon = false;
        activity.views.L.setEnabled(true);
        activity. views.C.setEnabled(true);
        // Only visibility changes made after this call are animated. The earlier ones apply
        // immediately.
        TransitionManager.beginDelayedTransition(activity.views.o0);
        activity.views.j.setVisibility(View.GONE);
        // The price is restored from basePrice, which already includes any priceOff discount. The
        // coupon never changes it.
        activity.finalPrice = activity.basePrice;
        activity.views.O.setText(aq5.X(activity.themeSettings, activity.basePrice));
    }
    /**
     * With canReload the pay controls come back so the user can retry. Otherwise they stay hidden
     * and the user can only leave.
     */
    public static void showError(final  GatewayActivity activity,boolean isPreview,boolean canReload,String error) {
        if (canReload) {
            activity.views.T.setVisibility(View.VISIBLE);
            activity.setPayEnabled(true);
            activity.views.u.setVisibility(View.VISIBLE);
        } else {
            activity.views.T.setVisibility(View.GONE);
            activity.views.u.setVisibility(View.GONE);
        }

        activity.views.S.setVisibility(View.VISIBLE);
        activity.showingFailure = false;
        activity.views.l0.setVisibility(View.VISIBLE);
        activity.views.n0.setVisibility(View.VISIBLE);
        activity.views.m0.setVisibility(View.VISIBLE);

        activity.views.l0.setIcon(aq5.G(activity.themeSettings.getFailureIcon()));
        activity.views.l0.setColorFilter(aq5.k(activity.themeSettings.getFailureIconColor()), PorterDuff.Mode.SRC_IN);
        if (isPreview) {
            activity.views.n0.setText(activity.strings.getPreviewPaymentFailed());
        } else {
            activity.views.n0.setText(activity.strings.getPaymentFailed());
        }
        // A blank or whitespace-only server message shows only the generic explanation. Otherwise
        // the message comes first, followed by the generic text on a new line.
        if (error.trim().equals("")) {
            activity.views.m0.setText(activity.strings.getPaymentFailedExplain());
        } else {
            activity.views.m0.setText(hq.R(error, "\n").append(activity.strings.getPaymentFailedExplain()).toString());
        }
        activity.views.n0.setTextColor(aq5.n(activity.context, activity.darkMode, activity.themeSettings.getFailureTextColor(), 5));
        hq.i0(activity.themeSettings, activity.context, activity.darkMode, 3, activity.views.m0);
    }
    /**
     * This asks for confirmation first. useOldCoupon is handed on to r85 unchanged, and the
     * toggle-off path passes true.
     */
    public static void verifyCoupon(final  GatewayActivity activity,boolean useOldCoupon) {
        fq5 progressHelper = new fq5(activity.userManager, activity.appConfig, activity.views.o0, activity.activity);
        progressHelper.c(false, activity.strings.getCouponChangeTitle(), activity.strings.getCouponChangeMessage(), "", activity.strings.getYes(), activity.strings.getCancel(), new r85(activity,useOldCoupon));
    }
    public static void showResult( final  GatewayActivity activity,boolean isDonation) {
        activity.views.T.setVisibility(View.GONE);
        activity.views.S.setVisibility(View.VISIBLE);
        activity.views.l0.setVisibility(View.VISIBLE);
        activity.views.n0.setVisibility(View.VISIBLE);
        activity.views.m0.setVisibility(View.VISIBLE);

        activity.views.l0.setIcon(aq5.G(activity.themeSettings.getSuccessIcon()));
        activity.views.l0.setColorFilter(aq5.k(activity.themeSettings.getSuccessIconColor()), PorterDuff.Mode.SRC_IN);
        activity.views.n0.setText(activity.strings.getPaymentSuccess());
        activity.views.n0.setTextColor(aq5.n(activity.context, activity.darkMode, activity.themeSettings.getSuccessColor(), 5));
        activity.views.m0.setText(activity.strings.getPaymentSuccessExplain());
        activity.views.m0.setTextColor(aq5.n(activity.context, activity.darkMode, activity.themeSettings.getSecondaryTextColor(), 3));

        // A donation finishes locally and turns the pay card into a close button. Every other
        // purchase type reloads the app config, which also sets the activity result.
        if (isDonation) {
            activity.views.m0.setText(activity.strings.getDonateThanks());
            activity.views.m0.setTextColor(aq5.n(activity.context, activity.darkMode, activity.themeSettings.getTextColor(), 5));
            activity.showingFailure = false;
            activity.showPayButton();
        } else {
            activity.reloadConfig();
        }
    }

    /**
     * This clears the busy flag and re-enables pay, then replaces the loading views with the
     * status text.
     */
    public final void showStatus(String status) {
        showingFailure = false;
        setPayEnabled(true);
        aq5.V(0, themeSettings, activity, views.o0, status);
        views.h0.setVisibility(View.GONE);
        views.j0.setVisibility(View.GONE);
        views.i0.setVisibility(View.GONE);
        views.y.setVisibility(View.GONE);
        views.w.setVisibility(View.VISIBLE);
        views.x.setVisibility(View.VISIBLE);
        views.v.setVisibility(View.VISIBLE);
        views.v.setVisibility(View.VISIBLE);
        views.x.setText(strings.getErrorTitle());
        views.v.setText(status);
    }

    /**
     * Unlike showStatus, this hides the payment section and leaves pay disabled, so the user can
     * only go back.
     */
    public final void showTitledStatus(String title, String status) {
        showingFailure = false;
        aq5.V(0, themeSettings, activity, views.o0, status);
        views.T.setVisibility(View.GONE);
        views.S.setVisibility(View.VISIBLE);
        views.u.setVisibility(View.GONE);
        views.h0.setVisibility(View.GONE);
        views.j0.setVisibility(View.GONE);
        views.i0.setVisibility(View.GONE);
        views.y.setVisibility(View.GONE);
        views.w.setVisibility(View.VISIBLE);
        views.x.setVisibility(View.VISIBLE);
        views.v.setVisibility(View.VISIBLE);
        views.v.setVisibility(View.VISIBLE);
        views.x.setText(title);
        views.v.setText(status);
    }


    public final void handleBack() {
        // While showingFailure is true (loading, verifying or reloading), back only shows a
        // message and never closes the screen. The flag's name does not match this use.
        if (showingFailure) {
            aq5.W(themeSettings, activity, views.o0, strings.getPleaseWaitBusy());
        } else {
            // With a coupon applied, leaving needs confirmation. Only the a() callback finishes
            // the activity; b() and c() leave the screen open.
            if (hasCoupon) {
                fq5 progressHelper = new fq5(userManager, appConfig, views.o0, activity);
                progressHelper.c(true, strings.getLeave(), strings.getLeaveWithCouponMessage(), "", strings.getLeave(), strings.getCancel(), new fq5.j() {

                    @Override
                    public void a() {
                        finish();
                    }

                    @Override
                    public void b() {

                    }
                    @Override
                    public void c() {

                    }

                });
            } else {
                finish();
            }
        }
    }

    /**
     * The balance and errors are appended to the label's current text rather than replacing it.
     */
    public final void loadWalletBalance(final gk5 vv) {
        vv.m.setVisibility(View.VISIBLE);
        vv.l.setVisibility(View.GONE);
        vv.k.setVisibility(View.GONE);
        vv.i.setVisibility(View.GONE);


        onlineDao.getWalletBalance(userManager.l(), new OnlineDAO.ResultCallback() {
            @Override
            public void onError(ApiError error) {
                // Callbacks may arrive after the activity is gone, so views are touched only while
                // it is not destroyed.
                if (!activity.isDestroyed()) {
                    vv.m.setVisibility(View.GONE);
                    vv.l.setVisibility(View.GONE);
                    vv.k.setVisibility(View.VISIBLE);
                    vv.k.setText(vv.k.getText() + ": " + error.getMessage());
                    vv.i.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (!activity.isDestroyed()) {
                    vv.k.setText(vv.k.getText() + ": " + aq5.V0(themeSettings, aq5.P0(themeSettings, result.getMessage())));
                    vv.m.setVisibility(View.GONE);
                    vv.l.setVisibility(View.GONE);
                    vv.k.setVisibility(View.VISIBLE);
                    vv.i.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Despite the name, this ignores which checkbox is ticked. It returns the code of the first
     * listed row that is cafebazaar or myket, and "" when neither appears.
     */
    public final String getSelectedGateway() {
        String gatewayCode = "";

        if (views.U.getChildCount() > 0) {
            for (int i = 0; i < views.U.getChildCount(); i++) {
                View childView = views.U.getChildAt(i);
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
        String gatewayCode = getSelectedGateway();
        String gatewayKey = "";

        if (gatewayCode.equals("cafebazaar")) {
            gatewayKey = strings.getCafebazaarProductKey();
        } else if (gatewayCode.equals("myket")) {
            gatewayKey = strings.getMyketProductKey();
        }

        return gatewayKey;
    }



    /**
     * Back is blocked while the config reloads. On failure the retry button calls this method
     * again, with no limit on attempts.
     */
    public final void reloadConfig() {
        showingFailure = true;
        views.s0.setVisibility(View.VISIBLE);
        views.x0.setVisibility(View.VISIBLE);
        views.t0.setVisibility(View.VISIBLE);
        views.w0.setVisibility(View.GONE);
        views.v0.setVisibility(View.GONE);
        views.r0.setVisibility(View.GONE);
        views.q0.setVisibility(View.GONE);
        views.p0.setVisibility(View.GONE);
        views.u0.setVisibility(View.GONE);

        onlineDao.getAppConfig(userManager.l(), new OnlineDAO.AppConfigCallback() {
            @Override
            public void onError(ApiError error) {
                // The flag is cleared on failure as well, so the user can leave after an error.
                if (!activity.isDestroyed()) {
                    showingFailure = false;
                    views.s0.setVisibility(View.GONE);
                    views.x0.setVisibility(View.GONE);
                    views.t0.setVisibility(View.GONE);
                    views.r0.setVisibility(View.VISIBLE);
                    views.q0.setVisibility(View.VISIBLE);
                    views.p0.setVisibility(View.VISIBLE);
                    views.u0.setVisibility(View.VISIBLE);
                    views.p0.setText(error.getMessage());
                    views.u0.setOnClickListener(new ps5() {
                        @Override
                        public void a(View v) {
                            reloadConfig();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(AppConfig appConfig) {
                if (!activity.isDestroyed()) {
                    showingFailure = false;
                    userManager.j(appConfig);
                    // userManager.j receives the new config before v receives appConfig.t(). Both
                    // happen before the success views appear.
                    userManager.v(appConfig.getUser());

                    views.s0.setVisibility(View.GONE);
                    views.x0.setVisibility(View.GONE);
                    views.t0.setVisibility(View.GONE);
                    views.w0.setVisibility(View.VISIBLE);
                    views.v0.setVisibility(View.VISIBLE);

                    // RESULT_OK is set only here, after the refreshed config has been stored. A
                    // donation, which skips the reload, finishes without it.
                    activity.setResult(Activity.RESULT_OK);
                    showPayButton();
                }
            }
        });
    }



    /**
     * views.G is shown only when B5() is exactly "1" and the type is neither donate nor wallet.
     * forceHide only hides views.D; false leaves views.D as it was.
     */
    public final void updateCouponRow(boolean forceHide) {

        if (themeSettings.getCouponEnabled().equals("1")) {
            // Donations and wallet top-ups never show this view, whatever the theme says.
            if (purchaseType.equals("donate") || purchaseType.equals("wallet")) {
                views.G.setVisibility(View.GONE);
            } else {
                views.G.setVisibility(View.VISIBLE);
            }
        } else {
            views.G.setVisibility(View.GONE);
        }
        if (forceHide) {
            views.D.setVisibility(View.GONE);
        }
    }

    public final void applyTheme() {

        views.o0.setBackgroundColor(aq5.m(themeSettings, context, darkMode, themeSettings.getPageBackgroundColor(), 4));
        views.u.setBackgroundColor(aq5.m(themeSettings, context, darkMode, themeSettings.getPageBackgroundColor(), 4));

        views.S.setVisibility(View.GONE);
        views.T.setVisibility(View.VISIBLE);

        views.s.setIcon(aq5.G(themeSettings.getBillingHeaderIcon()));
        views.s.setColorFilter(aq5.k(themeSettings.getBillingHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        views.r.setText(strings.getBillingHeader());
        views.r.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.r.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        views.h0.setIndicator(themeSettings.getLoadingIndicator());
        views.h0.setIndicatorColor(aq5.k(themeSettings.getLoadingColor()));
        views.s0.setIndicator(themeSettings.getLoadingIndicator());
        views.s0.setIndicatorColor(aq5.k(themeSettings.getLoadingColor()));

        // Each of the four images is hidden when its configured value is blank after trimming.
        // Otherwise it is loaded and given its own click listener.
        if (themeSettings.getLicence1Image().trim().equals("")) {
            views.d0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeSettings.getLicence1Image().trim(), views.d0, themeSettings, darkMode);
            views.d0.setOnClickListener(new k85(this));
        }
        if (themeSettings.getLicence2Image().trim().equals("")) {
            views.e0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeSettings.getLicence2Image().trim(), views.e0, themeSettings, darkMode);
            views.e0.setOnClickListener(new l85(this));
        }
        if (themeSettings.getLicence3Image().trim().equals("")) {
            views.f0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeSettings.getLicence3Image().trim(), views.f0, themeSettings, darkMode);
            views.f0.setOnClickListener(new m85(this));
        }
        if (themeSettings.getLicence4Image().trim().equals("")) {
            views.g0.setVisibility(View.GONE);
        } else {
            aq5.P(context, themeSettings.getLicence4Image().trim(), views.g0, themeSettings, darkMode);
            views.g0.setOnClickListener(new n85(this));
        }

        views.t.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        views.t.setTextColor(aq5.n(context, darkMode, themeSettings.getBillingNameColor(), 5));

        updateCouponRow(true);

        views.E.setIcon(aq5.G(themeSettings.getCouponIcon()));
        views.E.setColorFilter(aq5.k(themeSettings.getCouponIconColor()), PorterDuff.Mode.SRC_IN);
        views.K.setText(strings.getCouponTitle());
        views.K.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.K.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        aq5.j1(context, views.L, false, themeSettings.getPrimaryColor());
        // The switch is restyled on every change, not just at setup. Turning it off with a coupon
        // applied re-runs verifyCoupon with the old coupon, and without one it resets the amounts.
        views.L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                aq5.j1(context, views.L, checked, themeSettings.getPrimaryColor());
                TransitionManager.beginDelayedTransition(views.o0);
                if (!checked) {

                    if (hasCoupon) {
                        verifyCoupon(GatewayActivity.this,true);
                    } else {
                        resetView(GatewayActivity.this,true);
                    }
                } else {
                    views.D.setVisibility(View.VISIBLE);
                }
            }
        });

        views.M.setVisibility(View.GONE);
        views.B.setVisibility(View.VISIBLE);
        views.F.setVisibility(View.GONE);
        views.F.setIndicatorColor(aq5.k(themeSettings.getLoadingColor()));
        views.F.setIndicator(themeSettings.getLoadingIndicator());

        views.J.setTextColor(aq5.k(themeSettings.getTextOnPrimaryColor()));
        views.J.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        views.J.setText(strings.getCouponSubmit());
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(aq5.t0(aq5.H(themeSettings.getCornerRadius())));
        gd.setColor(aq5.k(themeSettings.getPrimaryColor()));
        views.J.setBackground(gd);

        GradientDrawable cpBack = new GradientDrawable();
        cpBack.setCornerRadius(aq5.t0(aq5.H(themeSettings.getCornerRadius())));
        cpBack.setStroke(aq5.t0(2), aq5.m(themeSettings, context, darkMode, themeSettings.getCouponFieldBorderColor(), 3));

        views.C.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.C.setTextColor(aq5.n(activity, darkMode, themeSettings.getTextColor(), 5));
        views.C.setBackground(cpBack);
        views.C.setHint(strings.getCouponHint());
        views.C.setHintTextColor(aq5.n(activity, darkMode, themeSettings.getSecondaryTextColor(), 1));
        views.H.setIcon(aq5.G("mdi-check-all"));
        views.H.setColorFilter(aq5.n(context, darkMode, themeSettings.getSuccessColor(), 5), PorterDuff.Mode.SRC_IN);
        views.I.setTextColor(aq5.n(activity, darkMode, themeSettings.getSuccessColor(), 5));
        views.I.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.z.setTextColor(aq5.k(themeSettings.getTextOnPrimaryColor()));
        views.z.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        views.z.setText(strings.getCouponChange());
        GradientDrawable gdBuy = new GradientDrawable();
        gdBuy.setCornerRadius(aq5.t0(aq5.H(themeSettings.getCornerRadius())));
        gdBuy.setColor(aq5.k(themeSettings.getPrimaryColor()));
        views.z.setBackground(gdBuy);
        views.z.setOnClickListener(new ps5() {
            @Override
            public void a(View v) {
                verifyCoupon(GatewayActivity.this,false);
            }
        });

        views.A.setTextColor(aq5.n(activity, darkMode, themeSettings.getSuccessColor(), 5));
        views.A.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.j.setVisibility(View.GONE);

        views.k.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.k.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 4));

        views.i.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.i.setTextColor(aq5.n(context, darkMode, themeSettings.getDiscountAmountColor(), 5));

        views.h.setImageResource(aq5.C0(themeSettings.getCurrency()));
        views.h.setColorFilter(aq5.n(context, darkMode, themeSettings.getDiscountAmountColor(), 4), PorterDuff.Mode.SRC_IN);

        views.R.setIcon(aq5.G(themeSettings.getGatewayIcon()));
        views.R.setColorFilter(aq5.k(themeSettings.getGatewayIconColor()), PorterDuff.Mode.SRC_IN);
        views.V.setText(strings.getGatewayTitle());
        views.V.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.V.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));

        views.b0.setIcon(aq5.G(themeSettings.getGatewayInfoIcon()));
        views.b0.setColorFilter(aq5.k(themeSettings.getGatewayInfoIconColor()), PorterDuff.Mode.SRC_IN);
        views.c0.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.c0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.c0.setText(strings.getGatewayInfo());

        views.j0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.j0.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));

        views.i0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.i0.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 3));
        views.i0.setText(strings.getPleaseWait());

        views.w.setIcon(aq5.G(themeSettings.getFailureIcon()));
        views.w.setColorFilter(aq5.k(themeSettings.getFailureIconColor()), PorterDuff.Mode.SRC_IN);

        views.x.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.x.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));

        views.v.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.v.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 3));

        GradientDrawable checkStartBack = new GradientDrawable();
        checkStartBack.setCornerRadius(aq5.t0(aq5.H(themeSettings.getCornerRadius())));
        checkStartBack.setColor(aq5.k(themeSettings.getPrimaryColor()));

        views.y.setBackground(checkStartBack);
        views.y.setText(strings.getRetry());
        views.y.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));

        views.n0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));

        views.m0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.m0.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 4));

        views.x0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.x0.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.x0.setText(strings.getConfigReloadText());

        views.t0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.t0.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 3));
        views.t0.setText(strings.getPleaseWait());

        views.w0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.w0.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.w0.setText(strings.getConfigReloadSuccess());
        views.v0.setIcon(aq5.G("mdi-check-all"));
        views.v0.setColorFilter(aq5.k(themeSettings.getSuccessIconColor()), PorterDuff.Mode.SRC_IN);

        views.r0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.r0.setTextColor(aq5.n(context, darkMode, themeSettings.getTextColor(), 5));
        views.r0.setText(strings.getConfigReloadFailed());

        views.q0.setColorFilter(aq5.k(themeSettings.getFailureIconColor()), PorterDuff.Mode.SRC_IN);

        views.p0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.p0.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 3));

        views.u0.setBackground(gd);
        views.u0.setText(strings.getRetry());
        views.u0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));

        views.z0.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.z0.setTextColor(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 1));
        views.z0.setText(strings.getTrustText());

        views.W.setRadius(aq5.t0(aq5.H(themeSettings.getCornerRadius())));
        views.W.setCardBackgroundColor(aq5.k(themeSettings.getPrimaryButtonColor()));

        views.Z.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        views.Z.setTextColor(aq5.k(themeSettings.getTextOnPrimaryColor()));
        views.Z.setText(strings.getCheckout());
        views.Y.setIndicator(themeSettings.getLoadingIndicator());
        views.Y.setIndicatorColor(aq5.k(themeSettings.getTextOnPrimaryColor()));
        views.Y.setVisibility(View.GONE);
        views.X.setIcon(aq5.G(themeSettings.getPayButtonIcon()));
        views.X.setColorFilter(aq5.k(themeSettings.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);
        views.y0.setIcon(aq5.G(themeSettings.getTrustIcon()));
        views.y0.setColorFilter(aq5.n(context, darkMode, themeSettings.getSecondaryTextColor(), 1), PorterDuff.Mode.SRC_IN);

        views.u0.setVisibility(View.GONE);
        views.y.setVisibility(View.GONE);

        views.p0.setVisibility(View.GONE);
        views.q0.setVisibility(View.GONE);
        views.r0.setVisibility(View.GONE);
        views.v0.setVisibility(View.GONE);
        views.w0.setVisibility(View.GONE);
        views.t0.setVisibility(View.GONE);
        views.s0.setVisibility(View.GONE);
        views.x0.setVisibility(View.GONE);

        views.n0.setVisibility(View.GONE);
        views.m0.setVisibility(View.GONE);
        views.l0.setVisibility(View.GONE);

        views.h0.setVisibility(View.GONE);
        views.j0.setVisibility(View.GONE);
        views.i0.setVisibility(View.GONE);

        views.v.setVisibility(View.GONE);
        views.w.setVisibility(View.GONE);
        views.x.setVisibility(View.GONE);

        views.Q.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), false));
        views.Q.setTextColor(aq5.n(activity, darkMode, themeSettings.getSecondaryTextColor(), 2));
        views.Q.setText(strings.getFinalAmountLabel());
        views.O.setTypeface(typefaceLoader.a(themeSettings.getMainFont(), true));
        views.O.setTextColor(aq5.n(activity, darkMode, themeSettings.getDiscountAmountColor(), 5));

        views.N.setImageResource(aq5.C0(themeSettings.getCurrency()));
        views.N.setColorFilter(aq5.n(activity, darkMode, themeSettings.getDiscountAmountColor(), 5), PorterDuff.Mode.SRC_IN);

        views.t.setVisibility(View.GONE);
        views.q.setVisibility(View.GONE);
    }

    /**
     * Disabling keeps the card visible at 0.8 alpha and swaps the text and icon for the loading
     * indicator. Only enabling forces the payment section visible.
     */
    public final void setPayEnabled(boolean val) {
        if (val) {

            views.u.setVisibility(View.VISIBLE);

            views.W.setEnabled(true);
            views.W.setAlpha(1);
            views.Y.setVisibility(View.GONE);
            views.Z.setVisibility(View.VISIBLE);
            views.X.setVisibility(View.VISIBLE);
        } else {

            views.W.setEnabled(false);
            views.W.setAlpha(0.8f);
            views.Y.setVisibility(View.VISIBLE);
            views.Z.setVisibility(View.GONE);
            views.X.setVisibility(View.GONE);
        }
    }

    /**
     * This marks the screen busy, so back is blocked until a result or failure clears it.
     */
    public final void showLoading() {
        showingFailure = true;
        views.k0.setVisibility(View.VISIBLE);
        setPayEnabled(false);

        views.l0.setVisibility(View.GONE);
        views.n0.setVisibility(View.GONE);
        views.m0.setVisibility(View.GONE);

        views.w.setVisibility(View.GONE);
        views.x.setVisibility(View.GONE);
        views.v.setVisibility(View.GONE);
        views.v.setVisibility(View.GONE);
        views.y.setVisibility(View.GONE);
        views.S.setVisibility(View.GONE);
    }

    public void showPayButton() {
        views.W.setAlpha(1);
        views.W.setEnabled(true);
        views.W.setCardBackgroundColor(aq5.k(themeSettings.getPrimaryColor()));
        views.Z.setText(strings.getLeave());
        views.X.setVisibility(View.GONE);
        views.Y.setVisibility(View.GONE);
        views.Z.setVisibility(View.VISIBLE);
        views.u.setVisibility(View.VISIBLE);
        views.P.setVisibility(View.GONE);

        // The pay card now acts as a close button. It goes through handleBack, so the coupon
        // confirmation still appears while hasCoupon is set.
        views.W.setOnClickListener(new ps5() {
            @Override
            public void a(View v) {
                handleBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The status area switches to the checking state before any request is sent. Back stays
     * blocked until a callback or showFailure clears the flag.
     */
    public final void checkPendingPurchase(final boolean isFromResume) {
        views.T.setVisibility(View.GONE);
        views.S.setVisibility(View.VISIBLE);
        showingFailure = true;
        views.l0.setVisibility(View.GONE);
        views.n0.setVisibility(View.GONE);
        views.m0.setVisibility(View.GONE);
        views.h0.setVisibility(View.VISIBLE);
        views.j0.setVisibility(View.VISIBLE);
        views.i0.setVisibility(View.VISIBLE);
        views.j0.setText(strings.getCheckingPayment());
        views.u.setVisibility(View.GONE);

        views.w.setVisibility(View.GONE);
        views.x.setVisibility(View.GONE);
        views.v.setVisibility(View.GONE);
        views.y.setVisibility(View.GONE);

        // The gateway, purchase type, id and token all come from the stored prefs, not from the
        // intent. This overwrites the purchaseType field read in onCreate, and isDonation is
        // derived from the stored value.
        gateway = prefs.a.getString("gateway", "");
        purchaseType = prefs.a.getString("purchase_type", "");
        isDonation = false;
        if (purchaseType.equals("donate")) {
            isDonation = true;
        }
        final String purchaseId = prefs.a.getString("purchase_id", "");
        final String purchaseToken = prefs.a.getString("purchase_token", "");

        // An empty stored gateway, "off" and any unknown code each lead to a different failure
        // text. Only payping, wallet, cafebazaar, myket and zarinpal are checked online.
        switch (gateway) {

            case "payping": {
                String userId = userManager.l();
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
                            showingFailure = false;
                            views.h0.setVisibility(View.GONE);
                            views.j0.setVisibility(View.GONE);
                            views.i0.setVisibility(View.GONE);
                            // Only a status of exactly 26200 is treated as success. Any other
                            // value shows the server message through showError, and the retry
                            // controls appear only when this check came from onResume.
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
                ApiRequest request = new ApiRequest(onlineDao.appKey, "Purchase", "check_purchase_payping", map);
                onlineDao.apiService.send(request).enqueue(new ql5(onlineDao));
                break;
            }
            case "wallet": {
                String userId = userManager.l();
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
                            showingFailure = false;
                            views.h0.setVisibility(View.GONE);
                            views.j0.setVisibility(View.GONE);
                            views.i0.setVisibility(View.GONE);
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
                onlineDao.apiService.send(request).enqueue(new sl5(onlineDao));
                break;
            }
            case "cafebazaar":
                // Store purchases are verified with the stored token as well as the purchase id.
                // Their callback is passed directly rather than stored on onlineDao.
                onlineDao.checkPurchase(userManager.l(), purchaseId, "cafebazaar", purchaseToken, new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            showingFailure = false;
                            views.h0.setVisibility(View.GONE);
                            views.j0.setVisibility(View.GONE);
                            views.i0.setVisibility(View.GONE);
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
                onlineDao.checkPurchase(userManager.l(), purchaseId, "myket", purchaseToken, new OnlineDAO.PurchaseCallback() {

                    @Override
                    public void onError(ApiError error) {
                        if (!activity.isDestroyed()) {
                            showFailure(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult info) {
                        if (!activity.isDestroyed()) {
                            showingFailure = false;
                            views.h0.setVisibility(View.GONE);
                            views.j0.setVisibility(View.GONE);
                            views.i0.setVisibility(View.GONE);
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
                String userId = userManager.l();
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
                            showingFailure = false;
                            views.h0.setVisibility(View.GONE);
                            views.j0.setVisibility(View.GONE);
                            views.i0.setVisibility(View.GONE);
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
                onlineDao.apiService.send(request).enqueue(new ol5(onlineDao));
                break;
            }
            case "":
                showFailure(strings.getNoPendingPurchase());
                break;
            case "off":
                showFailure(strings.getGatewayOff());
                break;
            default:
                showFailure(strings.getUnknownGateway());
                break;
        }
    }

    /**
     * This clears the busy flag and shows the retry button. Every retry re-reads the stored
     * purchase from prefs and checks it again without the reload option.
     */
    public final void showFailure(String error) {
        showingFailure = false;

        views.h0.setVisibility(View.GONE);
        views.j0.setVisibility(View.GONE);
        views.i0.setVisibility(View.GONE);

        views.y.setVisibility(View.VISIBLE);

        views.w.setVisibility(View.VISIBLE);
        views.x.setVisibility(View.VISIBLE);
        views.v.setVisibility(View.VISIBLE);

        views.y.setVisibility(View.VISIBLE);
        views.x.setText(strings.getErrorTitle());
        views.v.setText(error);

        views.y.setOnClickListener(new ps5() {
            @Override
            public void a(View v) {
                checkPendingPurchase(false);
            }
        });
    }

    // Finds a view of an inflated layout, failing like generated view bindings do
    private static View requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // userManager.a is closed when the screen goes away.
        if (userManager != null) {
            userManager.a.close();
        }

        // Billing cleanup is wrapped so that onDestroy itself never throws. If helper.a is null,
        // the NullPointerException is caught and the remaining steps are skipped, leaving
        // billingHelper set.
        sw5 helper = billingHelper;
        if (helper != null) {
            try {

                Objects.requireNonNull(helper.a);

                if (helper.b != null) {

                    helper.b.b(helper.d);
                }
                helper.c = true;
                helper.d = null;
                billingHelper = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before checking so that a later resume does not repeat the check.
        // Store gateways are never rechecked from here.
        if (needsRecheck) {
            needsRecheck = false;

            if (!gateway.equals("cafebazaar") && !gateway.equals("myket")) {
                // Passing true lets showError offer the retry controls, which the onCreate path
                // does not.
                checkPendingPurchase(true);
            }
        }
    }

}
