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
public class ni5 {
    public final CoordinatorLayout a;
    public final LinearLayout b;
    public final IconicsImageView c;
    public final TextView d;
    public final RelativeLayout e;
    public final IconicsImageView f;
    public final View g;
    public final CardView h;
    public final IconicsImageView i;
    public final TextView j;
    public final CollapsingToolbarLayout k;
    public final IconicsImageView l;
    public final LinearLayout m;
    public final TextView n;
    public final TextView o;
    public final ImageView p;
    public final IconicsImageView q;
    public final LinearLayout r;
    public final TextView s;
    public final TextView t;
    public final LinearLayout u;
    public final IconicsImageView v;
    public final IconicsImageView w;
    public final View x;
    public final IconicsImageView y;
    public final EditText z;
    public final LinearLayout A;
    public final AVLoadingIndicatorView B;
    public final TextView C;
    public final IconicsImageView D;
    public final LinearLayout E;
    public final IconicsImageView F;
    public final LinearLayout G;
    public final TextView H;
    public final TextView I;
    public final IconicsImageView J;
    public final LinearLayout K;
    public final TextView L;
    public final AVLoadingIndicatorView M;
    public final LinearLayout N;
    public final IconicsImageView O;
    public final TextView P;
    public final TextView Q;
    public final CardView R;
    public final IconicsImageView S;
    public final TextView T;
    public final IconicsImageView U;
    public final EditText V;
    public final AppCompatCheckBox W;
    public final TextView X;
    public final CardView Y;
    public final TextView Z;
    public final TextView a0;
    public final LinearLayout b0;
    public final TextView c0;
    public final TextView d0;
    public final LinearLayout e0;
    public final LinearLayout f0;
    public final NestedScrollView g0;
    public final ImageView h0;
    public final IconicsImageView i0;
    public final TextView j0;
    public final TextView k0;
    public final CardView l0;
    public final TextView m0;
    public final TextView n0;
    public final CardView o0;
    public final TextView p0;
    public final LinearLayout q0;
    public final TextView r0;
    public final CoordinatorLayout s0;
    public final TextView t0;
    public final IconicsImageView u0;
    public final View v0;
    public final LinearLayout w0;
    public final AVLoadingIndicatorView x0;
    public final IconicsImageView y0;
    public final IconicsImageView z0;
    public final IconicsImageView A0;
    public final TextView B0;
    public final IconicsImageView C0;
    public final LinearLayout D0;
    public final TextView E0;
    public final TextView F0;
    public final TextView G0;
    public final TextView H0;
    public final TextView I0;
    public final TextView J0;
    public final LinearLayout K0;
    public final TextView L0;
    public final TextView M0;
    public final TextView N0;
    public final LinearLayout O0;
    public final IconicsImageView P0;
    public final TextView Q0;
    public final IconicsImageView R0;
    public final TextView S0;
    public final LinearLayout T0;
    public final IconicsImageView U0;
    public final LinearLayout V0;
    public final TextView W0;

    public ni5(CoordinatorLayout rootLayout, LinearLayout actionbar, IconicsImageView actionbarIcon,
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
        this.a = rootLayout;
        this.b = actionbar;
        this.c = actionbarIcon;
        this.d = actionbarTitle;
        this.e = adContainer;
        this.f = backIcon;
        this.g = bottombarShadow;
        this.h = buyBtnCard;
        this.i = buyBtnIcon;
        this.j = buyBtnText;
        this.k = collapsingToolbar;
        this.l = commentsIc;
        this.m = commentsLayout;
        this.n = commentsTv;
        this.o = commentsTv2;
        this.p = currencySymbol;
        this.q = dateIc;
        this.r = dateLayout;
        this.s = dateTv;
        this.t = discount;
        this.u = findInPageBoxBackground;
        this.v = findInPageClearText;
        this.w = findInPageClose;
        this.x = findInPageDivider;
        this.y = findInPageDown;
        this.z = findInPageEt;
        this.A = findInPageLayout;
        this.B = findInPageLoading;
        this.C = findInPageResult;
        this.D = findInPageUp;
        this.E = jumpToNextLayout;
        this.F = lastUpdateIc;
        this.G = lastUpdateLayout;
        this.H = lastUpdateTv;
        this.I = lastUpdateTvText;
        this.J = likesIc;
        this.K = likesLayout;
        this.L = likesTv;
        this.M = loading;
        this.N = loadingView;
        this.O = nextIc;
        this.P = nextPostTitle;
        this.Q = nextTv;
        this.R = nextCard;
        this.S = passwordLayoutBackIcon;
        this.T = passwordLayoutDescription;
        this.U = passwordLayoutLockIcon;
        this.V = passwordLayoutPasswordEt;
        this.W = passwordLayoutRememberCheckbox;
        this.X = passwordLayoutRememberText;
        this.Y = passwordLayoutSubmitCard;
        this.Z = passwordLayoutSubmitText;
        this.a0 = passwordLayoutTitle;
        this.b0 = passwordView;
        this.c0 = pleaseWatchFullAdButton;
        this.d0 = pleaseWatchFullAdText;
        this.e0 = pleaseWatchFullAdView;
        this.f0 = postContainer;
        this.g0 = postContainerScrollview;
        this.h0 = postsBackgroundImage;
        this.i0 = prevIc;
        this.j0 = prevPostTitle;
        this.k0 = prevTv;
        this.l0 = previewWarningCard;
        this.m0 = previewWarningReturn;
        this.n0 = previewWarningText;
        this.o0 = prevCard;
        this.p0 = price;
        this.q0 = priceLayoutBackground;
        this.r0 = priceOld;
        this.s0 = root;
        this.t0 = stickyVoiceCaption;
        this.u0 = stickyVoiceClose;
        this.v0 = stickyVoiceDivider;
        this.w0 = stickyVoiceLayout;
        this.x0 = stickyVoiceLoading;
        this.y0 = stickyVoicePlaypause;
        this.z0 = stickyVoiceSkipNext;
        this.A0 = stickyVoiceSkipPrevious;
        this.B0 = stickyVoiceTotaltime;
        this.C0 = subscribeLayoutBackIcon;
        this.D0 = subscribeLayoutBuyLayout;
        this.E0 = subscribeLayoutBuyText;
        this.F0 = subscribeLayoutDescription;
        this.G0 = subscribeLayoutDescription2;
        this.H0 = subscribeLayoutIfAlreadyPurchasedLogin;
        this.I0 = subscribeLayoutLogin;
        this.J0 = subscribeLayoutPreview;
        this.K0 = subscribeLayoutSubsRoot;
        this.L0 = subscribeLayoutSubscribeExpired;
        this.M0 = subscribeLayoutTitle;
        this.N0 = subscribeLayoutWatchAd;
        this.O0 = subscribeView;
        this.P0 = underConstructBackIcon;
        this.Q0 = underConstructDescription;
        this.R0 = underConstructIcon;
        this.S0 = underConstructTitle;
        this.T0 = underConstructView;
        this.U0 = viewsIc;
        this.V0 = viewsLayout;
        this.W0 = viewsTv;
    }
}
