/*
 * Holds final references to the views of the post screen. These are the action bar, the collapsing
 * header with price and counters, the post container and scroll view, and find-in-page. There are
 * also the password, subscribe, under-construction and watch-ad panels, previous/next navigation
 * and a sticky voice bar. There are no methods: the constructor copies arguments into fields. Four
 * arguments (buyBtnLoading, cardInfoAppbar, likesViewsDatesLayout and passwordLayoutMiniRoot) are
 * accepted but dropped, so the binding exposes no reference to them. Showing or hiding any of
 * these views is left to the code holding the binding.
 */
package com.najva.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/** View binding of activity_post: the constructor gets the root and its views in id order. */
public class ActivityPostBinding {
    /**
     * rootView and root are both CoordinatorLayouts filled from separate parameters, rootLayout
     * and root. The constructor never compares them, so they differ only if a caller passes
     * different objects.
     */
    public final CoordinatorLayout rootView;
    public final LinearLayout actionbar;
    public final IconicsImageView actionbarIcon;
    public final TextView actionbarTitle;
    /**
     * adContainer is a RelativeLayout, unlike the LinearLayout groups around it, so children added
     * to it are placed by RelativeLayout rules.
     */
    public final RelativeLayout adContainer;
    public final IconicsImageView backIcon;
    public final View bottombarShadow;
    /**
     * The buy button is a CardView with an icon and a text. Its spinner argument buyBtnLoading is
     * dropped, so this binding cannot show a loading state on the button.
     */
    public final CardView buyBtnCard;
    public final IconicsImageView buyBtnIcon;
    public final TextView buyBtnText;
    /**
     * collapsingToolbar is kept but the AppBarLayout passed as cardInfoAppbar is not. Listeners
     * that need the app bar, such as offset-change listeners, cannot be attached through this
     * binding.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Counters come as icon, layout and text triples for comments, date, likes, views and last
     * update. Comments and last update each carry a second TextView.
     */
    public final IconicsImageView commentsIc;
    public final LinearLayout commentsLayout;
    public final TextView commentsTv;
    public final TextView commentsTv2;
    /**
     * currencySymbol is an ImageView, not text. It belongs with price, priceOld, discount and
     * priceLayoutBackground, which are declared further down.
     */
    public final ImageView currencySymbol;
    public final IconicsImageView dateIc;
    public final LinearLayout dateLayout;
    public final TextView dateTv;
    public final TextView discount;
    /**
     * The find-in-page views are an EditText for the query, clear, close, up and down icons, a
     * divider View, a spinner and a result TextView, with findInPageLayout and
     * findInPageBoxBackground as their layouts.
     */
    public final LinearLayout findInPageBoxBackground;
    public final IconicsImageView findInPageClearText;
    public final IconicsImageView findInPageClose;
    public final View findInPageDivider;
    public final IconicsImageView findInPageDown;
    public final EditText findInPageEt;
    public final LinearLayout findInPageLayout;
    public final AVLoadingIndicatorView findInPageLoading;
    public final TextView findInPageResult;
    public final IconicsImageView findInPageUp;
    public final LinearLayout jumpToNextLayout;
    public final IconicsImageView lastUpdateIc;
    public final LinearLayout lastUpdateLayout;
    public final TextView lastUpdateTv;
    public final TextView lastUpdateTvText;
    public final IconicsImageView likesIc;
    public final LinearLayout likesLayout;
    public final TextView likesTv;
    /**
     * loading and loadingView are the general wait state. They are separate from the find-in-page
     * and sticky-voice spinners.
     */
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingView;
    /**
     * Each direction to a neighbouring post has a CardView, an icon, a label and a post title.
     * nextCard and prevCard are declared after the other fields of their direction.
     */
    public final IconicsImageView nextIc;
    public final TextView nextPostTitle;
    public final TextView nextTv;
    public final CardView nextCard;
    /**
     * The password panel is a title, a description, lock and back icons, an EditText for the
     * password, a remember checkbox with its label, and a CardView submit with its text. With
     * passwordLayoutMiniRoot dropped, passwordView is the only layout of this group.
     */
    public final IconicsImageView passwordLayoutBackIcon;
    public final TextView passwordLayoutDescription;
    public final IconicsImageView passwordLayoutLockIcon;
    public final EditText passwordLayoutPasswordEt;
    /**
     * The remember box is an AppCompatCheckBox, so its state is read with isChecked.
     */
    public final AppCompatCheckBox passwordLayoutRememberCheckbox;
    public final TextView passwordLayoutRememberText;
    public final CardView passwordLayoutSubmitCard;
    public final TextView passwordLayoutSubmitText;
    public final TextView passwordLayoutTitle;
    public final LinearLayout passwordView;
    public final TextView pleaseWatchFullAdButton;
    public final TextView pleaseWatchFullAdText;
    public final LinearLayout pleaseWatchFullAdView;
    /**
     * Scrolling calls such as scrollTo belong on postContainerScrollview. A NestedScrollView
     * scrolls, while the LinearLayout postContainer does not.
     */
    public final LinearLayout postContainer;
    public final NestedScrollView postContainerScrollview;
    public final ImageView postsBackgroundImage;
    public final IconicsImageView prevIc;
    public final TextView prevPostTitle;
    public final TextView prevTv;
    public final CardView previewWarningCard;
    public final TextView previewWarningReturn;
    public final TextView previewWarningText;
    public final CardView prevCard;
    /**
     * price and priceOld are both TextViews, with discount and the currencySymbol ImageView
     * declared earlier, and priceLayoutBackground as their layout.
     */
    public final TextView price;
    public final LinearLayout priceLayoutBackground;
    public final TextView priceOld;
    public final CoordinatorLayout root;
    /**
     * The sticky voice bar has caption and total-time TextViews, play/pause, skip previous, skip
     * next and close icons, a divider, a spinner and the stickyVoiceLayout LinearLayout.
     * Play/pause is a single IconicsImageView, so switching between the two states means changing
     * its icon.
     */
    public final TextView stickyVoiceCaption;
    public final IconicsImageView stickyVoiceClose;
    public final View stickyVoiceDivider;
    public final LinearLayout stickyVoiceLayout;
    public final AVLoadingIndicatorView stickyVoiceLoading;
    public final IconicsImageView stickyVoicePlaypause;
    public final IconicsImageView stickyVoiceSkipNext;
    public final IconicsImageView stickyVoiceSkipPrevious;
    public final TextView stickyVoiceTotaltime;
    /**
     * The subscribe panel holds a title, two descriptions, and buy, login, already-purchased
     * login, preview, expired and watch-ad TextViews. It also has the subscribeLayoutBuyLayout and
     * subscribeLayoutSubsRoot LinearLayouts and subscribeView.
     */
    public final IconicsImageView subscribeLayoutBackIcon;
    public final LinearLayout subscribeLayoutBuyLayout;
    public final TextView subscribeLayoutBuyText;
    public final TextView subscribeLayoutDescription;
    public final TextView subscribeLayoutDescription2;
    public final TextView subscribeLayoutIfAlreadyPurchasedLogin;
    public final TextView subscribeLayoutLogin;
    public final TextView subscribeLayoutPreview;
    public final LinearLayout subscribeLayoutSubsRoot;
    public final TextView subscribeLayoutSubscribeExpired;
    public final TextView subscribeLayoutTitle;
    public final TextView subscribeLayoutWatchAd;
    public final LinearLayout subscribeView;
    /**
     * The under-construction panel is a title, a description, an icon and a back icon, with
     * underConstructView as its layout.
     */
    public final IconicsImageView underConstructBackIcon;
    public final TextView underConstructDescription;
    public final IconicsImageView underConstructIcon;
    public final TextView underConstructTitle;
    public final LinearLayout underConstructView;
    public final IconicsImageView viewsIc;
    public final LinearLayout viewsLayout;
    public final TextView viewsTv;

