/*
 * Shows one post as a vertical list of row views built from a JSON array, and can also show a raw
 * data blob, a single form or a single poll. onCreate themes the window, binds every view by hand,
 * reads the intent extras and creates an OnlineDAO. When the DAO completes, its callback picks the
 * mode. For a normal post it either fetches the post online through PostLoadCallback or takes the
 * cached copy and starts the gate chain. The chain runs checkPostAccess, checkSubscriptionAccess,
 * checkSinglePostPurchase, checkDependedQuiz and checkAdsAndShowPost, and each step either stops
 * on an overlay or dialog or calls the next. It ends in ShowPostTask on the UI thread.
 * showPostRows fills postRows and voicePlayers, which the find-in-page search, the sticky voice
 * bar and onPause read afterwards. The many public fields are the shared state that the listener
 * and task classes reach through the activity reference they are given.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;
import com.najva.sdk.ActionHandler;
import com.najva.sdk.ActivityPostBinding;
import com.najva.sdk.ApiRequest;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppDatabase;
import com.najva.sdk.AppPreferences;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.AppUtils;
import com.najva.sdk.AudioRow;
import com.najva.sdk.ButtonDualRow;
import com.najva.sdk.ButtonRow;
import com.najva.sdk.CallableTask;
import com.najva.sdk.DialogHelper;
import com.najva.sdk.DirectDataResultCallback;
import com.najva.sdk.DismissProgressDialogTask;
import com.najva.sdk.FindInPageClearClickListener;
import com.najva.sdk.FindInPageCloseClickListener;
import com.najva.sdk.FindInPageNextClickListener;
import com.najva.sdk.FindInPagePreviousClickListener;
import com.najva.sdk.FindInPageTextWatcher;
import com.najva.sdk.FormLoaderRow;
import com.najva.sdk.GifDualRow;
import com.najva.sdk.GifRow;
import com.najva.sdk.HomeItemSpaceBinding;
import com.najva.sdk.IconFontInitializer;
import com.najva.sdk.ImageDualRow;
import com.najva.sdk.ImageRow;
import com.najva.sdk.ImageSliderRow;
import com.najva.sdk.ImageZoomRow;
import com.najva.sdk.LikeResponseCallback;
import com.najva.sdk.NextPostClickListener;
import com.najva.sdk.PasswordBackClickListener;
import com.najva.sdk.PasswordSubmitClickListener;
import com.najva.sdk.PollLoaderRow;
import com.najva.sdk.Post;
import com.najva.sdk.PostBackClickListener;
import com.najva.sdk.PostLoadCallback;
import com.najva.sdk.PostRow;
import com.najva.sdk.PostRowFactory;
import com.najva.sdk.PostTableRow;
import com.najva.sdk.PostTitleCallback;
import com.najva.sdk.PostUnavailableDialogCallback;
import com.najva.sdk.PreviousPostClickListener;
import com.najva.sdk.PurchasedItem;
import com.najva.sdk.QuizAnswer;
import com.najva.sdk.QuizRequiredCancelClickListener;
import com.najva.sdk.QuizRequiredOkClickListener;
import com.najva.sdk.ScreenUtils;
import com.najva.sdk.ScrollToMatchLineTask;
import com.najva.sdk.ScrollToMatchRowTask;
import com.najva.sdk.ScrollToMatchTextTask;
import com.najva.sdk.ScrollToRowWithoutTextViewsTask;
import com.najva.sdk.SharePostClickListener;
import com.najva.sdk.ShowPostTask;
import com.najva.sdk.SimpleClickListener;
import com.najva.sdk.SpaceRow;
import com.najva.sdk.StickyVoiceBarClickListener;
import com.najva.sdk.StickyVoiceCloseClickListener;
import com.najva.sdk.StickyVoiceNextClickListener;
import com.najva.sdk.StickyVoicePlayPauseClickListener;
import com.najva.sdk.StickyVoicePreviousClickListener;
import com.najva.sdk.SubscribeItem;
import com.najva.sdk.TaskExecutor;
import com.najva.sdk.TextRow;
import com.najva.sdk.TitleRow;
import com.najva.sdk.TypefaceHelper;
import com.najva.sdk.UnlikeResponseCallback;
import com.najva.sdk.UserManager;
import com.najva.sdk.VoiceBufferingListener;
import com.najva.sdk.VoiceCompletionListener;
import com.najva.sdk.VoiceErrorListener;
import com.najva.sdk.VoiceHighlightFadeListener;
import com.najva.sdk.VoicePlayPauseClickListener;
import com.najva.sdk.VoiceSeekBarListener;
import com.najva.sdk.WatchFullAdClickListener;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.wkdars.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class PostActivity extends AppCompatActivity {
    public static final int NONE = 0;

    static {
        // Loaded in the static initializer so the native code is bound before any instance can
        // call GetPositionById. If the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError and the class fails to initialize, so the activity cannot start.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Implemented in the loaded native library. Here it is called only from PositionCallable on
     * the TaskExecutor, with the Retrofit instance of the DAO's API client, and its int result is
     * handed on together with PostTitleCallback.
     */
    public native int GetPositionById(Retrofit retrofit);

    /**
     * These three modes are set from intent extras in onCreate and tested by the DAO completion
     * callback in the order data, form, poll, so when several extras are present the first match
     * wins. Every direct mode skips the post fetch and the access gates, and leaves post null.
     */
    public boolean isDirectDataOnly = false;
    public String directDataTitle = "";
    public String directDataContent = "";

    public boolean isDirectForm = false;
    /**
     * Inserted as is into a one-row JSON array with a formloader row, so showPostRows builds the
     * form through its normal row dispatch.
     */
    public String formId = "";

    public boolean isDirectPoll = false;
    public String pollId = "";

    /**
     * showPostRows adds the text of each title and text row, followed by a newline. Nothing in
     * this class clears it, so every call appends to what is already there.
     */
    public String allPostText = "";
    public AppConfig appConfig;
    /**
     * Set true only by checkSubscriptionAccess or checkSinglePostPurchase, when the user holds a
     * matching purchase whose status is "paid". showPostRows then puts the paid-content header
     * card at the top, as long as that header text is not blank.
     */
    public boolean isPaid = false;

    /**
     * Stays 0 unless the "post_id" extra is made of digits only. It is the key for saved voice
     * positions, the local liked_posts table, the like/unlike request, the comments action and the
     * prev/next lookup in postList.
     */
    public int postId;
    /**
     * Both are filled only when the "from_list" extra is present. If reading or parsing
     * "list_array" throws, the flag drops back to false, and setupPrevNextPosts then hides the
     * navigation even if postList got entries.
     */
    public boolean isFromList;
    public List<Post> postList;

    /**
     * Holds only the rows that carry searchable text: title, text, table, audio, button and
     * button_dual, in the same order they were added to the container. scrollToSearchResult counts
     * matches by walking this list, so its order decides which row the Nth match falls in.
     */
    public ArrayList<PostRow> postRows = new ArrayList<>();

    public AppSettings theme;
    public AppTexts strings;
    public AppPreferences prefs;
    public TypefaceHelper typefaceHelper;
    public UserManager userManager;
    /**
     * Created inside the DAO completion callback, not in onCreate. The purchase parsing and quiz
     * scoring in the gate methods use it, so those methods must not run before the DAO has
     * completed.
     */
    public NativeStringParser stringParser;
    public ActivityPostBinding binding;
    /**
     * Nothing in this class creates it. dismissProgressDialog only dismisses it when it exists and
     * is showing.
     */
    public Dialog progressDialog;
    /**
     * Written by setupPrevNextPosts and read by the next/previous click listeners. It stays 0 when
     * postId is not found in postList.
     */
    public int currentPostIndex;
    public AppCompatActivity activity;
    public Context context;
    public LayoutInflater inflater;
    public int loadCount = 0;
    /**
     * Players in the order of the audio rows. Each player's position in this list equals the
     * soundIndex it got from setupVoicePlayer, and onPause relies on that when it builds the
     * saved-position key.
     */
    public ArrayList<VoicePlayer> voicePlayers;
    public boolean isNightMode;
    public PostRowFactory rowFactory;

    /**
     * Shared with the find-in-page listeners. currentMatch starts at 1 because
     * scrollToSearchResult numbers matches from 1, not from 0.
     */
    public int currentMatch = 1;
    public int matchCount = 0;
    public String searchQuery = "";

    /**
     * Its executor runs PositionCallable in the offline branch of the completion callback, so the
     * native call stays off the main thread.
     */
    public TaskExecutor taskExecutor = new TaskExecutor();

    public OnlineDAO onlineDao;
    /**
     * scrollToCurrentVoicePlayer dereferences this without a null check, so it must be set before
     * that method is called.
     */
    public VoicePlayer currentVoicePlayer;
    /**
     * Set from the cache here or from the online load. All gate methods, setupPostStats,
     * setupComments, setupPriceLayout and the single-sale part of showPostRows dereference it, so
     * none of them may run in the direct modes or before a post is loaded.
     */
    public Post post;

    /**
     * Set true when the subscribe overlay's preview button shows the content, and false when the
     * preview is left again. handleBackPress reads it so that back returns to the overlay instead
     * of closing the activity.
     */
    public boolean isPasswordShown = false;
    /**
     * A snapshot of the local liked state taken in setupPostStats. The like click handler compares
     * against it to choose between the loaded count and that count plus or minus one.
     */
    public boolean isLiked = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateAfterPurchase(requestCode, resultCode, prefs, activity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = PostActivity.this.getCurrentFocus();
            if (focusedView instanceof EditText) {
                Rect outRect = new Rect();
                focusedView.getGlobalVisibleRect(outRect);
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                if (!outRect.contains(x, y)) {
                    focusedView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userManager != null) {
            userManager.database.close();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Undoes what the preview button set up: the action bar and warning card are hidden and the
     * subscribe overlay comes back over the preview rows, which stay in the container. This
     * matches the preview warning's return button. Without a preview open, back closes the
     * activity.
     */
    public final void handleBackPress() {
        if (isPasswordShown) {
            binding.actionbar.setVisibility(View.GONE);
            binding.subscribeView.setVisibility(View.VISIBLE);
            binding.previewWarningCard.setVisibility(View.GONE);
            isPasswordShown=false;
        } else
            finish();
    }

    @Override
    public void onPause() {
        super.onPause();

        // voicePlayers is created early in onCreate, so the loop is safe even when no audio rows
        // were built and the list is empty.
        for (int playerIndex = 0; playerIndex < voicePlayers.size(); playerIndex++) {
            if (voicePlayers.get(playerIndex).isPlaying()) {
                voicePlayers.get(playerIndex).pause();
            }
            // The position is stored as a string under "VoiceSeekPos" + postId + "-" + index. For
            // post 42, the second player's position is saved under "VoiceSeekPos42-1".
            if (theme.getSaveVoicePosition().equals("1")) {
                String savePosition = String.valueOf(voicePlayers.get(playerIndex).getCurrentPosition());
                prefs.putString("VoiceSeekPos" + postId + "-" + playerIndex, savePosition);
            }
            VoicePlayer player = voicePlayers.get(playerIndex);
            // The try covers an updateTask that is null or otherwise unusable. Any exception is
            // swallowed so that the remaining players are still paused and reset.
            try {
                if (player.updateTask.getStatus() == AsyncTask.Status.RUNNING) {
                    player.updateTask.cancel(true);
                }
            } catch (Exception e) {
            }
            player.binding.voiceLoading.setVisibility(View.GONE);
            player.binding.voicePlaypause.setVisibility(View.VISIBLE);
            player.binding.voiceTotaltime.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        userManager = new UserManager(this);
        prefs = new AppPreferences(context);
        typefaceHelper = new TypefaceHelper(context);
        appConfig = userManager.getAppConfig();
        theme = appConfig.getSettings();
        strings = appConfig.getTexts();

        voicePlayers = new ArrayList<>();

        inflater = activity.getLayoutInflater();

        isFromList = false;

        // Apply the theme's dark mode setting unless the user changed it manually
        AppPreferences nightPrefs = ScreenUtils.createPreferences(activity, activity);
        // An empty value or "0" means the user never picked a mode by hand, so the theme's mode is
        // applied. With "depend_on_device_but_yes" or "depend_on_device_but_no", Android 10 and
        // later follow the device. Below Android 10 the first forces dark and the second forces
        // light. "yes" forces dark, and any other value forces light.
        String darkThemeChangedByUser = nightPrefs.sharedPreferences.getString("DarkThemeChangedByUser", "");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String darkThemeMode = theme.getDarkThemeMode();
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ScreenUtils.saveFollowDeviceAndCheckNightMode(nightPrefs, true, activity, R.string.night_mode, "night")) {
                        nightPrefs.setDarkTheme(true);
                    } else {
                        nightPrefs.setDarkTheme(false);
                    }
                } else {
                    nightPrefs.setDarkThemeFollowingDevice(false);
                    nightPrefs.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ScreenUtils.saveFollowDeviceAndCheckNightMode(nightPrefs, true, activity, R.string.night_mode, "night")) {
                        nightPrefs.setDarkTheme(true);
                    } else {
                        nightPrefs.setDarkTheme(false);
                    }
                } else {
                    nightPrefs.setDarkThemeFollowingDevice(false);
                    nightPrefs.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                nightPrefs.setDarkThemeFollowingDevice(false);
                nightPrefs.setDarkTheme(true);
            } else {
                nightPrefs.setDarkThemeFollowingDevice(false);
                nightPrefs.setDarkTheme(false);
            }
        }

        // The stored flag is the default. On Android 10 and later, with following the device
        // switched on, the device's current night state replaces it and is written back, so a
        // system change made since the last launch is picked up on every creation.
        isNightMode = prefs.isDarkTheme();
        AppPreferences devicePrefs = new AppPreferences(activity);
        boolean nightMode = isNightMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && devicePrefs.isDarkThemeFollowingDevice()) {
            if (ScreenUtils.isDeviceNightMode(activity, R.string.night_mode, "night")) {
                devicePrefs.setDarkTheme(true);
                nightMode = true;
            } else {
                devicePrefs.setDarkTheme(false);
                nightMode = false;
            }
        }
        isNightMode = nightMode;

        // Status bar, navigation bar and window flags
        Window window = activity.getWindow();
        AppPreferences windowPrefs = new AppPreferences(activity);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from Android 6.0, so older versions get a
        // fixed grey color for a light bar in place of the flag. From 6.0 on, a light bar sets the
        // flag over a white color, and dark mode clears it.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            if (windowPrefs.isDarkTheme()) {
                ScreenUtils.setNightStatusBarColor(theme, window);
            } else if (theme.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                ScreenUtils.setPrimaryStatusBarColor(theme, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                ScreenUtils.setUiFlagsAndNightStatusBarColor(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, theme, window);
            } else if (theme.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                ScreenUtils.setPrimaryStatusBarColor(theme, window);
            }
        }
        // The same scheme applies to the navigation bar, split at O_MR1. Below that version a
        // light bar gets the grey color, and from it on the light-navigation flag is used with
        // white.
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.isDarkTheme()) {
                ScreenUtils.setNightNavigationBarColor(theme, window);
            } else if (theme.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                ScreenUtils.setPrimaryNavigationBarColor(theme, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                ScreenUtils.setUiFlagsAndNightNavigationBarColor(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, theme, window);
            } else if (theme.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                ScreenUtils.setPrimaryNavigationBarColor(theme, window);
            }
        }
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays. The else branch clears it, so the window flag always matches the current theme
        // value.
        if (ScreenUtils.isSecureScreen(theme, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake while this activity is in front when the user preference asks
        // for it, and clears the flag otherwise.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Built only for the side effects of its constructor, and the instance is not kept.
        new IconFontInitializer(activity, theme);

        if (theme.getLayoutDirection().equals("rtl")) {
            ScreenUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            ScreenUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        AppUtils.setMusicVolumeControl(prefs, activity);

        // A hand-written view binding. Each id is looked up in a fixed order, and missingId always
        // holds the id being looked up. A missing view breaks out of the labelled block before the
        // binding is built, so inflatedBinding stays null. For example, if R.id.price_old were
        // absent, the break would leave missingId on that id, and the exception below would name
        // its resource.
        View root = getLayoutInflater().inflate(R.layout.activity_post, null, false);
        ActivityPostBinding inflatedBinding = null;
        CoordinatorLayout rootLayout = null;
        int missingId;
        bindViews:
        {
            missingId = R.id.actionbar;
            LinearLayout actionbar = root.findViewById(missingId);
            if (actionbar == null) break bindViews;
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = root.findViewById(missingId);
            if (actionbarIcon == null) break bindViews;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = root.findViewById(missingId);
            if (actionbarTitle == null) break bindViews;
            missingId = R.id.ad_container;
            RelativeLayout adContainer = root.findViewById(missingId);
            if (adContainer == null) break bindViews;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = root.findViewById(missingId);
            if (backIcon == null) break bindViews;
            missingId = R.id.bottombar_shadow;
            View bottombarShadow = root.findViewById(missingId);
            if (bottombarShadow == null) break bindViews;
            missingId = R.id.buy_btn_card;
            CardView buyBtnCard = root.findViewById(missingId);
            if (buyBtnCard == null) break bindViews;
            missingId = R.id.buy_btn_icon;
            IconicsImageView buyBtnIcon = root.findViewById(missingId);
            if (buyBtnIcon == null) break bindViews;
            missingId = R.id.buy_btn_loading;
            AVLoadingIndicatorView buyBtnLoading = root.findViewById(missingId);
            if (buyBtnLoading == null) break bindViews;
            missingId = R.id.buy_btn_text;
            TextView buyBtnText = root.findViewById(missingId);
            if (buyBtnText == null) break bindViews;
            missingId = R.id.cardInfo_appbar;
            AppBarLayout cardInfoAppbar = root.findViewById(missingId);
            if (cardInfoAppbar == null) break bindViews;
            missingId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = root.findViewById(missingId);
            if (collapsingToolbar == null) break bindViews;
            missingId = R.id.comments_ic;
            IconicsImageView commentsIc = root.findViewById(missingId);
            if (commentsIc == null) break bindViews;
            missingId = R.id.comments_layout;
            LinearLayout commentsLayout = root.findViewById(missingId);
            if (commentsLayout == null) break bindViews;
            missingId = R.id.comments_tv;
            TextView commentsTv = root.findViewById(missingId);
            if (commentsTv == null) break bindViews;
            missingId = R.id.comments_tv2;
            TextView commentsTv2 = root.findViewById(missingId);
            if (commentsTv2 == null) break bindViews;
            missingId = R.id.currency_symbol;
            ImageView currencySymbol = root.findViewById(missingId);
            if (currencySymbol == null) break bindViews;
            missingId = R.id.date_ic;
            IconicsImageView dateIc = root.findViewById(missingId);
            if (dateIc == null) break bindViews;
            missingId = R.id.date_layout;
            LinearLayout dateLayout = root.findViewById(missingId);
            if (dateLayout == null) break bindViews;
            missingId = R.id.date_tv;
            TextView dateTv = root.findViewById(missingId);
            if (dateTv == null) break bindViews;
            missingId = R.id.discount;
            TextView discount = root.findViewById(missingId);
            if (discount == null) break bindViews;
            missingId = R.id.find_in_page_box_background;
            LinearLayout findInPageBoxBackground = root.findViewById(missingId);
            if (findInPageBoxBackground == null) break bindViews;
            missingId = R.id.find_in_page_clear_text;
            IconicsImageView findInPageClearText = root.findViewById(missingId);
            if (findInPageClearText == null) break bindViews;
            missingId = R.id.find_in_page_close;
            IconicsImageView findInPageClose = root.findViewById(missingId);
            if (findInPageClose == null) break bindViews;
            missingId = R.id.find_in_page_divider;
            View findInPageDivider = root.findViewById(missingId);
            if (findInPageDivider == null) break bindViews;
            missingId = R.id.find_in_page_down;
            IconicsImageView findInPageDown = root.findViewById(missingId);
            if (findInPageDown == null) break bindViews;
            missingId = R.id.find_in_page_et;
            EditText findInPageEt = root.findViewById(missingId);
            if (findInPageEt == null) break bindViews;
            missingId = R.id.find_in_page_layout;
            LinearLayout findInPageLayout = root.findViewById(missingId);
            if (findInPageLayout == null) break bindViews;
            missingId = R.id.find_in_page_loading;
            AVLoadingIndicatorView findInPageLoading = root.findViewById(missingId);
            if (findInPageLoading == null) break bindViews;
            missingId = R.id.find_in_page_result;
            TextView findInPageResult = root.findViewById(missingId);
            if (findInPageResult == null) break bindViews;
            missingId = R.id.find_in_page_up;
            IconicsImageView findInPageUp = root.findViewById(missingId);
            if (findInPageUp == null) break bindViews;
            missingId = R.id.jump_to_next_layout;
            LinearLayout jumpToNextLayout = root.findViewById(missingId);
            if (jumpToNextLayout == null) break bindViews;
            missingId = R.id.last_update_ic;
            IconicsImageView lastUpdateIc = root.findViewById(missingId);
            if (lastUpdateIc == null) break bindViews;
            missingId = R.id.last_update_layout;
            LinearLayout lastUpdateLayout = root.findViewById(missingId);
            if (lastUpdateLayout == null) break bindViews;
            missingId = R.id.last_update_tv;
            TextView lastUpdateTv = root.findViewById(missingId);
            if (lastUpdateTv == null) break bindViews;
            missingId = R.id.last_update_tv_text;
            TextView lastUpdateTvText = root.findViewById(missingId);
            if (lastUpdateTvText == null) break bindViews;
            missingId = R.id.likes_ic;
            IconicsImageView likesIc = root.findViewById(missingId);
            if (likesIc == null) break bindViews;
            missingId = R.id.likes_layout;
            LinearLayout likesLayout = root.findViewById(missingId);
            if (likesLayout == null) break bindViews;
            missingId = R.id.likes_tv;
            TextView likesTv = root.findViewById(missingId);
            if (likesTv == null) break bindViews;
            missingId = R.id.likesviewsdates_layout;
            LinearLayout likesViewsDatesLayout = root.findViewById(missingId);
            if (likesViewsDatesLayout == null) break bindViews;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = root.findViewById(missingId);
            if (loading == null) break bindViews;
            missingId = R.id.loading_view;
            LinearLayout loadingView = root.findViewById(missingId);
            if (loadingView == null) break bindViews;
            missingId = R.id.next_ic;
            IconicsImageView nextIc = root.findViewById(missingId);
            if (nextIc == null) break bindViews;
            missingId = R.id.next_post_title;
            TextView nextPostTitle = root.findViewById(missingId);
            if (nextPostTitle == null) break bindViews;
            missingId = R.id.next_tv;
            TextView nextTv = root.findViewById(missingId);
            if (nextTv == null) break bindViews;
            missingId = R.id.nextl;
            CardView nextCard = root.findViewById(missingId);
            if (nextCard == null) break bindViews;
            missingId = R.id.password_layout_back_icon;
            IconicsImageView passwordLayoutBackIcon = root.findViewById(missingId);
            if (passwordLayoutBackIcon == null) break bindViews;
            missingId = R.id.password_layout_description;
            TextView passwordLayoutDescription = root.findViewById(missingId);
            if (passwordLayoutDescription == null) break bindViews;
            missingId = R.id.password_layout_lock_icon;
            IconicsImageView passwordLayoutLockIcon = root.findViewById(missingId);
            if (passwordLayoutLockIcon == null) break bindViews;
            missingId = R.id.password_layout_mini_root;
            LinearLayout passwordLayoutMiniRoot = root.findViewById(missingId);
            if (passwordLayoutMiniRoot == null) break bindViews;
            missingId = R.id.password_layout_password_et;
            EditText passwordLayoutPasswordEt = root.findViewById(missingId);
            if (passwordLayoutPasswordEt == null) break bindViews;
            missingId = R.id.password_layout_remember_checkbox;
            AppCompatCheckBox passwordLayoutRememberCheckbox = root.findViewById(missingId);
            if (passwordLayoutRememberCheckbox == null) break bindViews;
            missingId = R.id.password_layout_remember_text;
            TextView passwordLayoutRememberText = root.findViewById(missingId);
            if (passwordLayoutRememberText == null) break bindViews;
            missingId = R.id.password_layout_submit_card;
            CardView passwordLayoutSubmitCard = root.findViewById(missingId);
            if (passwordLayoutSubmitCard == null) break bindViews;
            missingId = R.id.password_layout_submit_text;
            TextView passwordLayoutSubmitText = root.findViewById(missingId);
            if (passwordLayoutSubmitText == null) break bindViews;
            missingId = R.id.password_layout_title;
            TextView passwordLayoutTitle = root.findViewById(missingId);
            if (passwordLayoutTitle == null) break bindViews;
            missingId = R.id.password_view;
            LinearLayout passwordView = root.findViewById(missingId);
            if (passwordView == null) break bindViews;
            missingId = R.id.please_watch_full_ad_button;
            TextView pleaseWatchFullAdButton = root.findViewById(missingId);
            if (pleaseWatchFullAdButton == null) break bindViews;
            missingId = R.id.please_watch_full_ad_text;
            TextView pleaseWatchFullAdText = root.findViewById(missingId);
            if (pleaseWatchFullAdText == null) break bindViews;
            missingId = R.id.please_watch_full_ad_view;
            LinearLayout pleaseWatchFullAdView = root.findViewById(missingId);
            if (pleaseWatchFullAdView == null) break bindViews;
            missingId = R.id.post_container;
            LinearLayout postContainer = root.findViewById(missingId);
            if (postContainer == null) break bindViews;
            missingId = R.id.post_container_scrollview;
            NestedScrollView postContainerScrollview = root.findViewById(missingId);
            if (postContainerScrollview == null) break bindViews;
            missingId = R.id.posts_background_image;
            ImageView postsBackgroundImage = root.findViewById(missingId);
            if (postsBackgroundImage == null) break bindViews;
            missingId = R.id.prev_ic;
            IconicsImageView prevIc = root.findViewById(missingId);
            if (prevIc == null) break bindViews;
            missingId = R.id.prev_post_title;
            TextView prevPostTitle = root.findViewById(missingId);
            if (prevPostTitle == null) break bindViews;
            missingId = R.id.prev_tv;
            TextView prevTv = root.findViewById(missingId);
            if (prevTv == null) break bindViews;
            missingId = R.id.preview_warning_card;
            CardView previewWarningCard = root.findViewById(missingId);
            if (previewWarningCard == null) break bindViews;
            missingId = R.id.preview_warning_return;
            TextView previewWarningReturn = root.findViewById(missingId);
            if (previewWarningReturn == null) break bindViews;
            missingId = R.id.preview_warning_text;
            TextView previewWarningText = root.findViewById(missingId);
            if (previewWarningText == null) break bindViews;
            missingId = R.id.prevl;
            CardView prevCard = root.findViewById(missingId);
            if (prevCard == null) break bindViews;
            missingId = R.id.price;
            TextView price = root.findViewById(missingId);
            if (price == null) break bindViews;
            missingId = R.id.price_layout_background;
            LinearLayout priceLayoutBackground = root.findViewById(missingId);
            if (priceLayoutBackground == null) break bindViews;
            missingId = R.id.price_old;
            TextView priceOld = root.findViewById(missingId);
            if (priceOld == null) break bindViews;
            // The inflated root is cast here, so a layout whose root is not a CoordinatorLayout
            // fails with ClassCastException instead of the missing-view message. rootLayout fills
            // both the first and a later argument of the binding constructor.
            rootLayout = (CoordinatorLayout) root;
            missingId = R.id.sticky_voice_caption;
            TextView stickyVoiceCaption = root.findViewById(missingId);
            if (stickyVoiceCaption == null) break bindViews;
            missingId = R.id.sticky_voice_close;
            IconicsImageView stickyVoiceClose = root.findViewById(missingId);
            if (stickyVoiceClose == null) break bindViews;
            missingId = R.id.sticky_voice_divider;
            View stickyVoiceDivider = root.findViewById(missingId);
            if (stickyVoiceDivider == null) break bindViews;
            missingId = R.id.sticky_voice_layout;
            LinearLayout stickyVoiceLayout = root.findViewById(missingId);
            if (stickyVoiceLayout == null) break bindViews;
            missingId = R.id.sticky_voice_loading;
            AVLoadingIndicatorView stickyVoiceLoading = root.findViewById(missingId);
            if (stickyVoiceLoading == null) break bindViews;
            missingId = R.id.sticky_voice_playpause;
            IconicsImageView stickyVoicePlaypause = root.findViewById(missingId);
            if (stickyVoicePlaypause == null) break bindViews;
            missingId = R.id.sticky_voice_skip_next;
            IconicsImageView stickyVoiceSkipNext = root.findViewById(missingId);
            if (stickyVoiceSkipNext == null) break bindViews;
            missingId = R.id.sticky_voice_skip_previous;
            IconicsImageView stickyVoiceSkipPrevious = root.findViewById(missingId);
            if (stickyVoiceSkipPrevious == null) break bindViews;
            missingId = R.id.sticky_voice_totaltime;
            TextView stickyVoiceTotaltime = root.findViewById(missingId);
            if (stickyVoiceTotaltime == null) break bindViews;
            missingId = R.id.subscribe_layout_back_icon;
            IconicsImageView subscribeLayoutBackIcon = root.findViewById(missingId);
            if (subscribeLayoutBackIcon == null) break bindViews;
            missingId = R.id.subscribe_layout_buy_layout;
            LinearLayout subscribeLayoutBuyLayout = root.findViewById(missingId);
            if (subscribeLayoutBuyLayout == null) break bindViews;
            missingId = R.id.subscribe_layout_buy_text;
            TextView subscribeLayoutBuyText = root.findViewById(missingId);
            if (subscribeLayoutBuyText == null) break bindViews;
            missingId = R.id.subscribe_layout_description;
            TextView subscribeLayoutDescription = root.findViewById(missingId);
            if (subscribeLayoutDescription == null) break bindViews;
            missingId = R.id.subscribe_layout_description2;
            TextView subscribeLayoutDescription2 = root.findViewById(missingId);
            if (subscribeLayoutDescription2 == null) break bindViews;
            missingId = R.id.subscribe_layout_if_already_purchased_login;
            TextView subscribeLayoutIfAlreadyPurchasedLogin = root.findViewById(missingId);
            if (subscribeLayoutIfAlreadyPurchasedLogin == null) break bindViews;
            missingId = R.id.subscribe_layout_login;
            TextView subscribeLayoutLogin = root.findViewById(missingId);
            if (subscribeLayoutLogin == null) break bindViews;
            missingId = R.id.subscribe_layout_preview;
            TextView subscribeLayoutPreview = root.findViewById(missingId);
            if (subscribeLayoutPreview == null) break bindViews;
            missingId = R.id.subscribe_layout_subs_root;
            LinearLayout subscribeLayoutSubsRoot = root.findViewById(missingId);
            if (subscribeLayoutSubsRoot == null) break bindViews;
            missingId = R.id.subscribe_layout_subscribe_expired;
            TextView subscribeLayoutSubscribeExpired = root.findViewById(missingId);
            if (subscribeLayoutSubscribeExpired == null) break bindViews;
            missingId = R.id.subscribe_layout_title;
            TextView subscribeLayoutTitle = root.findViewById(missingId);
            if (subscribeLayoutTitle == null) break bindViews;
            missingId = R.id.subscribe_layout_watch_ad;
            TextView subscribeLayoutWatchAd = root.findViewById(missingId);
            if (subscribeLayoutWatchAd == null) break bindViews;
            missingId = R.id.subscribe_view;
            LinearLayout subscribeView = root.findViewById(missingId);
            if (subscribeView == null) break bindViews;
            missingId = R.id.under_construct_back_icon;
            IconicsImageView underConstructBackIcon = root.findViewById(missingId);
            if (underConstructBackIcon == null) break bindViews;
            missingId = R.id.under_construct_description;
            TextView underConstructDescription = root.findViewById(missingId);
            if (underConstructDescription == null) break bindViews;
            missingId = R.id.under_construct_icon;
            IconicsImageView underConstructIcon = root.findViewById(missingId);
            if (underConstructIcon == null) break bindViews;
            missingId = R.id.under_construct_title;
            TextView underConstructTitle = root.findViewById(missingId);
            if (underConstructTitle == null) break bindViews;
            missingId = R.id.under_construct_view;
            LinearLayout underConstructView = root.findViewById(missingId);
            if (underConstructView == null) break bindViews;
            missingId = R.id.views_ic;
            IconicsImageView viewsIc = root.findViewById(missingId);
            if (viewsIc == null) break bindViews;
            missingId = R.id.views_layout;
            LinearLayout viewsLayout = root.findViewById(missingId);
            if (viewsLayout == null) break bindViews;
            missingId = R.id.views_tv;
            TextView viewsTv = root.findViewById(missingId);
            if (viewsTv == null) break bindViews;

            inflatedBinding = new ActivityPostBinding(rootLayout, actionbar, actionbarIcon, actionbarTitle,
                    adContainer, backIcon, bottombarShadow, buyBtnCard, buyBtnIcon,
                    buyBtnLoading, buyBtnText, cardInfoAppbar, collapsingToolbar, commentsIc,
                    commentsLayout, commentsTv, commentsTv2, currencySymbol, dateIc,
                    dateLayout, dateTv, discount, findInPageBoxBackground,
                    findInPageClearText, findInPageClose, findInPageDivider, findInPageDown, findInPageEt,
                    findInPageLayout, findInPageLoading, findInPageResult, findInPageUp,
                    jumpToNextLayout, lastUpdateIc, lastUpdateLayout, lastUpdateTv,
                    lastUpdateTvText, likesIc, likesLayout, likesTv,
                    likesViewsDatesLayout, loading, loadingView, nextIc,
                    nextPostTitle, nextTv, nextCard, passwordLayoutBackIcon, passwordLayoutDescription,
                    passwordLayoutLockIcon, passwordLayoutMiniRoot, passwordLayoutPasswordEt,
                    passwordLayoutRememberCheckbox, passwordLayoutRememberText,
                    passwordLayoutSubmitCard, passwordLayoutSubmitText, passwordLayoutTitle, passwordView,
                    pleaseWatchFullAdButton, pleaseWatchFullAdText, pleaseWatchFullAdView, postContainer,
                    postContainerScrollview, postsBackgroundImage, prevIc, prevPostTitle, prevTv,
                    previewWarningCard, previewWarningReturn, previewWarningText, prevCard, price,
                    priceLayoutBackground, priceOld, rootLayout, stickyVoiceCaption,
                    stickyVoiceClose, stickyVoiceDivider, stickyVoiceLayout, stickyVoiceLoading,
                    stickyVoicePlaypause, stickyVoiceSkipNext, stickyVoiceSkipPrevious, stickyVoiceTotaltime,
                    subscribeLayoutBackIcon, subscribeLayoutBuyLayout, subscribeLayoutBuyText,
                    subscribeLayoutDescription, subscribeLayoutDescription2,
                    subscribeLayoutIfAlreadyPurchasedLogin, subscribeLayoutLogin, subscribeLayoutPreview,
                    subscribeLayoutSubsRoot, subscribeLayoutSubscribeExpired, subscribeLayoutTitle,
                    subscribeLayoutWatchAd, subscribeView, underConstructBackIcon, underConstructDescription,
                    underConstructIcon, underConstructTitle, underConstructView, viewsIc, viewsLayout, viewsTv);
        }
        // Reached only through a break, so missingId names the first view that could not be found.
        if (inflatedBinding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        // rootLayout is non-null whenever the binding was built, because the cast comes before the
        // constructor.
        setContentView(rootLayout);

        Intent intent = getIntent();
        postId = 0;
        if (intent.hasExtra("post_id")) {
            String sid = intent.getStringExtra("post_id");
            // Only a digits-only id string is parsed. Anything else, or a missing extra, leaves
            // postId at 0.
            if (AppUtils.isDigitsOnly(sid)) {
                int id = AppUtils.parseInt(sid);
                postId = id;
            }
        }

        postList = new ArrayList<>();
        // The "from_list" extra only acts as a switch. The data itself comes from "list_array",
        // and any failure to read or parse it turns the list mode off again.
        if (intent.hasExtra("from_list")) {
            try {
                isFromList = true;
                String array = intent.getStringExtra("list_array");
                postList.addAll(Post.listFromJson(array));
            } catch (Exception e) {
                e.getMessage();
                isFromList = false;
            }
        }

        if (intent.hasExtra("for_direct_data_show_only")) {
            isDirectDataOnly = true;
            if (intent.hasExtra("direct_data_show_data")) {
                try {
                    directDataContent = intent.getStringExtra("direct_data_show_data");
                } catch (Exception e) {

                }
            }
            if (intent.hasExtra("direct_data_show_title")) {
                try {
                    directDataTitle = intent.getStringExtra("direct_data_show_title");
                } catch (Exception e) {

                }
            }
        }

        if (intent.hasExtra("for_direct_form_present")) {
            isDirectForm = true;
            if (intent.hasExtra("form_id")) {
                try {
                    formId = intent.getStringExtra("form_id");
                } catch (Exception e) {

                }
            }
        }

        if (intent.hasExtra("for_direct_poll_present")) {
            isDirectPoll = true;
            if (intent.hasExtra("poll_id")) {
                try {
                    pollId = intent.getStringExtra("poll_id");
                } catch (Exception e) {

                }
            }
        }

        // A theme value of "0" clears the collapsing toolbar's scroll flags, so it stays in place
        // instead of collapsing while the post scrolls.
        if (theme.getCollapsingActionbar().equals("0")) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
            layoutParams.setScrollFlags(0);
        }

        binding.loading.setIndicator(theme.getLoadingIndicator());
        ScreenUtils.applyLoadingColor(theme, binding.loading);

        binding.loadingView.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPostLoadingBackgroundColor(), 4));

        binding.pleaseWatchFullAdView.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPostOverlayBackgroundColor(), 2));
        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.pleaseWatchFullAdText);
        ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.pleaseWatchFullAdText);
        binding.pleaseWatchFullAdText.setText(strings.getWatchFullAd());

        ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.pleaseWatchFullAdButton);
        ScreenUtils.applyTextOnPrimaryColor(theme, binding.pleaseWatchFullAdButton);
        binding.pleaseWatchFullAdButton.setText(strings.getWatchAdToSee());

        // One drawable is set as the background of both views. Views that share a drawable
        // instance share its state, so they look alike until checkSubscriptionAccess gives the
        // preview button its own drawable.
        GradientDrawable nextRight = new GradientDrawable();
        nextRight.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
        ScreenUtils.applyPrimaryColor(theme, nextRight);
        binding.subscribeLayoutPreview.setBackground(nextRight);
        binding.pleaseWatchFullAdButton.setBackground(nextRight);
        binding.pleaseWatchFullAdButton.setOnClickListener(new WatchFullAdClickListener(this));

        // The price bar stays hidden unless checkSinglePostPurchase finds a single-sale post.
        binding.priceLayoutBackground.setVisibility(View.GONE);

        binding.findInPageEt.clearFocus();

        // The sticky voice bar and the find bar use the same background color, taken from the dark
        // or light find-bar setting.
        if (isNightMode) {
            binding.stickyVoiceLayout.setBackgroundColor(AppUtils.parseColor(theme.getFindBarBackgroundColorDark()));
            binding.findInPageLayout.setBackgroundColor(AppUtils.parseColor(theme.getFindBarBackgroundColorDark()));
        } else {
            binding.stickyVoiceLayout.setBackgroundColor(AppUtils.parseColor(theme.getFindBarBackgroundColor()));
            binding.findInPageLayout.setBackgroundColor(AppUtils.parseColor(theme.getFindBarBackgroundColor()));
        }

        // With dark action-bar icons switched on, every icon and text on both bars is tinted from
        // a dark base through resolveTextColor, and the hint uses a faded version of that base.
        // Otherwise they are plain white with a translucent white hint.
        if (theme.getDarkActionbarIcons().equals("1")) {
            binding.stickyVoicePlaypause.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.stickyVoiceLoading.setIndicatorColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
            binding.stickyVoiceClose.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.stickyVoiceCaption.setTextColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
            binding.stickyVoiceTotaltime.setTextColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
            binding.findInPageClose.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.findInPageDown.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.findInPageUp.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.findInPageClearText.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);

            binding.findInPageLoading.setIndicatorColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
            binding.findInPageResult.setTextColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));

            binding.findInPageEt.setTextColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
            binding.findInPageEt.setHintTextColor(AppUtils.resolveTextColor(context, isNightMode, "#20202040", 1));
        } else {
            binding.stickyVoicePlaypause.setColorFilter(Color.WHITE);
            binding.stickyVoiceClose.setColorFilter(Color.WHITE);
            binding.stickyVoiceCaption.setTextColor(Color.WHITE);
            binding.stickyVoiceTotaltime.setTextColor(Color.WHITE);
            binding.stickyVoiceLoading.setIndicatorColor(Color.WHITE);
            binding.findInPageClose.setColorFilter(Color.WHITE);
            binding.findInPageDown.setColorFilter(Color.WHITE);
            binding.findInPageUp.setColorFilter(Color.WHITE);
            binding.findInPageClearText.setColorFilter(Color.WHITE);

            binding.findInPageLoading.setIndicatorColor(Color.WHITE);
            binding.findInPageResult.setTextColor(Color.WHITE);

            binding.findInPageEt.setTextColor(Color.WHITE);
            binding.findInPageEt.setHintTextColor(AppUtils.parseColor("#ffffff90"));
        }
        binding.stickyVoiceLoading.setIndicator(theme.getLoadingIndicator());
        binding.findInPageLoading.setIndicator(theme.getLoadingIndicator());

        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.stickyVoiceCaption);
        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.stickyVoiceTotaltime);
        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.findInPageResult);

        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.findInPageEt);
        binding.findInPageEt.setHint(strings.getFindInPageHint());

        GradientDrawable other = new GradientDrawable();
        other.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
        other.setColor(AppUtils.parseColor(theme.getFindBoxBackgroundColor()));
        binding.findInPageBoxBackground.setBackground(other);

        // The next and previous arrows start dimmed and are disabled further below. They stay that
        // way until the find listeners report matches.
        binding.findInPageDown.setAlpha(0.5f);
        binding.findInPageUp.setAlpha(0.5f);

        // Applies the sticky bar colors again and also tints the skip-next and skip-previous
        // buttons, which the block above leaves untouched.
        if (isNightMode) {
            binding.stickyVoiceLayout.setBackgroundColor(AppUtils.parseColor(theme.getFindBarBackgroundColorDark()));
        } else {
            binding.stickyVoiceLayout.setBackgroundColor(AppUtils.parseColor(theme.getFindBarBackgroundColor()));
        }

        if (theme.getDarkActionbarIcons().equals("1")) {
            binding.stickyVoicePlaypause.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.stickyVoiceSkipNext.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.stickyVoiceSkipPrevious.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.stickyVoiceClose.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.stickyVoiceCaption.setTextColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
            binding.stickyVoiceTotaltime.setTextColor(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5));
        } else {
            binding.stickyVoicePlaypause.setColorFilter(Color.WHITE);
            binding.stickyVoiceClose.setColorFilter(Color.WHITE);
            binding.stickyVoiceSkipNext.setColorFilter(Color.WHITE);
            binding.stickyVoiceSkipPrevious.setColorFilter(Color.WHITE);
            binding.stickyVoiceCaption.setTextColor(Color.WHITE);
            binding.stickyVoiceTotaltime.setTextColor(Color.WHITE);
        }
        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.stickyVoiceCaption);
        ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.stickyVoiceTotaltime);
        // The sticky voice bar starts hidden. Its close, bar, play/pause and skip listeners are
        // attached now, so they are ready whenever the bar is shown.
        binding.stickyVoiceLayout.setVisibility(View.GONE);

        binding.stickyVoiceClose.setOnClickListener(new StickyVoiceCloseClickListener(this));

        binding.stickyVoiceLayout.setOnClickListener(new StickyVoiceBarClickListener(this));

        binding.stickyVoicePlaypause.setOnClickListener(new StickyVoicePlayPauseClickListener(this));

        binding.stickyVoiceSkipNext.setOnClickListener(new StickyVoiceNextClickListener(this));

        binding.stickyVoiceSkipPrevious.setOnClickListener(new StickyVoicePreviousClickListener(this));

        // Hidden by default. In the cached-post branch it is shown only when the post has
        // find-in-page set to 1.
        binding.findInPageLayout.setVisibility(View.GONE);

        binding.findInPageClose.setOnClickListener(new FindInPageCloseClickListener(this));

        // The text watcher does the searching. The clear, next and previous buttons all act on the
        // shared currentMatch, matchCount and searchQuery fields through the activity reference.
        binding.findInPageEt.addTextChangedListener(new FindInPageTextWatcher(this));
        binding.findInPageLoading.setVisibility(View.GONE);
        binding.findInPageResult.setText("");
        binding.findInPageUp.setEnabled(false);
        binding.findInPageDown.setEnabled(false);
        binding.findInPageUp.setAlpha(0.5f);
        binding.findInPageDown.setAlpha(0.5f);

        binding.findInPageUp.setOnClickListener(new FindInPagePreviousClickListener(this));
        binding.findInPageDown.setOnClickListener(new FindInPageNextClickListener(this));
        binding.findInPageClearText.setOnClickListener(new FindInPageClearClickListener(this));

        if (theme.getDarkActionbarIcons().equals("1")) {
            binding.actionbarIcon.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
        } else {
            binding.actionbarIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }

        AppUtils.styleActionBar(context, theme, typefaceHelper, isNightMode, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new PostBackClickListener(this));

        // Likes, comments and the password overlay start hidden. setupPostStats, setupComments and
        // checkPostAccess show them only when the post and theme call for it.
        binding.likesLayout.setVisibility(View.GONE);
        binding.commentsLayout.setVisibility(View.GONE);
        binding.passwordView.setVisibility(View.GONE);

        // All loading waits for the DAO to complete. The parser is built first because the
        // direct-data branch and the gate methods need it. The direct branches each hide the
        // post-only chrome (share icon, stats, comments, price, navigation, loading overlay)
        // before showing their content.
        onlineDao = new OnlineDAO(strings, theme, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDao);
                if (isDirectDataOnly) {
                    binding.actionbarIcon.setVisibility(View.GONE);
                    binding.commentsLayout.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.priceLayoutBackground.setVisibility(View.GONE);
                    binding.jumpToNextLayout.setVisibility(View.GONE);
                    binding.likesLayout.setVisibility(View.GONE);
                    binding.viewsLayout.setVisibility(View.GONE);
                    binding.dateLayout.setVisibility(View.GONE);
                    binding.lastUpdateLayout.setVisibility(View.GONE);

                    binding.actionbarTitle.setText(directDataTitle);
                    // The raw data is parsed asynchronously, and DirectDataResultCallback receives
                    // the result.
                    stringParser.parse(directDataContent, new DirectDataResultCallback(PostActivity.this));
                } else if (isDirectForm) {
                    String idOfForm = formId;

                    binding.actionbarIcon.setVisibility(View.GONE);
                    binding.commentsLayout.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.priceLayoutBackground.setVisibility(View.GONE);
                    binding.jumpToNextLayout.setVisibility(View.GONE);
                    binding.likesLayout.setVisibility(View.GONE);
                    binding.viewsLayout.setVisibility(View.GONE);
                    binding.dateLayout.setVisibility(View.GONE);
                    binding.lastUpdateLayout.setVisibility(View.GONE);

                    binding.actionbarTitle.setText(strings.getFormTitle());
                    // Builds a one-row array for showPostRows. For example, a formId of 7 gives
                    // [{"formloader":{"id":"7"}}]. The id is inserted as is, so if it contains a
                    // quote the JSON becomes invalid and showPostRows shows its unknown-row
                    // message with the raw text.
                    String forDirectFormPost = "[{\"formloader\":{\"id\":\"" + idOfForm + "\"}}]";
                    showPostRows(forDirectFormPost);

                } else if (isDirectPoll) {
                    String idOfPoll = pollId;

                    binding.actionbarIcon.setVisibility(View.GONE);
                    binding.commentsLayout.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.priceLayoutBackground.setVisibility(View.GONE);
                    binding.jumpToNextLayout.setVisibility(View.GONE);
                    binding.likesLayout.setVisibility(View.GONE);
                    binding.viewsLayout.setVisibility(View.GONE);
                    binding.dateLayout.setVisibility(View.GONE);
                    binding.lastUpdateLayout.setVisibility(View.GONE);

                    binding.actionbarTitle.setText(strings.getPollTitle());
                    // Builds the same kind of one-row array for a poll, using a pollloader row.
                    String forDirectPollPost = "[{\"pollloader\":{\"id\":\"" + idOfPoll + "\"}}]";
                    showPostRows(forDirectPollPost);
                } else {
                    // A normal post starts with the loading overlay in front and the collapsing
                    // toolbar hidden. loadHeaderImage and the gate methods are what take the
                    // overlay down again.
                    int postIdToLoad = postId;
                    binding.loadingView.setVisibility(View.VISIBLE);
                    binding.collapsingToolbar.setVisibility(View.GONE);
                    binding.loadingView.bringToFront();
                    // Stays null when nobody is signed in, so getPost is called without a user.
                    String userToken = null;
                    if (userManager.isSignedIn()) {
                        userToken = userManager.getUserId();
                    }

                    // When a network is available, PostLoadCallback handles the fetched post.
                    // Otherwise the cached copy goes through the same steps inline: overlay, share
                    // icon, find bar, header image, title, and then the gate chain.
                    if (AppUtils.isNetworkConnected(context)) {
                        String postIdString = String.valueOf(postIdToLoad);
                        onlineDao.getPost(postIdString, userToken, new PostLoadCallback(PostActivity.this, postIdToLoad));
                    } else {
                        Post post2 = userManager.getCachedPost(postIdToLoad);
                        if (post2 != null) {
                            post = post2;
                            // Only a post of type "intent" keeps the loading overlay up at this
                            // point.
                            if (!post.getType().trim().equals("intent")) {
                                binding.loadingView.setVisibility(View.GONE);
                            }

                            if (post.getHideActionbarIcon() == 1) {
                                binding.actionbarIcon.setVisibility(View.GONE);
                            } else {
                                binding.actionbarIcon.setVisibility(View.VISIBLE);
                            }

                            if (post.getFindInPage() == 1) {
                                binding.findInPageLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.findInPageLayout.setVisibility(View.GONE);
                            }

                            loadHeaderImage(post);

                            ArrayList<String> list = new ArrayList<>();
                            list.add(post.getTitle());
                            // The post title goes in a one-element list. The native position
                            // callable runs on the executor, and PostTitleCallback is given both
                            // the list and the callable's result.
                            taskExecutor.executor.execute(new CallableTask(taskExecutor, new PositionCallable(), new PostTitleCallback(PostActivity.this, list)));

                            // The action bar is hidden while the gates run. Later it is shown
                            // again by checkSinglePostPurchase or by the subscribe preview.
                            binding.actionbar.setVisibility(View.GONE);
                            checkPostAccess();
                        } else {
                            // No cached copy exists, so an error dialog is shown, and
                            // PostUnavailableDialogCallback handles its button.
                            new DialogHelper(userManager, appConfig, binding.root, activity).showDialog(false, strings.getErrorTitle(), strings.getPostNotCached(), strings.getBack(), "", "", new PostUnavailableDialogCallback(PostActivity.this));
                        }
                    }

                    // Attached in both the online and offline branches, even when no cached post
                    // was found.
                    binding.actionbarIcon.setOnClickListener(new SharePostClickListener(PostActivity.this));
                }
            }

            @Override
            public void onError(String error) {
                ScreenUtils.showLongToast("Error: ", error, context);
            }
        });
    }

    /**
     * An inner class rather than a static one, because it needs this activity's native method and
     * onlineDao. call() runs on the executor thread and returns the native result boxed as an
     * Integer.
     */
    public class PositionCallable implements Callable {
        @Override
        public Object call() throws Exception {
            return GetPositionById(onlineDao.apiClient.retrofit);
        }
    }

    /**
     * An image string shorter than two characters counts as no image. In that case the toolbar is
     * shown straight away, the background image view is hidden, and the root takes the post's own
     * color. Otherwise Glide loads the image with a 5000 ms timeout. Either outcome removes the
     * loading overlay and shows the toolbar, and a failure falls back to the theme's post
     * background color instead of the post's color.
     */
    public final void loadHeaderImage(Post post) {
        if (post.getImage().length() < 2) {
            binding.collapsingToolbar.setVisibility(View.VISIBLE);
            binding.postsBackgroundImage.setVisibility(View.GONE);
            binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, post.getColor(), 4));
        } else {
            RequestManager initPic = Glide.with(context);

            initPic.applyDefaultRequestOptions(AppUtils.createPlaceholderOptions(context, theme.getImagePlaceholderColor()));
            ((RequestBuilder) initPic.load(post.getImage()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {

                    binding.loadingView.setVisibility(View.GONE);
                    binding.collapsingToolbar.setVisibility(View.VISIBLE);
                    binding.postsBackgroundImage.setVisibility(View.GONE);
                    binding.root.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPostBackgroundColor(), 4));
                    // Returning false tells Glide this listener did not handle the event, so Glide
                    // still applies its usual error handling to the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.collapsingToolbar.setVisibility(View.VISIBLE);
                    return false;
                }
            }).timeout(5000)).into(binding.postsBackgroundImage);
        }
    }

    /**
     * Despite its name, the argument is true when the user has already bought the post. In that
     * case the buy card is dimmed to 0.4 alpha and a tap only shows the already-purchased
     * snackbar. When false, a tap opens GatewayActivity for this post and its prices.
     */
    public final void setupPriceLayout(final boolean purchaseIsClickable) {
        binding.priceLayoutBackground.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPriceLayoutBackgroundColor(), 5));

        GradientDrawable like = new GradientDrawable();
        like.setCornerRadius(AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius())));
        like.setColor(AppUtils.parseColor(theme.getDiscountBadgeColor()));
        binding.discount.setTextColor(AppUtils.parseColor(theme.getDiscountBadgeTextColor()));
        binding.discount.setBackground(like);

        // The strike-through bit is ORed into the existing paint flags so that other flags on the
        // old price are kept.
        binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.price.setTypeface(typefaceHelper.getMainTypeface(theme.getMainFont(), true));
        binding.priceOld.setTypeface(typefaceHelper.getMainTypeface(theme.getMainFont(), false));
        binding.discount.setTypeface(typefaceHelper.getMainTypeface(theme.getMainFont(), true));
        binding.priceOld.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getAmountTextColor(), 2));
        binding.price.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getDiscountAmountColor(), 5));
        binding.currencySymbol.setImageResource(AppUtils.getCurrencyIcon(theme.getCurrency()));
        binding.currencySymbol.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, theme.getDiscountAmountColor(), 5), PorterDuff.Mode.SRC_IN);

        // A positive discounted price becomes the main figure. The list price is then shown struck
        // through, with a percent badge computed from the two prices. A zero or negative
        // discounted price shows only the list price, and hides the old price and the badge.
        int price = post.getPriceOff();
        if (price > 0) {
            binding.price.setVisibility(View.VISIBLE);
            binding.priceOld.setVisibility(View.VISIBLE);

            binding.price.setText(AppUtils.formatAmount(theme, price));
            binding.priceOld.setText(AppUtils.formatAmount(theme, post.getPrice()));

            int percent = AppUtils.getDiscountPercent(post.getPrice(), post.getPriceOff());
            binding.discount.setText(AppUtils.localizeDigits(theme, String.valueOf(percent)) + "%");
            binding.discount.setVisibility(View.VISIBLE);
        } else {
            binding.price.setVisibility(View.VISIBLE);
            binding.priceOld.setVisibility(View.GONE);
            binding.discount.setVisibility(View.GONE);
            binding.price.setText(AppUtils.formatAmount(theme, post.getPrice()));
        }

        if (purchaseIsClickable) {
            binding.buyBtnCard.setAlpha(0.4f);
        }

        binding.buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(theme.getPrimaryButtonColor()));
        binding.buyBtnCard.setRadius(AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius())));
        binding.buyBtnIcon.setIcon(AppUtils.createIcon(theme.getBuyButtonIcon()));

        binding.buyBtnText.setTypeface(typefaceHelper.getMainTypeface(theme.getMainFont(), true));
        binding.buyBtnText.setText(strings.getBuy());
        binding.buyBtnText.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));
        binding.buyBtnIcon.setColorFilter(AppUtils.parseColor(theme.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);
        binding.buyBtnCard.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                if (purchaseIsClickable) {
                    AppUtils.showSnackbar(theme, activity, binding.root, strings.getAlreadyPurchased());
                } else {
                    // Prices and the id are passed as strings. The result comes back through
                    // onActivityResult under request code 2611.
                    Intent intentToBuyer = new Intent(context, GatewayActivity.class);
                    intentToBuyer.putExtra("purchase_type", "singlepost");
                    intentToBuyer.putExtra("type_id", String.valueOf(post.getId()));
                    intentToBuyer.putExtra("single_post_title", post.getTitle());
                    intentToBuyer.putExtra("single_post_price", String.valueOf(post.getPrice()));
                    intentToBuyer.putExtra("single_post_price_off", String.valueOf(post.getPriceOff()));
                    activity.startActivityForResult(intentToBuyer, 2611);
                }
            }
        });
    }

    /**
     * Connects one VoicePlayer view to its AudioRow model and to this activity. It sets every
     * field the player's listeners read, gives it a fresh MediaPlayer marked as not prepared,
     * styles its row and attaches its listeners. Callers pass soundIndex equal to the current size
     * of voicePlayers, so the index matches the player's position after the add at the end.
     */
    public final void setupVoicePlayer(VoicePlayer player, AudioRow jsonRowModel, int currentSound) {

        // Called when the player starts or stops. The sticky bar's play button is hidden and
        // disabled, and the spinner is shown, so the button cannot be pressed again during the
        // switch.
        player.setPlayPauseCallBack(new VoicePlayer.PlayPauseCallBack() {
            @Override
            public void onPlayPause() {
                binding.stickyVoicePlaypause.setVisibility(View.GONE);
                binding.stickyVoicePlaypause.setEnabled(false);
                binding.stickyVoiceLoading.setVisibility(View.VISIBLE);
            }
        });
        player.model = jsonRowModel;
        player.theme = theme;
        player.strings = strings;
        player.typefaceHelper = typefaceHelper;
        player.isNightMode = isNightMode;
        player.activity = activity;
        player.postActivity = this;
        player.postId = postId;
        player.soundIndex = currentSound;
        player.prefs = new AppPreferences(player.context);
        player.prepared = false;
        player.mediaPlayer = new MediaPlayer();
        player.binding.voicePosition.setTypeface(player.typefaceHelper.getSecondTypeface(player.theme.getSecondFont(), false));
        player.binding.voiceTotaltime.setTypeface(player.typefaceHelper.getSecondTypeface(player.theme.getSecondFont(), false));
        player.binding.voiceCaption.setTypeface(player.typefaceHelper.getSecondTypeface(player.theme.getSecondFont(), false));
        player.binding.voiceTotaltime.setTextColor(AppUtils.resolveTextColor(player.activity, player.isNightMode, player.model.getTextColor(), 5));
        player.binding.voicePosition.setTextColor(AppUtils.resolveTextColor(player.activity, player.isNightMode, player.model.getTextColor(), 5));
        player.binding.voiceCaption.setTextColor(AppUtils.resolveTextColor(player.activity, player.isNightMode, player.model.getTextColor(), 5));
        player.binding.voiceLoading.setIndicatorColor(AppUtils.parseColor(player.model.getAccentColor()));
        player.binding.voiceLoading.setIndicator(player.theme.getLoadingIndicator());
        player.binding.voicePlaypause.setVisibility(View.VISIBLE);
        player.binding.voiceLoading.setVisibility(View.INVISIBLE);
        player.binding.voiceCard.setRadius(AppUtils.dpToPx(player.model.getRadius()));
        String cardColor = player.model.getCardColor();
        // An empty card color falls back to the fixed default before the background is resolved
        // for the current theme mode.
        String backgroundColor = cardColor.equals("") ? "#DFE5E8" : cardColor;
        player.binding.voiceCard.setCardBackgroundColor(AppUtils.resolveBackgroundColor(player.theme, player.activity, player.isNightMode, backgroundColor, 2));
        player.binding.voiceHighlight.setBackgroundColor(AppUtils.parseColor(player.theme.getVoicePlayerBackgroundColor()));
        GradientDrawable playButton = new GradientDrawable();
        // An oval shape turns the accent-colored play button background into a circle.
        playButton.setShape(GradientDrawable.OVAL);
        playButton.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        playButton.setColor(AppUtils.parseColor(player.model.getAccentColor()));
        player.binding.voicePlaypause.setBackground(playButton);
        player.binding.voicePlaypause.setColorFilter(AppUtils.parseColor(player.theme.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);
        player.binding.voiceSeekbar.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(player.model.getAccentColor())));
        player.binding.voiceSeekbar.getThumb().setColorFilter(AppUtils.parseColor(player.model.getAccentColor()), PorterDuff.Mode.SRC_ATOP);
        if (player.model.getCaption().trim().equals("")) {
            player.binding.voiceCaption.setVisibility(View.GONE);
        } else {
            player.binding.voiceCaption.setVisibility(View.VISIBLE);
            player.binding.voiceCaption.setText(player.model.getCaption());
        }
        // A MediaPlayer that was just created is idle and not playing, so at setup this always
        // picks the play icon.
        if (player.mediaPlayer.isPlaying()) {
            player.binding.voicePlaypause.setIcon(AppUtils.createIcon("pause"));
        } else {
            player.binding.voicePlaypause.setIcon(AppUtils.createIcon("play"));
        }
        // The seek bar starts disabled, so it cannot be dragged before the track is prepared.
        player.binding.voiceSeekbar.setEnabled(false);
        player.binding.voicePlaypause.setOnClickListener(new VoicePlayPauseClickListener(player));
        player.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(player));
        player.mediaPlayer.setOnErrorListener(new VoiceErrorListener(player));
        player.mediaPlayer.setOnInfoListener(new VoiceBufferingListener(player));
        player.binding.voiceSeekbar.setOnSeekBarChangeListener(new VoiceSeekBarListener(player));
        voicePlayers.add(player);
    }

    /**
     * A post whose hide-stats value is 1 hides all four stat blocks. Otherwise each block depends
     * on its own theme switch, and last update also needs a date string longer than two
     * characters.
     */
    public final void setupPostStats() {
        if (post.getHideStats() == 1) {
            binding.likesLayout.setVisibility(View.GONE);
            binding.viewsLayout.setVisibility(View.GONE);
            binding.dateLayout.setVisibility(View.GONE);
            binding.lastUpdateLayout.setVisibility(View.GONE);
        } else {
            if (theme.getShowPostLikes().equals("1")) {
                binding.likesLayout.setVisibility(View.VISIBLE);

                binding.viewsIc.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                ScreenUtils.showLikeCount(post, theme, binding.likesTv);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.likesTv);
                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.likesTv);


                // The starting icon and isLiked come from the local liked_posts record, not from
                // the server.
                if (userManager.isPostLiked(postId)) {
                    isLiked = true;
                    binding.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.Icon.mdi_heart));
                    binding.likesIc.setColorFilter(AppUtils.parseColor(theme.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    isLiked = false;
                    binding.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.Icon.mdi_heart_outline));
                    binding.likesIc.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                }

                // Each tap checks the database again to decide which way to toggle. The shown
                // count never moves more than one away from the loaded count. If 10 likes were
                // loaded on an unliked post, liking shows 11 and unliking shows the loaded value
                // again. If the post was opened already liked, unliking shows 9 and liking again
                // shows the loaded value.
                binding.likesLayout.setOnClickListener(new SimpleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        if (userManager.isPostLiked(postId)) {
                            binding.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.Icon.mdi_heart_outline));
                            binding.likesIc.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                            AppDatabase database = userManager.database;
                            // Local writes are skipped when the database is closed, but the server
                            // request below is still sent. The delete condition is built from the
                            // int postId.
                            if (database.db.isOpen()) {
                                database.db.delete("liked_posts", "post_id=" + postId, null);
                            }
                            if (isLiked) {
                                binding.likesTv.setText(AppUtils.formatAmount(theme, post.getLikes() - 1));
                            } else {
                                ScreenUtils.showLikeCount(post, theme, binding.likesTv);
                            }
                            // The request carries the package-name parameter and the post id. Its
                            // result goes to UnlikeResponseCallback, and the matching like request
                            // below uses LikeResponseCallback.
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(postId));
                            ApiRequest request = new ApiRequest(onlineDao.appKey, "Post", "remove_like_a_post", params);
                            onlineDao.apiService.send(request).enqueue(new UnlikeResponseCallback(onlineDao));
                        } else {
                            binding.likesIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.Icon.mdi_heart));
                            binding.likesIc.setColorFilter(AppUtils.parseColor(theme.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            AppDatabase database = userManager.database;
                            if (database.db.isOpen()) {
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(postId));
                                database.db.insert("liked_posts", null, values);
                            }
                            if (isLiked) {
                                ScreenUtils.showLikeCount(post, theme, binding.likesTv);
                            } else {
                                binding.likesTv.setText(AppUtils.formatAmount(theme, post.getLikes() + 1));
                            }
                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.app");
                            params.put("id", String.valueOf(postId));
                            ApiRequest request = new ApiRequest(onlineDao.appKey, "Post", "like_a_post", params);
                            onlineDao.apiService.send(request).enqueue(new LikeResponseCallback(onlineDao));
                        }
                    }
                });
            } else {
                binding.likesLayout.setVisibility(View.GONE);
            }

            if (theme.getShowPostViews().equals("1")) {
                binding.viewsLayout.setVisibility(View.VISIBLE);

                binding.viewsIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.Icon.mdi_eye));
                binding.viewsIc.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                binding.viewsTv.setText(AppUtils.formatAmount(theme, post.getViews()));
                ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.viewsTv);
                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.viewsTv);
            } else {
                binding.viewsLayout.setVisibility(View.GONE);
            }

            if (theme.getShowPostDate().equals("1")) {
                binding.dateLayout.setVisibility(View.VISIBLE);

                binding.dateTv.setText(AppUtils.formatDate(theme, post.getDate()));
                binding.dateIc.setIcon(new IconicsDrawable(activity, MaterialDesignIcon.Icon.mdi_calendar));
                binding.dateIc.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.dateTv);
                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.dateTv);
            } else {
                binding.dateLayout.setVisibility(View.GONE);
            }

            if (theme.getShowPostLastUpdate().equals("1")) {
                String dateOfLastUpdate = post.getLastUpdate();

                // A last-update string of two characters or fewer, such as an empty one, counts as
                // missing, and the block is hidden even when the theme switch is on.
                if (dateOfLastUpdate.length() > 2) {
                    binding.lastUpdateLayout.setVisibility(View.VISIBLE);
                    binding.lastUpdateTv.setText(AppUtils.formatDate(theme, post.getLastUpdate()));
                    binding.lastUpdateTvText.setText(strings.getLastUpdateLabel());
                    binding.lastUpdateIc.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, "#0000005F", 3), PorterDuff.Mode.SRC_IN);

                    ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.lastUpdateTv);
                    ScreenUtils.applyTextColor(theme, context, isNightMode, 4, binding.lastUpdateTvText);
                    ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.lastUpdateTv);
                    ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.lastUpdateTvText);
                    ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.lastUpdateTvText);
                } else {
                    binding.lastUpdateLayout.setVisibility(View.GONE);
                }
            } else {
                binding.lastUpdateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First gate. An under-construction post lets through only a signed-in user whose config user
     * is an admin, and that user sees a snackbar. Everyone else gets the under-construction
     * overlay and the chain stops there. Next, a non-blank password shows the password overlay and
     * the chain waits for its submit listener. Without a password, a login-required post stops on
     * a sign-in prompt for signed-out users, and every other case goes on to
     * checkSubscriptionAccess.
     */
    public final void checkPostAccess() {
        // Show the under-construction screen unless the logged-in user is allowed to see the post
        boolean allowExecutePaymentProcess = true;

        if (post.getUnderConstruction() != 0) {
            // The config user is checked for null before its admin flag is read. A signed-in
            // session without a user object is treated as a non-admin.
            if (userManager.isSignedIn() && userManager.getAppConfig().getUser() != null && userManager.getAppConfig().getUser().getIsAdmin() == 1) {
                AppUtils.showSnackbar(theme, activity, binding.root, strings.getUnderConstruction() + "\n" + strings.getUnderConstructionAdminNote());
            } else {
                allowExecutePaymentProcess = false;
            }
        }

        if (!allowExecutePaymentProcess) {
            binding.loadingView.setVisibility(View.GONE);
            binding.underConstructView.setVisibility(View.VISIBLE);
            binding.underConstructView.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPostOverlayBackgroundColor(), 2));
            binding.underConstructBackIcon.setIcon(AppUtils.createIcon(theme.getBackIcon()));
            binding.underConstructBackIcon.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5), PorterDuff.Mode.SRC_IN);

            ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.underConstructTitle);
            ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.underConstructTitle);

            ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.underConstructDescription);
            ScreenUtils.applyTextColor(theme, context, isNightMode, 4, binding.underConstructDescription);

            // The only way out of the under-construction overlay is its back icon, which closes
            // the activity.
            binding.underConstructBackIcon.setOnClickListener(new SimpleClickListener() {
                @Override
                public void onClicked(View v) {
                    finish();
                }
            });

            binding.underConstructTitle.setText(post.getTitle());

            binding.underConstructIcon.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 4), PorterDuff.Mode.SRC_IN);

            binding.underConstructIcon.setIcon(AppUtils.createIcon(theme.getUnderConstructionIcon()));
            binding.underConstructDescription.setText(strings.getUnderConstruction());
        } else {
            binding.underConstructView.setVisibility(View.GONE);
            // Check if post need password to show or not
            String postPassword = post.getPassword();
            if (postPassword.trim().length() > 0) {
                binding.loadingView.setVisibility(View.GONE);
                binding.passwordView.setVisibility(View.VISIBLE);
                binding.passwordView.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPostOverlayBackgroundColor(), 2));
                binding.passwordLayoutBackIcon.setIcon(AppUtils.createIcon(theme.getBackIcon()));
                binding.passwordLayoutBackIcon.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5), PorterDuff.Mode.SRC_IN);

                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.passwordLayoutTitle);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.passwordLayoutTitle);

                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.passwordLayoutDescription);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 4, binding.passwordLayoutDescription);

                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.passwordLayoutRememberText);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 4, binding.passwordLayoutRememberText);

                ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.passwordLayoutSubmitText);
                ScreenUtils.applyTextOnPrimaryColor(theme, binding.passwordLayoutSubmitText);

                binding.passwordLayoutBackIcon.setOnClickListener(new PasswordBackClickListener(PostActivity.this));

                binding.passwordLayoutSubmitCard.setRadius(ScreenUtils.getCornerRadiusPx(theme));
                binding.passwordLayoutSubmitCard.setCardBackgroundColor(AppUtils.parseColor(theme.getPrimaryColor()));

                GradientDrawable editorInput = new GradientDrawable();
                editorInput.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
                ScreenUtils.applyInputBorder(theme, theme, context, isNightMode, 4, editorInput);

                binding.passwordLayoutPasswordEt.setHint(strings.getPasswordHint());
                binding.passwordLayoutPasswordEt.setHintTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getSecondaryTextColor(), 2));
                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.passwordLayoutPasswordEt);
                binding.passwordLayoutPasswordEt.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 4));
                binding.passwordLayoutPasswordEt.setBackground(editorInput);

                // A remembered password is stored under "post_password" followed by the post id,
                // for example "post_password42", and fills the field when it is present. The
                // remember box starts checked.
                if (!prefs.getString(ScreenUtils.newStringBuilder("post_password").append(post.getId()).toString()).equals("")) {
                    binding.passwordLayoutPasswordEt.setText(prefs.getString(ScreenUtils.newStringBuilder("post_password").append(post.getId()).toString()));
                }

                binding.passwordLayoutSubmitCard.setOnClickListener(new PasswordSubmitClickListener(PostActivity.this));

                binding.passwordLayoutTitle.setText(post.getTitle());
                binding.passwordLayoutDescription.setText(strings.getPasswordDescription());
                binding.passwordLayoutSubmitText.setText(strings.getPasswordSubmit());
                binding.passwordLayoutRememberText.setText(strings.getPasswordRemember());

                binding.passwordLayoutRememberCheckbox.setButtonTintList(ColorStateList.valueOf(AppUtils.parseColor(theme.getPrimaryColor())));
                binding.passwordLayoutRememberCheckbox.setChecked(true);
            } else {
                binding.passwordView.setVisibility(View.GONE);
                if (post.getLoginRequired() == 1) {
                    if (!userManager.isSignedIn()) {
                        binding.loadingView.setVisibility(View.GONE);
                        new DialogHelper(userManager, appConfig, binding.root, activity).showSignInPrompt(strings.getSignInRequired(), true);
                    } else {
                        checkSubscriptionAccess();
                    }
                } else {
                    checkSubscriptionAccess();
                }
            }
        }
    }

    /**
     * The post's subscriptions value is a JSON array of plan ids in quotes. A purchase counts when
     * its type is "subscribe" and its id, wrapped in quotes, appears in that text. For
     * "[\"3\",\"12\"]", id 3 matches, while id 1 does not match "\"12\"" because the quotes mark
     * the ends of each id. A paid match skips the overlay and goes on to checkSinglePostPurchase.
     * An expired-only match shows the overlay with the expired notice.
     */
    public final void checkSubscriptionAccess() {
        // CHECK IF ONLY NEED SUBSCRIBE TO ACCESS POST OR NOT
        if (AppUtils.isNonEmptyList(post.getSubscriptions())) {
            boolean doneShowPostAsFree;
            boolean subscribeExpired = false;
            List<PurchasedItem> purchased;
            // The purchase list is parsed only when someone is signed in, because the &&
            // short-circuits before the assignment.
            if (userManager.isSignedIn() && (purchased = AppUtils.getPurchasedItems(appConfig.getPurchasedItems(), stringParser)).size() > 0) {
                boolean havePurchasedThis = false;
                for (int sub = 0; sub < purchased.size(); sub++) {
                    PurchasedItem pur = purchased.get(sub);
                    if (pur.getPurchaseType().trim().equals("subscribe") && post.getSubscriptions().trim().contains(ScreenUtils.newStringBuilder("\"").append(pur.getTypeId()).append("\"").toString())) {
                        if (pur.getStatus().trim().equals("expired"))
                            subscribeExpired = true;
                        else if (pur.getStatus().trim().equals("paid")) {
                            isPaid = true;
                            havePurchasedThis = true;
                        }
                    }
                }
                // A paid match takes precedence. If one plan is expired and another is paid, the
                // overlay is skipped, although subscribeExpired is still set.
                doneShowPostAsFree = !havePurchasedThis;
            } else {
                doneShowPostAsFree = true;
            }

            if (doneShowPostAsFree) {
                binding.loadingView.setVisibility(View.GONE);
                binding.subscribeView.setVisibility(View.VISIBLE);
                binding.subscribeView.setBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getPostOverlayBackgroundColor(), 2));
                binding.subscribeLayoutBackIcon.setIcon(AppUtils.createIcon(theme.getBackIcon()));
                binding.subscribeLayoutBackIcon.setColorFilter(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5), PorterDuff.Mode.SRC_IN);

                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.subscribeLayoutTitle);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.subscribeLayoutTitle);

                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.subscribeLayoutDescription);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 4, binding.subscribeLayoutDescription);

                ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.subscribeLayoutBuyText);
                ScreenUtils.applyTextOnPrimaryColor(theme, binding.subscribeLayoutBuyText);

                binding.subscribeLayoutBuyLayout.setBackgroundColor(AppUtils.parseColor(theme.getPrimaryButtonColor()));

                ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.subscribeLayoutDescription2);
                ScreenUtils.applyTextColor(theme, context, isNightMode, 4, binding.subscribeLayoutDescription2);

                ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.subscribeLayoutSubscribeExpired);
                binding.subscribeLayoutSubscribeExpired.setTextColor(AppUtils.parseColor(theme.getSubscribeExpiredTextColor()));

                GradientDrawable buy2 = new GradientDrawable();
                buy2.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
                buy2.setColor(AppUtils.parseColor(theme.getSubscribeBuyButtonColor()));

                binding.subscribeLayoutSubscribeExpired.setBackground(buy2);

                binding.subscribeLayoutBackIcon.setOnClickListener(new SimpleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        finish();
                    }
                });

                // Posts that allow a rewarded ad get a second way in: the watch-ad button calls
                // showRewardedAd, and the description switches to the subscribe-or-ad text.
                if (post.getRewardedAd() == 1) {
                    binding.subscribeLayoutDescription.setText(strings.getSubscribeOrAdDescription());
                    binding.subscribeLayoutWatchAd.setVisibility(View.VISIBLE);
                    binding.subscribeLayoutWatchAd.setText(strings.getWatchAdToSee());

                    ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.subscribeLayoutWatchAd);
                    binding.subscribeLayoutWatchAd.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));

                    GradientDrawable buy = new GradientDrawable();
                    buy.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
                    ScreenUtils.applyPrimaryColor(theme, buy);
                    binding.subscribeLayoutWatchAd.setBackground(buy);
                    binding.subscribeLayoutWatchAd.setOnClickListener(new SimpleClickListener() {
                        @Override
                        public void onClicked(View v) {
                            showRewardedAd(PostActivity.this);
                        }
                    });
                } else {
                    binding.subscribeLayoutWatchAd.setVisibility(View.GONE);
                    binding.subscribeLayoutDescription.setText(strings.getSubscribeDescription());
                }

                // Picks the plural or singular hint from the number of plan ids in the post's
                // array, so a single id gives the singular text.
                if (AppUtils.getJsonArraySize(post.getSubscriptions().trim()) > 1) {
                    binding.subscribeLayoutDescription2.setText(strings.getSubscribePlansNeeded());
                } else {
                    binding.subscribeLayoutDescription2.setText(strings.getSubscribePlanNeeded());
                }

                // Adds a card for each defined plan whose quoted id appears in the post's list.
                // Cards are added to subscribeLayoutSubsRoot without clearing it first. A count of
                // zero, whether from an empty plan list or from no matching ids, shows a snackbar.
                List<SubscribeItem> availableSubs = appConfig.getSubscriptionPlans();
                int addedCount = 0;
                if (availableSubs.size() < 1) {
                    AppUtils.showSnackbar(theme, activity, binding.root, "NO DEFINED SUBSCRIBE FOUND");
                } else {
                    for (int i = 0; i < availableSubs.size(); i++) {
                        if (post.getSubscriptions().trim().contains(ScreenUtils.newStringBuilder("\"").append(availableSubs.get(i).getId()).append("\"").toString())) {
                            addedCount++;
                            View rowView = inflater.inflate(R.layout.item_subscribe_for_post, null, false);
                            CardView card = rowView.findViewById(R.id.card);
                            IconicsImageView icon = rowView.findViewById(R.id.icon);
                            TextView title = rowView.findViewById(R.id.title);
                            // The same missing-view check as the main binding, so a layout without
                            // card, icon or title fails with the name of the missing resource.
                            if (card == null || icon == null || title == null) {
                                int missingId = card == null ? R.id.card : (icon == null ? R.id.icon : R.id.title);
                                String resourceName = rowView.getResources().getResourceName(missingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }

                            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(theme, context, isNightMode, theme.getSubscribeItemBackgroundColor(), 3));
                            card.setRadius(ScreenUtils.getCornerRadiusPx(theme));

                            icon.setIcon(AppUtils.createIcon(availableSubs.get(i).getIcon()));
                            icon.setColorFilter(AppUtils.parseColor(availableSubs.get(i).getIconColor()), PorterDuff.Mode.SRC_IN);

                            ScreenUtils.applyMainFont(theme, typefaceHelper, false, title);
                            title.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5));
                            title.setText(availableSubs.get(i).getTitle());

                            binding.subscribeLayoutSubsRoot.addView(rowView);
                        }
                    }
                }

                if (addedCount == 0) {
                    AppUtils.showSnackbar(theme, activity, binding.root, "Id of needed subscribe on this post can't be found on defined subscribes");
                }

                if (subscribeExpired) {
                    binding.subscribeLayoutSubscribeExpired.setVisibility(View.VISIBLE);
                    binding.subscribeLayoutSubscribeExpired.setText(strings.getSubscribeExpired());
                } else {
                    binding.subscribeLayoutSubscribeExpired.setVisibility(View.GONE);
                }

                if (userManager.isSignedIn()) {
                    binding.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.GONE);
                    binding.subscribeLayoutLogin.setVisibility(View.GONE);
                } else {
                    binding.subscribeLayoutIfAlreadyPurchasedLogin.setVisibility(View.VISIBLE);
                    binding.subscribeLayoutLogin.setVisibility(View.VISIBLE);

                    ScreenUtils.applyTextColor(theme, context, isNightMode, 5, binding.subscribeLayoutIfAlreadyPurchasedLogin);
                    binding.subscribeLayoutIfAlreadyPurchasedLogin.setText(strings.getAlreadyPurchasedSignIn());
                    ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.subscribeLayoutIfAlreadyPurchasedLogin);

                    ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.subscribeLayoutLogin);
                    ScreenUtils.applyTextOnPrimaryColor(theme, binding.subscribeLayoutLogin);
                    binding.subscribeLayoutLogin.setText(strings.getSignIn());

                    GradientDrawable login = new GradientDrawable();
                    login.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
                    ScreenUtils.applyPrimaryColor(theme, login);

                    binding.subscribeLayoutLogin.setBackground(login);

                    binding.subscribeLayoutLogin.setOnClickListener(new SimpleClickListener() {
                        @Override
                        public void onClicked(View v) {
                            new ActionHandler(appConfig, userManager, activity, binding.root).handleAction("105", "");
                        }
                    });
                }

                // When the post has content, the preview button hides the overlay, shows the
                // warning card and action bar, and renders that content. It sets isPasswordShown
                // so that back or the warning's return button can bring the overlay back.
                if (AppUtils.isNonEmptyList(post.getContent())) {
                    binding.subscribeLayoutPreview.setVisibility(View.VISIBLE);

                    GradientDrawable purpleButton = new GradientDrawable();
                    purpleButton.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
                    purpleButton.setColor(AppUtils.parseColor(theme.getPreviewButtonColor()));
                    binding.subscribeLayoutPreview.setBackground(purpleButton);

                    ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.subscribeLayoutPreview);
                    binding.subscribeLayoutPreview.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getPreviewButtonTextColor(), 5));
                    binding.subscribeLayoutPreview.setText(strings.getPreview());

                    binding.previewWarningCard.setCardBackgroundColor(AppUtils.parseColor(theme.getPreviewWarningColor()));
                    binding.previewWarningCard.setRadius(ScreenUtils.getCornerRadiusPx(theme));

                    ScreenUtils.applyMainFont(theme, typefaceHelper, true, binding.previewWarningReturn);
                    binding.previewWarningReturn.setText(strings.getLeave());
                    ScreenUtils.applyTextOnPrimaryColor(theme, binding.previewWarningReturn);

                    ScreenUtils.applyMainFont(theme, typefaceHelper, false, binding.previewWarningText);
                    binding.previewWarningText.setText(strings.getPreviewWarning());
                    ScreenUtils.applyTextOnPrimaryColor(theme, binding.previewWarningText);

                    binding.subscribeLayoutPreview.setOnClickListener(new SimpleClickListener() {
                        @Override
                        public void onClicked(View v) {
                            binding.subscribeView.setVisibility(View.GONE);
                            binding.previewWarningCard.setVisibility(View.VISIBLE);

                            binding.actionbar.setVisibility(View.VISIBLE);

                            showPostRows(post.getContent());
                            isPasswordShown = true;
                        }
                    });

                    binding.previewWarningReturn.setOnClickListener(new SimpleClickListener() {
                        @Override
                        public void onClicked(View v) {
                            binding.actionbar.setVisibility(View.GONE);
                            binding.subscribeView.setVisibility(View.VISIBLE);
                            binding.previewWarningCard.setVisibility(View.GONE);
                            isPasswordShown = false;
                        }
                    });
                } else {
                    binding.subscribeLayoutPreview.setVisibility(View.GONE);
                }

                binding.subscribeLayoutBuyText.setText(strings.getSubscribeBuy());

                binding.subscribeLayoutTitle.setText(post.getTitle());

                // Replaces any earlier listener on the password back icon with one that closes the
                // activity.
                binding.passwordLayoutBackIcon.setOnClickListener(new SimpleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        finish();
                    }
                });

                binding.subscribeLayoutBuyLayout.setOnClickListener(new SimpleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        // The post's full subscriptions text is passed to
                        // ActionHandler.handleAction as the argument of action "104".
                        new ActionHandler(appConfig, userManager, activity, binding.root).handleAction("104", post.getSubscriptions());
                    }
                });
            } else {
                binding.subscribeView.setVisibility(View.GONE);
                checkSinglePostPurchase();
            }
        } else {
            binding.subscribeView.setVisibility(View.GONE);
            checkSinglePostPurchase();
        }
    }

    /**
     * For a single-sale post, a signed-in user who owns a "singlepost" purchase with this post's
     * id and status "paid" is marked paid and continues to the quiz gate, with a dimmed buy card.
     * Anyone else sees the content, stats and comments straight away, with an active buy button.
     * The price bar is shown in both cases. A post that is not sold singly hides the price bar and
     * goes directly to the quiz gate.
     */
    public final void checkSinglePostPurchase() {
        if (post.getSingleSale() == 1) {
            boolean havePurchased = false;

            // Check whether the logged-in user already bought this single post
            if (userManager.isSignedIn()) {
                List<PurchasedItem> purchased = AppUtils.getPurchasedItems(appConfig.getPurchasedItems(), stringParser);
                if (purchased.size() > 0) {
                    for (int i = 0; i < purchased.size(); i++) {
                        PurchasedItem pur = purchased.get(i);
                        if (pur.getPurchaseType().trim().equals("singlepost") && post.getId() == pur.getTypeId()) {
                            if (pur.getStatus().trim().equals("paid"))
                                havePurchased = true;
                        }
                    }

                    if (havePurchased) {
                        isPaid = true;
                    }
                }
            }

            if (havePurchased) {
                checkDependedQuiz();
                setupPriceLayout(true);
            } else {
                binding.loadingView.setVisibility(View.GONE);
                binding.actionbar.setVisibility(View.VISIBLE);
                showPostRows(post.getContent());
                setupPostStats();
                setupComments();
                setupPriceLayout(false);
            }

            binding.priceLayoutBackground.setVisibility(View.VISIBLE);
        } else {
            binding.priceLayoutBackground.setVisibility(View.GONE);
            checkDependedQuiz();
        }
    }

    /**
     * Posts without a depended quiz go straight to the ad gate. Otherwise the server's state
     * string chooses the path: independent or wrong-id states pass, the local-answers state scores
     * the answers saved on the device, and the server-answer state scores the answers that came
     * with the post. A state string that matches none of these branches does nothing, and the
     * loading overlay stays as it is.
     */
    public final void checkDependedQuiz() {
        if (post.getDependedQuiz() == 0) {
            checkAdsAndShowPost();
        } else {
            String result = post.getDependedQuizState();
            if (result.equals("quiz_is_independent") || result.equals("wrong_depended_quiz_id")) {
                checkAdsAndShowPost();
            } else if (result.equals("server_does_not_save_answers")) {
                // GET USER ANSWER DATA FROM INSTANT SAVED ARRAY NOT FROM SERVER
                List<QuizAnswer> answerList = userManager.getQuizAnswers(post.getDependedQuizInfo().getQuizId());

                if (answerList != null) {
                    // Scores the locally saved answers against the answer key. The post passes
                    // only when the score is at least the quiz's minimum. With no saved answers at
                    // all, the quiz-required dialog is shown.
                    int userScore = AppUtils.scoreAnswers(3, stringParser, post.getDependedQuizInfo().getAnswerKey(), answerList);
                    if (userScore >= post.getDependedQuizInfo().getMinScore()) {
                        checkAdsAndShowPost();
                    } else {
                        showQuizRequiredDialog();
                    }
                } else {
                    showQuizRequiredDialog();
                }
            } else if (result.equals("server_have_answer_but_user_is_not_loggedin")) {
                // The server holds answers but nobody is signed in, so the loading overlay is
                // removed and a sign-in prompt is shown in place of the content.
                binding.loadingView.setVisibility(View.GONE);
                new DialogHelper(userManager, appConfig, binding.root, activity).showSignInPrompt(strings.getSignInRequired(), true);
            } else if (result.equals("server_have_answer_but_no_user_answer_found")) {
                showQuizRequiredDialog();
            } else if (result.equals("server_have_answer")) {
                // Scores with the per-answer value supplied by the quiz info, using the user's
                // answers that were returned with the post.
                int userScore = AppUtils.scoreAnswersJson(post.getDependedQuizInfo().getScorePerAnswer(), stringParser, post.getDependedQuizInfo().getAnswerKey(), post.getDependedQuizInfo().getUserAnswers());
                if (userScore >= post.getDependedQuizInfo().getMinScore()) {
                    checkAdsAndShowPost();
                } else {
                    showQuizRequiredDialog();
                }
            }
        }
    }

    /**
     * An interstitial is shown only when all of these hold: the post asks for one, the theme
     * enables it, the post has no subscriptions, the zone id is not blank, and the user has no
     * purchased items. Any one of them failing, for example the user owning any purchase at all,
     * skips the ad. Every ad outcome except opening leads to showPostOnUiThread, so a failed
     * request or a failed show still reveals the post.
     */
    public final void checkAdsAndShowPost() {
        boolean showPostContent = false;

        if (post.getInterstitialAd() == 0) {
            showPostContent = true;
        }

        if (!theme.getInterstitialAdEnabled().equals("1")) {
            showPostContent = true;
        }

        if (AppUtils.isNonEmptyList(post.getSubscriptions())) {
            showPostContent = true;
        }

        if (theme.getInterstitialZoneId().trim().length() < 1) {
            showPostContent = true;
        }

        if (!appConfig.getPurchasedItems().trim().equals(""))
            showPostContent = true;

        if (!showPostContent) {
            binding.loadingView.setVisibility(View.VISIBLE);
            TapsellPlus.requestInterstitial(activity, theme.getInterstitialZoneId(), new AdRequestCallback() {
                @Override
                public void response() {
                    TapsellPlus.showAd(activity, theme.getInterstitialZoneId(), new AdShowListener() {
                        @Override
                        public void onOpened() {
                            super.onOpened();
                        }

                        @Override
                        public void onClosed() {
                            super.onClosed();
                            showPostOnUiThread(PostActivity.this);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            showPostOnUiThread(PostActivity.this);
                        }

                        @Override
                        public void onRewarded() {
                            super.onRewarded();
                            showPostOnUiThread(PostActivity.this);
                        }
                    });
                }

                @Override
                public void error(String s) {
                    showPostOnUiThread(PostActivity.this);
                }
            });
        }

        // Only the path without an interstitial checks for a rewarded ad, using the same five
        // kinds of condition for the rewarded settings. When all of them hold, the content is held
        // back behind a dialog.
        if (showPostContent) {
            boolean userCanPass = false;

            if (post.getRewardedAd() == 0) {
                userCanPass = true;
            }

            if (!theme.getRewardedAdEnabled().equals("1")) {
                userCanPass = true;
            }

            if (AppUtils.isNonEmptyList(post.getSubscriptions())) {
                userCanPass = true;
            }

            if (theme.getRewardedZoneId().trim().length() < 1) {
                userCanPass = true;
            }

            if (!appConfig.getPurchasedItems().trim().equals(""))
                userCanPass = true;

            if (!userCanPass) {
                // onPositiveClick closes the activity, onNeutralClick starts the rewarded ad, and
                // the negative button only dismisses the dialog.
                new DialogHelper(userManager, appConfig, binding.root, activity).showDialog(false, "", strings.getAdRequired(), strings.getWatchAd(), strings.getCancel(),
                        "", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositiveClick() {
                                finish();
                            }

                            @Override
                            public void onNeutralClick() {
                                showRewardedAd(PostActivity.this);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
            } else {
                // runOnUiThread runs the task straight away when called from the UI thread, and
                // otherwise posts it there.
                activity.runOnUiThread(new ShowPostTask(PostActivity.this));
            }
        }
    }

    /**
     * Builds the dialog by hand from dialog_simple, using the DialogHelper's config, typefaces,
     * night mode and activity. The local theme and strings therefore come from the helper's config
     * and hide the fields of the same name. The message is the quiz-required text followed by the
     * quiz title. OK passes the quiz id as a string to QuizRequiredOkClickListener, and cancel
     * goes to QuizRequiredCancelClickListener.
     */
    public final void showQuizRequiredDialog() {
        String message = strings.getQuizRequired() + "\n\n" + strings.getQuizRequiredName() + "\n" + post.getDependedQuizInfo().getTitle();
        DialogHelper dialog = new DialogHelper(userManager, appConfig, binding.root, activity);
        String i = String.valueOf(post.getDependedQuizInfo().getQuizId());
        AppSettings theme = dialog.appConfig.getSettings();
        AppTexts strings = dialog.appConfig.getTexts();
        int style;
        Dialog alert;
        String chooseType = theme.getDialogType();
        style = AppUtils.getDialogStyle(chooseType, dialog.isNightMode);
        @SuppressLint("InflateParams") View view1 = View.inflate(dialog.activity, R.layout.dialog_simple, null);
        // A dialog type of "bottom" produces a bottom sheet. Any other value gives a plain dialog,
        // which is then stretched to full width with wrap-content height.
        if (chooseType.equals("bottom")) {
            alert = new BottomSheetDialog(dialog.activity, style);
        } else {
            alert = new Dialog(dialog.activity, style);
        }
        alert.setContentView(view1);

        //hide back and outside click
        alert.setCancelable(false);

        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (!chooseType.equals("bottom")) {
            alert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }


        LinearLayout background = view1.findViewById(R.id.dialog_background);
        IconicsImageView icon = view1.findViewById(R.id.icon);
        IconicsImageView close = view1.findViewById(R.id.close);
        TextView ok_btn_text = view1.findViewById(R.id.ok_btn_text);
        TextView no_btn_text = view1.findViewById(R.id.cancel_btn_text);
        TextView neutral_btn = view1.findViewById(R.id.neutral_btn_text);
        CardView ok_card = view1.findViewById(R.id.ok_btn);
        CardView no_card = view1.findViewById(R.id.cancel_btn);
        CardView neutral_card = view1.findViewById(R.id.neutral_btn);
        TextView title = view1.findViewById(R.id.title);
        TextView desc = view1.findViewById(R.id.desc);

        close.setVisibility(View.GONE);


        //  BACKGROUND
        background.setBackground(AppUtils.createDialogBackground(dialog.activity, dialog.isNightMode, theme));

        //  ICON
        icon.setIcon(AppUtils.createIcon(theme.getDialogIcon()));
        icon.setColorFilter(AppUtils.parseColor(theme.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        //  TEXTS
        ScreenUtils.applyMainFont(theme, dialog.typefaceHelper, false, ok_btn_text);
        ScreenUtils.applyMainFont(theme, dialog.typefaceHelper, false, no_btn_text);
        ScreenUtils.applyMainFont(theme, dialog.typefaceHelper, false, neutral_btn);
        ScreenUtils.applyMainFont(theme, dialog.typefaceHelper, true, title);
        ScreenUtils.applyMainFont(theme, dialog.typefaceHelper, false, desc);


        title.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);

        desc.setText(message);

        //  TEXTS COLOR
        title.setTextColor(AppUtils.resolveTextColor(dialog.activity, dialog.isNightMode, theme.getDialogTitleColor(), 5));
        desc.setTextColor(AppUtils.resolveTextColor(dialog.activity, dialog.isNightMode, theme.getDialogDescriptionColor(), 4));


        //  BUTTONS TEXTS
        ok_btn_text.setText(strings.getOk());
        no_btn_text.setText(strings.getCancel());


        //  BUTTONS COLOR
        ok_card.setCardBackgroundColor(AppUtils.parseColor(theme.getDialogOkButtonColor()));
        no_card.setCardBackgroundColor(AppUtils.parseColor(theme.getDialogCancelButtonColor()));
        neutral_card.setCardBackgroundColor(AppUtils.parseColor(theme.getDialogNeutralButtonColor()));
        // The corner radius is computed once from the theme. The value returned by each
        // setCardRadius call is passed to the next one, applying it to the OK and cancel cards in
        // turn, and the final result becomes the neutral card's radius.
        neutral_card.setRadius(ScreenUtils.setCardRadius(no_card, ScreenUtils.setCardRadius(ok_card, AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius())), theme), theme));

        //  BUTTONS TEXT COLOR
        ok_btn_text.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));
        no_btn_text.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));
        neutral_btn.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));


        //if don't need neutral button
        neutral_card.setVisibility(View.GONE);
        no_card.setVisibility(View.VISIBLE);
        ok_btn_text.setOnClickListener(new QuizRequiredOkClickListener(dialog, i));
        no_btn_text.setOnClickListener(new QuizRequiredCancelClickListener(dialog));

        if (alert.getWindow() != null) {
            if (theme.getLayoutDirection().equals("rtl")) {
                ScreenUtils.setLayoutDirection(alert, View.LAYOUT_DIRECTION_RTL);
            } else {
                ScreenUtils.setLayoutDirection(alert, View.LAYOUT_DIRECTION_LTR);
            }
        }

        alert.show();
    }

    /**
     * Shown only for posts with comments enabled. A count of zero or less shows the no-comments
     * and write-a-comment texts, and any other count shows the formatted number with a suffix. A
     * tap passes the post id to ActionHandler.handleAction as the argument of action "119".
     */
    public final void setupComments() {
        if (post.getCommentsEnabled() == 1) {
            binding.commentsLayout.setVisibility(View.VISIBLE);
            binding.commentsIc.setIcon(AppUtils.createIcon(theme.getCommentsIcon()));
            binding.commentsIc.setColorFilter(AppUtils.parseColor(theme.getPrimaryColor()), PorterDuff.Mode.SRC_IN);
            binding.commentsTv.setTypeface(typefaceHelper.getMainTypeface(theme.getMainFont(), false));
            binding.commentsTv2.setTypeface(typefaceHelper.getMainTypeface(theme.getMainFont(), false));
            binding.commentsTv.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5));
            binding.commentsTv2.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getCommentsSubtitleColor(), 4));

            final int commentCount = post.getCommentsCount();

            if (commentCount <= 0) {
                binding.commentsTv.setText(strings.getNoComments());
                binding.commentsTv2.setText(strings.getWriteComment());
            } else {
                binding.commentsTv.setText(AppUtils.formatNumber(theme, commentCount) + " " + strings.getCommentsCountSuffix());
                binding.commentsTv2.setText(strings.getCommentsShow());
            }

            binding.commentsLayout.setOnClickListener(new SimpleClickListener() {
                @Override
                public void onClicked(View v) {
                    new ActionHandler(appConfig, userManager, activity, binding.root).handleAction("119", String.valueOf(postId));
                }
            });
        } else {
            binding.commentsLayout.setVisibility(View.GONE);
        }
    }

    public final void showPostRows(String jData) {
        binding.postContainer.removeAllViews();
        // The rows of an earlier call are gone from the screen: so are their models and players
        postRows.clear();
        for (VoicePlayer oldPlayer : voicePlayers) {
            oldPlayer.pause();
        }
        voicePlayers.clear();
        // The left and right padding come from the theme's horizontal padding in dp, and the top
        // and bottom are always 0.
        binding.postContainer.setPadding(AppUtils.dpToPx(AppUtils.parseInt(theme.getPostHorizontalPadding())), 0, AppUtils.dpToPx(AppUtils.parseInt(theme.getPostHorizontalPadding())), 0);

        // The paid header needs both isPaid and a non-blank header text, so a blank text turns the
        // header off even for paying users.
        if (isPaid && !strings.getPaidContentHeader().trim().equals("")) {
            @SuppressLint("InflateParams") View paidForProHeader = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView text = paidForProHeader.findViewById(R.id.text);
            CardView card = paidForProHeader.findViewById(R.id.card);

            card.setRadius(AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius())));
            card.setCardBackgroundColor(AppUtils.parseColor(theme.getPaidHeaderCardColor()));

            text.setTypeface(typefaceHelper.getMainTypeface(typefaceHelper.getFontFileName(theme.getMainFont()), false));
            text.setText(strings.getPaidContentHeader());
            text.setTextColor(AppUtils.parseColor(theme.getPaidHeaderTextColor()));
            binding.postContainer.addView(paidForProHeader);
        }


        // This guard keeps the direct modes, where post is null, from reaching
        // post.getSingleSale(). In a normal post, a single-sale post opened while signed out gets
        // a label card whose tap passes "105" to ActionHandler.handleAction.
        if (!isDirectPoll && !isDirectForm && !isDirectDataOnly) {
            if (post.getSingleSale() == 1 && !userManager.isSignedIn()) {
                @SuppressLint("InflateParams") View paidForProHeader = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                TextView text = paidForProHeader.findViewById(R.id.text);
                CardView card = paidForProHeader.findViewById(R.id.card);

                card.setRadius(AppUtils.dpToPx(AppUtils.parseInt(theme.getCornerRadius())));
                card.setCardBackgroundColor(AppUtils.parseColor(theme.getPrimaryColor()));

                text.setTypeface(typefaceHelper.getMainTypeface(typefaceHelper.getFontFileName(theme.getMainFont()), false));
                text.setText(strings.getPaidContentLabel());
                text.setTextColor(AppUtils.parseColor(theme.getTextOnPrimaryColor()));

                card.setOnClickListener(new SimpleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        new ActionHandler(appConfig, userManager, activity, binding.root).handleAction("105", "");
                    }
                });

                binding.postContainer.addView(paidForProHeader);
            }
        }


        // A new factory is built on every call, using this activity's current theme, parser and
        // DAO.
        rowFactory = new PostRowFactory(binding.root, typefaceHelper, activity, inflater, theme, isNightMode, userManager, appConfig, onlineDao, stringParser);

        // A blank string shows the no-post-found message and no spacer.
        if (jData.trim().equals("")) {
            PostRow noPostFoundRow = rowFactory.createMessageRow(strings.getNoPostFound());
            binding.postContainer.addView(noPostFoundRow.view);
        } else {
            // The parse is strict about trailing data: anything after the first JSON value throws
            // "Did not consume the entire document". That exception, a malformed document, or a
            // top level that is not an array, including a JSON null, lands in the catch below,
            // which shows the unknown-row text followed by the raw data.
            JsonArray Array;
            try {
                StringReader stringReader = new StringReader(jData);

                JsonElement json;
                try {
                    JsonReader reader = new JsonReader(stringReader);
                    json = Streams.parse(reader);

                    Objects.requireNonNull(json);

                    if (!(json instanceof JsonNull) && reader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonSyntaxException("Did not consume the entire document.");
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }

                Array = json.getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();

                PostRow noPostFoundRow = rowFactory.createMessageRow(strings.getUnknownRow() + "\n" + jData.trim());
                binding.postContainer.addView(noPostFoundRow.view);
                return;
            }

            // Every rendered post begins with a separator spacer. After that, only audio rows add
            // a spacer of their own.
            View nonFloating = rowFactory.createSpacer(theme.getPostSeparator());
            binding.postContainer.addView(nonFloating);

            // Counts audio rows seen so far and becomes each new player's soundIndex. For example,
            // the third audio row in a post gets index 2.
            int soundCount = 0;
            for (int rowIndex = 0; rowIndex < Array.size(); rowIndex++) {
                JsonObject rowObject;
                try {
                    rowObject = Array.get(rowIndex).getAsJsonObject();
                } catch (Exception e) {
                    // A row that is not a JSON object stops the loop, so that row and every row
                    // after it are dropped, while the rows before it stay.
                    AppUtils.showSnackbar(theme, activity, binding.root, "Wrong Json Row at " + rowIndex);
                    break;
                }

                // Each row is an object with a single key naming the row type; an empty row has none
                String type = "";

                try {
                    // Only the first key in the row object's order is used, and any further keys
                    // are ignored. An empty object has no key, so next() throws, and the catch
                    // below shows the error row with an empty type.
                    type = (String) rowObject.keySet().iterator().next();
                    View rowView;
                    if (type.equals("title")) {
                        PostRow noImageRowTextRow = rowFactory.createTitleRow(new Gson().fromJson(rowObject.get(type).toString(), TitleRow.class));
                        rowView = noImageRowTextRow.view;
                        this.postRows.add(noImageRowTextRow);
                        // Only title and text rows add to allPostText, each followed by a newline.
                        allPostText = allPostText + noImageRowTextRow.text + "\n";
                    } else if (type.equals("text")) {
                        PostRow noImageRowTextRow = rowFactory.createTextRow(new Gson().fromJson(rowObject.get(type).toString(), TextRow.class));
                        rowView = noImageRowTextRow.view;
                        this.postRows.add(noImageRowTextRow);
                        allPostText = allPostText + noImageRowTextRow.text + "\n";
                    } else if (type.equals("image")) {
                        rowView = rowFactory.createImageRow(new Gson().fromJson(rowObject.get(type).toString(), ImageRow.class));
                    } else if (type.equals("image_raw")) {
                        rowView = rowFactory.createImageRawRow(new Gson().fromJson(rowObject.get(type).toString(), ImageRow.class));
                    } else if (type.equals("space")) {
                        SpaceRow space = new Gson().fromJson(rowObject.get(type).toString(), SpaceRow.class);
                        HomeItemSpaceBinding spaceBinding = HomeItemSpaceBinding.inflate(rowFactory.inflater);
                        ViewGroup.LayoutParams spaceLp = spaceBinding.space.getLayoutParams();
                        // The space height is given in dp and converted to pixels.
                        spaceLp.height = AppUtils.dpToPx(space.getHeight());
                        spaceBinding.space.setLayoutParams(spaceLp);
                        rowView = spaceBinding.root;
                    } else if (type.equals("image_zoom")) {
                        rowView = rowFactory.createImageZoomRow(new Gson().fromJson(rowObject.get(type).toString(), ImageZoomRow.class));
                    } else if (type.equals("image_dual")) {
                        rowView = rowFactory.createImageDualRow(new Gson().fromJson(rowObject.get(type).toString(), ImageDualRow.class));
                    } else if (type.equals("gif")) {
                        rowView = rowFactory.createGifRow(new Gson().fromJson(rowObject.get(type).toString(), GifRow.class));
                    } else if (type.equals("gif_dual")) {
                        rowView = rowFactory.createGifDualRow(new Gson().fromJson(rowObject.get(type).toString(), GifDualRow.class));
                    } else if (type.equals("image_slider")) {
                        rowView = rowFactory.createImageSliderRow(new Gson().fromJson(rowObject.get(type).toString(), ImageSliderRow.class));
                    } else if (type.equals("table")) {
                        PostRow table = rowFactory.createTableRow(new Gson().fromJson(rowObject.get(type).toString(), PostTableRow.class));
                        this.postRows.add(table);
                        rowView = table.view;
                    } else if (type.equals("audio")) {
                        rowView = inflater.inflate(R.layout.home_item_space, null);
                        AudioRow audio = new Gson().fromJson(rowObject.get(type).toString(), AudioRow.class);
                        VoicePlayer player = new VoicePlayer(activity);
                        setupVoicePlayer(player, audio, soundCount);
                        this.binding.postContainer.addView(player);

                        final View finalBody1 = rowFactory.createSpacer(theme.getPostSeparator());
                        soundCount++;

                        this.postRows.add(player.getPostRow());
                        this.binding.postContainer.addView(finalBody1);
                    } else if (type.equals("button")) {
                        PostRow button = rowFactory.createButtonRow(new Gson().fromJson(rowObject.get(type).toString(), ButtonRow.class));
                        this.postRows.add(button);
                        rowView = button.view;
                    } else if (type.equals("button_dual")) {
                        PostRow buttonDual = rowFactory.createButtonDualRow(new Gson().fromJson(rowObject.get(type).toString(), ButtonDualRow.class));
                        this.postRows.add(buttonDual);
                        rowView = buttonDual.view;
                    } else if (type.equals("pollloader")) {
                        rowView = rowFactory.createPollLoaderRow(new Gson().fromJson(rowObject.get(type).toString(), PollLoaderRow.class));
                    } else if (type.equals("formloader")) {
                        rowView = rowFactory.createFormLoaderRow(new Gson().fromJson(rowObject.get(type).toString(), FormLoaderRow.class));
                    } else {
                        rowView = inflater.inflate(R.layout.post_item_text, null);
                        TextView text = rowView.findViewById(R.id.text);
                        text.setText("Post Row Is Not Supported | Type: " + type);
                        text.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5));
                    }

                    if (!type.equals("audio"))
                        this.binding.postContainer.addView(rowView);
                } catch (Exception e) {
                    @SuppressLint("InflateParams") View row = inflater.inflate(R.layout.post_item_text, null);
                    TextView text = row.findViewById(R.id.text);
                    text.setText(type + " Error: Empty Json, please enter data in json");
                    text.setTextColor(AppUtils.resolveTextColor(context, isNightMode, theme.getTextColor(), 5));
                    binding.postContainer.addView(row);
                }
            }

            // The sticky bar's skip buttons appear only when there are at least two players and
            // the theme enables them. With one player or none they are always hidden.
            if (voicePlayers.size() > 1) {
                if (theme.getShowVoiceSkipButtons().trim().equals("1")) {
                    binding.stickyVoiceSkipNext.setVisibility(View.VISIBLE);
                    binding.stickyVoiceSkipPrevious.setVisibility(View.VISIBLE);
                } else {
                    binding.stickyVoiceSkipNext.setVisibility(View.GONE);
                    binding.stickyVoiceSkipPrevious.setVisibility(View.GONE);
                }
            } else {
                binding.stickyVoiceSkipNext.setVisibility(View.GONE);
                binding.stickyVoiceSkipPrevious.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls so that the current player's top sits one third of the screen height below the top
     * of the view. For example, with a screen height of 1800 and a player top of 2400, it scrolls
     * to 1800, leaving the player 600 px down. The player's highlight then fades from full alpha
     * to transparent over 1000 ms, and VoiceHighlightFadeListener handles the end of the fade.
     */
    public static void scrollToCurrentVoicePlayer(PostActivity postActivity) {
        int scrollToY = AppUtils.getScreenHeight() / 3;
        int playerTopViewTopCordinate = postActivity.currentVoicePlayer.getTop();
        postActivity.binding.postContainerScrollview.smoothScrollTo(0, playerTopViewTopCordinate - scrollToY);

        VoicePlayer player = postActivity.currentVoicePlayer;
        player.binding.voiceHighlight.setVisibility(View.VISIBLE);
        player.binding.voiceHighlight.setAlpha(1.0f);
        player.binding.voiceHighlight.animate().alpha(0.0f).setDuration(1000).setListener(new VoiceHighlightFadeListener(player));
    }

    /**
     * The loading overlay stays up while the ad is requested and shown. Only onRewarded continues
     * to the post. A request error or a show error takes the overlay down again, so the user is
     * back on whatever screen asked for the ad.
     */
    public static void showRewardedAd(final PostActivity postActivity) {
        postActivity.binding.loadingView.setVisibility(View.VISIBLE);

        TapsellPlus.requestRewardedVideo(postActivity.activity, postActivity.theme.getRewardedZoneId(), new AdRequestCallback() {
            @Override
            public void response() {
                TapsellPlus.showAd(postActivity.activity, postActivity.theme.getRewardedZoneId(), new AdShowListener() {
                    @Override
                    public void onRewarded() {
                        super.onRewarded();
                        showPostOnUiThread(postActivity);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        postActivity.binding.loadingView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void error(String s) {
                postActivity.binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wraps ShowPostTask in runOnUiThread, so every ad callback reaches the UI thread whichever
     * thread it arrives on.
     */
    public static void showPostOnUiThread(PostActivity postActivity) {
        postActivity.activity.runOnUiThread(new ShowPostTask(postActivity));
    }

    public static void setupPrevNextPosts(PostActivity postActivity) {
        // Navigation needs the theme value to be something other than "0", the list mode, and at
        // least two posts in the list. Otherwise the whole navigation bar is hidden.
        if (!postActivity.theme.getShowPostNavigation().equals("0") && postActivity.isFromList && postActivity.postList.size() >= 2) {
            postActivity.binding.jumpToNextLayout.setVisibility(View.VISIBLE);
            postActivity.binding.nextIc.setIcon(AppUtils.createIcon(postActivity.theme.getNextPostIcon()));
            postActivity.binding.prevIc.setIcon(AppUtils.createIcon(postActivity.theme.getPreviousPostIcon()));
            postActivity.binding.nextIc.setColorFilter(AppUtils.resolveTextColor(postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavIconColor(), 5), PorterDuff.Mode.SRC_IN);
            postActivity.binding.prevIc.setColorFilter(AppUtils.resolveTextColor(postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavIconColor(), 5), PorterDuff.Mode.SRC_IN);
            postActivity.binding.nextTv.setTextColor(AppUtils.resolveTextColor(postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavIconColor(), 5));
            postActivity.binding.prevTv.setTextColor(AppUtils.resolveTextColor(postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavIconColor(), 5));
            postActivity.binding.nextPostTitle.setTextColor(AppUtils.resolveTextColor(postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavIconColor(), 5));
            postActivity.binding.prevPostTitle.setTextColor(AppUtils.resolveTextColor(postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavIconColor(), 5));
            postActivity.binding.nextTv.setTypeface(postActivity.typefaceHelper.getSecondTypeface(postActivity.theme.getSecondFont(), false));
            postActivity.binding.prevTv.setTypeface(postActivity.typefaceHelper.getSecondTypeface(postActivity.theme.getSecondFont(), false));
            postActivity.binding.nextPostTitle.setTypeface(postActivity.typefaceHelper.getSecondTypeface(postActivity.theme.getSecondFont(), false));
            postActivity.binding.prevPostTitle.setTypeface(postActivity.typefaceHelper.getSecondTypeface(postActivity.theme.getSecondFont(), false));
            postActivity.binding.nextTv.setText(postActivity.strings.getNextPost());
            postActivity.binding.prevTv.setText(postActivity.strings.getPreviousPost());
            postActivity.binding.nextCard.setCardBackgroundColor(AppUtils.resolveBackgroundColor(postActivity.theme, postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavCardColor(), 2));
            postActivity.binding.prevCard.setCardBackgroundColor(AppUtils.resolveBackgroundColor(postActivity.theme, postActivity.context, postActivity.isNightMode, postActivity.theme.getPostNavCardColor(), 2));
            postActivity.binding.nextCard.setRadius(AppUtils.dpToPx(AppUtils.parseInt(postActivity.theme.getPostNavCornerRadius())));
            postActivity.binding.prevCard.setRadius(AppUtils.dpToPx(AppUtils.parseInt(postActivity.theme.getPostNavCornerRadius())));

            // Falls back to index 0 when postId is not in the list, so the first entry's neighbour
            // is offered as "next".
            postActivity.currentPostIndex = 0;
            for (int i = 0; i < postActivity.postList.size(); i++) {
                if (postActivity.postList.get(i).getId() == postActivity.postId) {
                    postActivity.currentPostIndex = i;
                    break;
                }
            }
            // For the first item the previous card is hidden, and for the last item the next card
            // is hidden. Otherwise both titles come from the neighbouring entries. In a list of
            // three with the post at index 2, next is hidden and the previous title is entry 1.
            // Any exception hides the whole navigation bar.
            try {
                int index = postActivity.currentPostIndex;
                if (index == 0) {
                    postActivity.binding.prevCard.setVisibility(View.GONE);
                    postActivity.binding.nextPostTitle.setText(postActivity.postList.get(1).getTitle());
                } else if (index == postActivity.postList.size() - 1) {
                    postActivity.binding.nextCard.setVisibility(View.GONE);
                    postActivity.binding.prevPostTitle.setText(postActivity.postList.get(postActivity.currentPostIndex - 1).getTitle());
                } else {
                    postActivity.binding.prevPostTitle.setText(postActivity.postList.get(postActivity.currentPostIndex - 1).getTitle());
                    postActivity.binding.nextPostTitle.setText(postActivity.postList.get(postActivity.currentPostIndex + 1).getTitle());
                }
            } catch (Exception e) {
                postActivity.binding.jumpToNextLayout.setVisibility(View.GONE);
            }
            postActivity.binding.nextCard.setOnClickListener(new NextPostClickListener(postActivity));
            postActivity.binding.prevCard.setOnClickListener(new PreviousPostClickListener(postActivity));
            return;
        }
        postActivity.binding.jumpToNextLayout.setVisibility(View.GONE);
    }

    public static void dismissProgressDialog(PostActivity postActivity) {
        Dialog dialog = postActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            postActivity.progressDialog.dismiss();
        }
    }

    public static void postDelayedAction(PostActivity postActivity) {
        // The Handler is created on the calling thread, so this must be called from a thread with
        // a Looper, normally the UI thread. DismissProgressDialogTask runs 300 ms later.
        new Handler().postDelayed(new DismissProgressDialogTask(postActivity), 300L);
    }

    // Scrolls to the given occurrence (1-based) of the searched text among the post rows
    public static void scrollToSearchResult(PostActivity postActivity, int resultNumber, String query) {
        // countBeforeRow is the number of matches in earlier rows. Rows without the query are
        // skipped. For rows whose text holds "a" twice, then none, then once, result 3 falls in
        // the third row, as its first occurrence. Matching is case-sensitive. A result number
        // higher than the total does nothing.
        int countBeforeRow = 0;
        for (int rowIndex = 0; rowIndex < postActivity.postRows.size(); rowIndex++) {
            PostRow row = postActivity.postRows.get(rowIndex);
            if (row.text.contains(query)) {
                int countUntilRow = AppUtils.countOccurrences(row.text, query) + countBeforeRow;
                if (resultNumber > countBeforeRow && resultNumber <= countUntilRow) {
                    TextView rowText = row.textView;
                    if (rowText != null) {
                        // A row with a single TextView scrolls to the layout line that holds the
                        // wanted occurrence within that row. Posting to the scroll view delays the
                        // scroll until after the work already queued on the UI thread.
                        int offset = AppUtils.indexOfOccurrence(rowText.getText().toString(), query, resultNumber - countBeforeRow);
                        int line = rowText.getLayout().getLineForOffset(offset);
                        postActivity.binding.postContainerScrollview.post(new ScrollToMatchLineTask(postActivity, row, rowText, line));
                        return;
                    }
                    // A row with several TextViews keeps a running count of matches in each one
                    // and picks the first whose total reaches the wanted occurrence. If none does,
                    // it scrolls to the row as a whole, and a row with no text views at all uses
                    // its own scroll task.
                    List<TextView> rowTexts = row.textViews;
                    if (rowTexts != null) {
                        TextView targetText = null;
                        int resultInRow = resultNumber - countBeforeRow;
                        int count = 0;
                        for (int i = 0; i < rowTexts.size(); i++) {
                            count += AppUtils.countOccurrences(rowTexts.get(i).getText().toString(), query);
                            if (resultInRow <= count) {
                                targetText = rowTexts.get(i);
                                break;
                            }
                        }
                        if (targetText != null) {
                            postActivity.binding.postContainerScrollview.post(new ScrollToMatchTextTask(postActivity, row, targetText));
                            return;
                        }
                        postActivity.binding.postContainerScrollview.post(new ScrollToMatchRowTask(postActivity, row));
                        return;
                    }
                    postActivity.binding.postContainerScrollview.post(new ScrollToRowWithoutTextViewsTask(postActivity, row));
                    return;
                }
                countBeforeRow = countUntilRow;
            }
        }
    }
}
