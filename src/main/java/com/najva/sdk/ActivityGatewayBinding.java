/*
 * Holds final references to the views of the payment gateway screen, so code that uses it reads
 * fields instead of looking views up. The only behaviour is the constructor copying each argument
 * into its field; there are no methods, so every rule about showing, hiding or filling these views
 * belongs to the code holding the binding. Fields fall into groups by prefix: amount rows,
 * checking-failed state, coupon entry, gateway info, the continue control, loading, payment status
 * and saving-rootconfig states.
 */
package com.najva.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View binding of activity_gateway: the root and its views in id order. coupon_layout and
 * licence_images are taken but not kept.
 */
public class ActivityGatewayBinding {

    /**
     * rootView comes from the constructor's first parameter. It is separate from root, which is
     * filled from a later parameter.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    /**
     * Each amount row is four views sharing a prefix: an ImageView for the currency symbol, a
     * price TextView, a LinearLayout row and a label TextView. The with-coupon and with-discount
     * rows repeat this shape, and finalAmount has the same four with finalAmountRoot as its
     * layout.
     */
    public final ImageView amountCurrencySymbol;
    public final TextView amountPrice;
    public final LinearLayout amountRow;
    public final TextView amountText;
    public final ImageView amountWithCouponCurrencySymbol;
    public final TextView amountWithCouponPrice;
    public final LinearLayout amountWithCouponRow;
    public final TextView amountWithCouponText;
    public final ImageView amountWithDiscountCurrencySymbol;
    public final TextView amountWithDiscountPrice;
    public final LinearLayout amountWithDiscountRow;
    public final TextView amountWithDiscountText;
    public final IconicsImageView backIcon;
    public final LinearLayout billingAmountsItemsHolder;
    public final TextView billingHeader;
    public final IconicsImageView billingHeaderIcon;
    public final TextView billingName;
    public final LinearLayout bottomLayoutBackground;
    /**
     * The checking-failed views are an explanation, an icon, a title and a retry TextView. Retry
     * is a TextView rather than a Button, so click handling is attached to it as to any other
     * View.
     */
    public final TextView checkingFailedExplain;
    public final IconicsImageView checkingFailedIcon;
    public final TextView checkingFailedText;
    public final TextView checkingRetry;
    /**
     * Coupon views are an EditText couponEt for input, TextViews for submit, change, status, title
     * and discount value, an AVLoadingIndicatorView spinner, and a SwitchCompat couponToggle whose
     * on/off state is read through isChecked.
     */
    public final TextView couponChange;
    public final TextView couponDiscountValue;
    public final LinearLayout couponEnterLayout;
    public final EditText couponEt;
    public final LinearLayout couponFullDataLayout;
    public final IconicsImageView couponIcon;
    public final AVLoadingIndicatorView couponLoading;
    public final LinearLayout couponRow;
    public final IconicsImageView couponStatusIcon;
    public final TextView couponStatusText;
    public final TextView couponSubmit;
    public final TextView couponTitle;
    public final SwitchCompat couponToggle;
    public final LinearLayout doneCouponLayout;
    public final ImageView finalAmountCurrencySymbol;
    public final TextView finalAmountPrice;
    public final LinearLayout finalAmountRoot;
    public final TextView finalAmountText;
    /**
     * The gateway views are an icon and a title TextView plus three LinearLayouts (info, pre-pay
     * and gatewayRoot), each of which can have its visibility switched as a whole.
     */
    public final IconicsImageView gatewayIcon;
    public final LinearLayout gatewayInfoLayout;
    public final LinearLayout gatewayPrePayLayout;
    public final LinearLayout gatewayRoot;
    public final TextView gatewayTitle;
    /**
     * The continue control is a CardView with an icon, a text and its own AVLoadingIndicatorView,
     * all separate fields. The card, its label and its spinner can therefore be changed
     * independently.
     */
    public final CardView gotoNextCard;
    public final IconicsImageView gotoNextIcon;
    public final AVLoadingIndicatorView gotoNextLoading;
    public final TextView gotoNextText;
    public final LinearLayout infoGateway;
    public final IconicsImageView infoGatewayIcon;
    public final TextView infoGatewayText;
    /**
     * Only the four ImageViews are kept one by one. The binding offers no single view for changing
     * all four at once.
     */
    public final ImageView licence1;
    public final ImageView licence2;
    public final ImageView licence3;
    public final ImageView licence4;
    /**
     * loading, loadingText and loadingSecondText form the general wait state. They are distinct
     * from the coupon, continue and saving-rootconfig spinners, each of which is its own
     * AVLoadingIndicatorView.
     */
    public final AVLoadingIndicatorView loading;
    public final TextView loadingSecondText;
    public final TextView loadingText;
    /**
     * overlay is typed as plain View, so only View methods such as setVisibility are available on
     * it without a cast.
     */
    public final View overlay;
    public final IconicsImageView paymentStatusIcon;
    public final TextView paymentStatusSecondText;
    public final TextView paymentStatusText;
    /**
     * root is set from the constructor's rootAgain parameter, not from the first parameter that
     * feeds rootView. Both are LinearLayouts, and callers decide whether they are the same object.
     */
    public final LinearLayout root;
    /**
     * The saving-rootconfig views cover waiting, failed and success states: a spinner with
     * please-wait and explain texts, a failed icon and text with a retry TextView, and a success
     * icon and text.
     */
    public final TextView savingRootconfigExplain;
    public final IconicsImageView savingRootconfigFailedIcon;
    public final TextView savingRootconfigFailedText;
    public final AVLoadingIndicatorView savingRootconfigLoading;
    public final TextView savingRootconfigPleaseWait;
    public final TextView savingRootconfigRetry;
    public final IconicsImageView savingRootconfigSuccessIcon;
    public final TextView savingRootconfigSuccessText;
    public final TextView savingRootconfigText;
    public final IconicsImageView trustIcon;
    public final TextView trustText;

