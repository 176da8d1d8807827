package com.najva.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View binding of item_gateway (one gateway row): the root and its views in id order.
 */
public class gk5 {

    public final LinearLayout a;
    public final AppCompatCheckBox b;
    public final View c;
    public final TextView d;
    public final TextView e;
    public final IconicsImageView f;
    public final ImageView g;
    public final TextView h;
    public final TextView i;
    public final LinearLayout j;
    public final TextView k;
    public final ImageView l;
    public final AVLoadingIndicatorView m;
    public final LinearLayout n;

    public gk5(LinearLayout itemRoot,
            AppCompatCheckBox itemCheckbox,
            View itemDivider,
            TextView itemCode,
            TextView itemDescription,
            IconicsImageView itemIcon,
            ImageView itemLogo,
            TextView itemTitle,
            TextView itemGotoWallet,
            LinearLayout itemRootAgain,
            TextView itemWalletBalance,
            ImageView itemWalletCurrencySymbol,
            AVLoadingIndicatorView itemWalletLoading,
            LinearLayout itemWalletRoot) {
        this.a = itemRoot;
        this.b = itemCheckbox;
        this.c = itemDivider;
        this.d = itemCode;
        this.e = itemDescription;
        this.f = itemIcon;
        this.g = itemLogo;
        this.h = itemTitle;
        this.i = itemGotoWallet;
        this.j = itemRootAgain;
        this.k = itemWalletBalance;
        this.l = itemWalletCurrencySymbol;
        this.m = itemWalletLoading;
        this.n = itemWalletRoot;
    }
}