    /**
     * Arguments are positional and many share a type, so a swapped pair of TextViews compiles and
     * lands in the wrong fields. Four extra arguments sit in the list: buyBtnLoading after
     * buyBtnIcon, cardInfoAppbar after buyBtnText, likesViewsDatesLayout after likesTv and
     * passwordLayoutMiniRoot after passwordLayoutLockIcon.
     */
    public ActivityPostBinding(CoordinatorLayout rootLayout, LinearLayout actionbar, IconicsImageView actionbarIcon,
            TextView actionbarTitle, RelativeLayout adContainer, IconicsImageView backIcon,
            View bottombarShadow, CardView buyBtnCard, IconicsImageView buyBtnIcon,
            AVLoadingIndicatorView buyBtnLoading, TextView buyBtnText, AppBarLayout cardInfoAppbar,
            CollapsingToolbarLayout collapsingToolbar, IconicsImageView commentsIc,
            LinearLayout commentsLayout, TextView commentsTv, TextView commentsTv2, ImageView currencySymbol,
            IconicsImageView dateIc, LinearLayout dateLayout, TextView dateTv, TextView discount,
            LinearLayout findInPageBoxBackground, IconicsImageView findInPageClearText,
            IconicsImageView findInPageClose, View findInPageDivider, IconicsImageView findInPageDown,
            EditText findInPageEt, LinearLayout findInPageLayout, AVLoadingIndicatorView findInPageLoading,
            TextView findInPageResult, IconicsImageView findInPageUp, LinearLayout jumpToNextLayout,
            IconicsImageView lastUpdateIc, LinearLayout lastUpdateLayout, TextView lastUpdateTv,
            TextView lastUpdateTvText, IconicsImageView likesIc, LinearLayout likesLayout, TextView likesTv,
            LinearLayout likesViewsDatesLayout, AVLoadingIndicatorView loading, LinearLayout loadingView,
            IconicsImageView nextIc, TextView nextPostTitle, TextView nextTv, CardView nextCard,
            IconicsImageView passwordLayoutBackIcon, TextView passwordLayoutDescription,
            IconicsImageView passwordLayoutLockIcon, LinearLayout passwordLayoutMiniRoot,
            EditText passwordLayoutPasswordEt, AppCompatCheckBox passwordLayoutRememberCheckbox,
            TextView passwordLayoutRememberText, CardView passwordLayoutSubmitCard,
            TextView passwordLayoutSubmitText, TextView passwordLayoutTitle, LinearLayout passwordView,
            TextView pleaseWatchFullAdButton, TextView pleaseWatchFullAdText,
            LinearLayout pleaseWatchFullAdView, LinearLayout postContainer,
            NestedScrollView postContainerScrollview, ImageView postsBackgroundImage,
            IconicsImageView prevIc, TextView prevPostTitle, TextView prevTv, CardView previewWarningCard,
            TextView previewWarningReturn, TextView previewWarningText, CardView prevCard, TextView price,
            LinearLayout priceLayoutBackground, TextView priceOld, CoordinatorLayout root,
            TextView stickyVoiceCaption, IconicsImageView stickyVoiceClose, View stickyVoiceDivider,
            LinearLayout stickyVoiceLayout, AVLoadingIndicatorView stickyVoiceLoading,
            IconicsImageView stickyVoicePlaypause, IconicsImageView stickyVoiceSkipNext,
            IconicsImageView stickyVoiceSkipPrevious, TextView stickyVoiceTotaltime,
            IconicsImageView subscribeLayoutBackIcon, LinearLayout subscribeLayoutBuyLayout,
            TextView subscribeLayoutBuyText, TextView subscribeLayoutDescription,
            TextView subscribeLayoutDescription2, TextView subscribeLayoutIfAlreadyPurchasedLogin,
            TextView subscribeLayoutLogin, TextView subscribeLayoutPreview,
            LinearLayout subscribeLayoutSubsRoot, TextView subscribeLayoutSubscribeExpired,
            TextView subscribeLayoutTitle, TextView subscribeLayoutWatchAd, LinearLayout subscribeView,
            IconicsImageView underConstructBackIcon, TextView underConstructDescription,
            IconicsImageView underConstructIcon, TextView underConstructTitle,
            LinearLayout underConstructView, IconicsImageView viewsIc, LinearLayout viewsLayout,
            TextView viewsTv) {
        // Every assignment stores the argument as given. Null is not checked, so a missing view
        // fails only when a caller uses that field.
        this.rootView = rootLayout;
        this.actionbar = actionbar;
        this.actionbarIcon = actionbarIcon;
        this.actionbarTitle = actionbarTitle;
        this.adContainer = adContainer;
        this.backIcon = backIcon;
        this.bottombarShadow = bottombarShadow;
        this.buyBtnCard = buyBtnCard;
        this.buyBtnIcon = buyBtnIcon;
        // buyBtnLoading, the argument between buyBtnIcon and buyBtnText, is not stored; buyBtnText
        // takes its own parameter.
        this.buyBtnText = buyBtnText;
        // cardInfoAppbar, passed just before collapsingToolbar, is dropped here.
        this.collapsingToolbar = collapsingToolbar;
        this.commentsIc = commentsIc;
        this.commentsLayout = commentsLayout;
        this.commentsTv = commentsTv;
        this.commentsTv2 = commentsTv2;
        this.currencySymbol = currencySymbol;
        this.dateIc = dateIc;
        this.dateLayout = dateLayout;
        this.dateTv = dateTv;
        this.discount = discount;
        this.findInPageBoxBackground = findInPageBoxBackground;
        this.findInPageClearText = findInPageClearText;
        this.findInPageClose = findInPageClose;
        this.findInPageDivider = findInPageDivider;
        this.findInPageDown = findInPageDown;
        this.findInPageEt = findInPageEt;
        this.findInPageLayout = findInPageLayout;
        this.findInPageLoading = findInPageLoading;
        this.findInPageResult = findInPageResult;
        this.findInPageUp = findInPageUp;
        this.jumpToNextLayout = jumpToNextLayout;
        this.lastUpdateIc = lastUpdateIc;
        this.lastUpdateLayout = lastUpdateLayout;
        this.lastUpdateTv = lastUpdateTv;
        this.lastUpdateTvText = lastUpdateTvText;
        this.likesIc = likesIc;
        this.likesLayout = likesLayout;
        this.likesTv = likesTv;
        // likesViewsDatesLayout, passed after likesTv, is dropped, so loading takes the next
        // parameter.
        this.loading = loading;
        this.loadingView = loadingView;
        this.nextIc = nextIc;
        this.nextPostTitle = nextPostTitle;
        this.nextTv = nextTv;
        this.nextCard = nextCard;
        this.passwordLayoutBackIcon = passwordLayoutBackIcon;
        this.passwordLayoutDescription = passwordLayoutDescription;
        this.passwordLayoutLockIcon = passwordLayoutLockIcon;
        // passwordLayoutMiniRoot, passed after the lock icon, is not assigned.
        this.passwordLayoutPasswordEt = passwordLayoutPasswordEt;
        this.passwordLayoutRememberCheckbox = passwordLayoutRememberCheckbox;
        this.passwordLayoutRememberText = passwordLayoutRememberText;
        this.passwordLayoutSubmitCard = passwordLayoutSubmitCard;
        this.passwordLayoutSubmitText = passwordLayoutSubmitText;
        this.passwordLayoutTitle = passwordLayoutTitle;
        this.passwordView = passwordView;
        this.pleaseWatchFullAdButton = pleaseWatchFullAdButton;
        this.pleaseWatchFullAdText = pleaseWatchFullAdText;
        this.pleaseWatchFullAdView = pleaseWatchFullAdView;
        this.postContainer = postContainer;
        this.postContainerScrollview = postContainerScrollview;
        this.postsBackgroundImage = postsBackgroundImage;
        this.prevIc = prevIc;
        this.prevPostTitle = prevPostTitle;
        this.prevTv = prevTv;
        this.previewWarningCard = previewWarningCard;
        this.previewWarningReturn = previewWarningReturn;
        this.previewWarningText = previewWarningText;
        this.prevCard = prevCard;
        this.price = price;
        this.priceLayoutBackground = priceLayoutBackground;
        this.priceOld = priceOld;
        // root takes the later CoordinatorLayout parameter, while rootView took rootLayout at the
        // top.
        this.root = root;
        this.stickyVoiceCaption = stickyVoiceCaption;
        this.stickyVoiceClose = stickyVoiceClose;
        this.stickyVoiceDivider = stickyVoiceDivider;
        this.stickyVoiceLayout = stickyVoiceLayout;
        this.stickyVoiceLoading = stickyVoiceLoading;
        this.stickyVoicePlaypause = stickyVoicePlaypause;
        this.stickyVoiceSkipNext = stickyVoiceSkipNext;
        this.stickyVoiceSkipPrevious = stickyVoiceSkipPrevious;
        this.stickyVoiceTotaltime = stickyVoiceTotaltime;
        this.subscribeLayoutBackIcon = subscribeLayoutBackIcon;
        this.subscribeLayoutBuyLayout = subscribeLayoutBuyLayout;
        this.subscribeLayoutBuyText = subscribeLayoutBuyText;
        this.subscribeLayoutDescription = subscribeLayoutDescription;
        this.subscribeLayoutDescription2 = subscribeLayoutDescription2;
        this.subscribeLayoutIfAlreadyPurchasedLogin = subscribeLayoutIfAlreadyPurchasedLogin;
        this.subscribeLayoutLogin = subscribeLayoutLogin;
        this.subscribeLayoutPreview = subscribeLayoutPreview;
        this.subscribeLayoutSubsRoot = subscribeLayoutSubsRoot;
        this.subscribeLayoutSubscribeExpired = subscribeLayoutSubscribeExpired;
        this.subscribeLayoutTitle = subscribeLayoutTitle;
        this.subscribeLayoutWatchAd = subscribeLayoutWatchAd;
        this.subscribeView = subscribeView;
        this.underConstructBackIcon = underConstructBackIcon;
        this.underConstructDescription = underConstructDescription;
        this.underConstructIcon = underConstructIcon;
        this.underConstructTitle = underConstructTitle;
        this.underConstructView = underConstructView;
        this.viewsIc = viewsIc;
        this.viewsLayout = viewsLayout;
        this.viewsTv = viewsTv;
    }
}
