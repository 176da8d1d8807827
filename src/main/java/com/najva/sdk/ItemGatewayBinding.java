/*
 * Holds the views of one gateway row: the check box, the code, title, description, icon and logo,
 * and a wallet balance area with a loading indicator and a link. GatewayRowClickListener works
 * with a list of such check boxes by position.
 */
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
public class ItemGatewayBinding {

    /**
     * This is the first argument passed in, and it is kept apart from root.
     */
    public final LinearLayout rootView;
    public final AppCompatCheckBox checkbox;
    public final View divider;
    public final TextView gatewayCode;
    public final TextView gatewayDescription;
    public final IconicsImageView gatewayIcon;
    public final ImageView gatewayLogo;
    public final TextView gatewayTitle;
    public final TextView gotoWallet;
    /**
     * root is stored from its own argument, separately from rootView.
     */
    public final LinearLayout root;
    /**
     * The walletBalance views together form the wallet-balance display, which has its own loading
     * indicator and its own root layout.
     */
    public final TextView walletBalance;
    public final ImageView walletBalanceCurrencySymbol;
    public final AVLoadingIndicatorView walletBalanceLoading;
    public final LinearLayout walletBalanceRoot;

    /**
     * The constructor only stores what it is given and looks up no views itself, so the argument
     * order has to match the field order.
     */
    public ItemGatewayBinding(LinearLayout itemRoot,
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
        this.rootView = itemRoot;
        this.checkbox = itemCheckbox;
        this.divider = itemDivider;
        this.gatewayCode = itemCode;
        this.gatewayDescription = itemDescription;
        this.gatewayIcon = itemIcon;
        this.gatewayLogo = itemLogo;
        this.gatewayTitle = itemTitle;
        this.gotoWallet = itemGotoWallet;
        this.root = itemRootAgain;
        this.walletBalance = itemWalletBalance;
        this.walletBalanceCurrencySymbol = itemWalletCurrencySymbol;
        this.walletBalanceLoading = itemWalletLoading;
        this.walletBalanceRoot = itemWalletRoot;
    }
}