    /**
     * Arguments are positional and many share a type, so two TextViews passed in swapped order
     * still compile and end up in each other's fields. The order must follow the field list, with
     * the extra couponLayout after couponIcon, licenceImages after licence4, and rootAgain between
     * paymentStatusText and savingRootconfigExplain.
     */
    public ActivityGatewayBinding(LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            ImageView amountCurrencySymbol,
            TextView amountPrice,
            LinearLayout amountRow,
            TextView amountText,
            ImageView amountWithCouponCurrencySymbol,
            TextView amountWithCouponPrice,
            LinearLayout amountWithCouponRow,
            TextView amountWithCouponText,
            ImageView amountWithDiscountCurrencySymbol,
            TextView amountWithDiscountPrice,
            LinearLayout amountWithDiscountRow,
            TextView amountWithDiscountText,
            IconicsImageView backIcon,
            LinearLayout billingAmountsItemsHolder,
            TextView billingHeader,
            IconicsImageView billingHeaderIcon,
            TextView billingName,
            LinearLayout bottomLayoutBackground,
            TextView checkingFailedExplain,
            IconicsImageView checkingFailedIcon,
            TextView checkingFailedText,
            TextView checkingRetry,
            TextView couponChange,
            TextView couponDiscountValue,
            LinearLayout couponEnterLayout,
            EditText couponEt,
            LinearLayout couponFullDataLayout,
            IconicsImageView couponIcon,
            LinearLayout couponLayout,
            AVLoadingIndicatorView couponLoading,
            LinearLayout couponRow,
            IconicsImageView couponStatusIcon,
            TextView couponStatusText,
            TextView couponSubmit,
            TextView couponTitle,
            SwitchCompat couponToggle,
            LinearLayout doneCouponLayout,
            ImageView finalAmountCurrencySymbol,
            TextView finalAmountPrice,
            LinearLayout finalAmountRoot,
            TextView finalAmountText,
            IconicsImageView gatewayIcon,
            LinearLayout gatewayInfoLayout,
            LinearLayout gatewayPrePayLayout,
            LinearLayout gatewayRoot,
            TextView gatewayTitle,
            CardView gotoNextCard,
            IconicsImageView gotoNextIcon,
            AVLoadingIndicatorView gotoNextLoading,
            TextView gotoNextText,
            LinearLayout infoGateway,
            IconicsImageView infoGatewayIcon,
            TextView infoGatewayText,
            ImageView licence1,
            ImageView licence2,
            ImageView licence3,
            ImageView licence4,
            LinearLayout licenceImages,
            AVLoadingIndicatorView loading,
            TextView loadingSecondText,
            TextView loadingText,
            View overlay,
            IconicsImageView paymentStatusIcon,
            TextView paymentStatusSecondText,
            TextView paymentStatusText,
            LinearLayout rootAgain,
            TextView savingRootconfigExplain,
            IconicsImageView savingRootconfigFailedIcon,
            TextView savingRootconfigFailedText,
            AVLoadingIndicatorView savingRootconfigLoading,
            TextView savingRootconfigPleaseWait,
            TextView savingRootconfigRetry,
            IconicsImageView savingRootconfigSuccessIcon,
            TextView savingRootconfigSuccessText,
            TextView savingRootconfigText,
            IconicsImageView trustIcon,
            TextView trustText) {
        // Each assignment copies one argument into its final field. Nothing is checked for null,
        // so a missing view shows up only when a caller uses that field.
        this.rootView = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.amountCurrencySymbol = amountCurrencySymbol;
        this.amountPrice = amountPrice;
        this.amountRow = amountRow;
        this.amountText = amountText;
        this.amountWithCouponCurrencySymbol = amountWithCouponCurrencySymbol;
        this.amountWithCouponPrice = amountWithCouponPrice;
        this.amountWithCouponRow = amountWithCouponRow;
        this.amountWithCouponText = amountWithCouponText;
        this.amountWithDiscountCurrencySymbol = amountWithDiscountCurrencySymbol;
        this.amountWithDiscountPrice = amountWithDiscountPrice;
        this.amountWithDiscountRow = amountWithDiscountRow;
        this.amountWithDiscountText = amountWithDiscountText;
        this.backIcon = backIcon;
        this.billingAmountsItemsHolder = billingAmountsItemsHolder;
        this.billingHeader = billingHeader;
        this.billingHeaderIcon = billingHeaderIcon;
        this.billingName = billingName;
        this.bottomLayoutBackground = bottomLayoutBackground;
        this.checkingFailedExplain = checkingFailedExplain;
        this.checkingFailedIcon = checkingFailedIcon;
        this.checkingFailedText = checkingFailedText;
        this.checkingRetry = checkingRetry;
        this.couponChange = couponChange;
        this.couponDiscountValue = couponDiscountValue;
        this.couponEnterLayout = couponEnterLayout;
        this.couponEt = couponEt;
        this.couponFullDataLayout = couponFullDataLayout;
        this.couponIcon = couponIcon;
        // couponLayout, passed just before couponLoading, is skipped here, so couponLoading takes
        // its own parameter and not the one before it.
        this.couponLoading = couponLoading;
        this.couponRow = couponRow;
        this.couponStatusIcon = couponStatusIcon;
        this.couponStatusText = couponStatusText;
        this.couponSubmit = couponSubmit;
        this.couponTitle = couponTitle;
        this.couponToggle = couponToggle;
        this.doneCouponLayout = doneCouponLayout;
        this.finalAmountCurrencySymbol = finalAmountCurrencySymbol;
        this.finalAmountPrice = finalAmountPrice;
        this.finalAmountRoot = finalAmountRoot;
        this.finalAmountText = finalAmountText;
        this.gatewayIcon = gatewayIcon;
        this.gatewayInfoLayout = gatewayInfoLayout;
        this.gatewayPrePayLayout = gatewayPrePayLayout;
        this.gatewayRoot = gatewayRoot;
        this.gatewayTitle = gatewayTitle;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextIcon = gotoNextIcon;
        this.gotoNextLoading = gotoNextLoading;
        this.gotoNextText = gotoNextText;
        this.infoGateway = infoGateway;
        this.infoGatewayIcon = infoGatewayIcon;
        this.infoGatewayText = infoGatewayText;
        this.licence1 = licence1;
        this.licence2 = licence2;
        this.licence3 = licence3;
        this.licence4 = licence4;
        // licenceImages, passed between licence4 and loading, has no assignment. Adding a field
        // for it means adding a line here as well.
        this.loading = loading;
        this.loadingSecondText = loadingSecondText;
        this.loadingText = loadingText;
        this.overlay = overlay;
        this.paymentStatusIcon = paymentStatusIcon;
        this.paymentStatusSecondText = paymentStatusSecondText;
        this.paymentStatusText = paymentStatusText;
        // Assigning the first root parameter here instead would still compile, since both are
        // LinearLayouts.
        this.root = rootAgain;
        this.savingRootconfigExplain = savingRootconfigExplain;
        this.savingRootconfigFailedIcon = savingRootconfigFailedIcon;
        this.savingRootconfigFailedText = savingRootconfigFailedText;
        this.savingRootconfigLoading = savingRootconfigLoading;
        this.savingRootconfigPleaseWait = savingRootconfigPleaseWait;
        this.savingRootconfigRetry = savingRootconfigRetry;
        this.savingRootconfigSuccessIcon = savingRootconfigSuccessIcon;
        this.savingRootconfigSuccessText = savingRootconfigSuccessText;
        this.savingRootconfigText = savingRootconfigText;
        this.trustIcon = trustIcon;
        this.trustText = trustText;
    }
}
