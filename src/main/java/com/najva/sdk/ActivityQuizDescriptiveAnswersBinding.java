/*
 * Holds final references to the quiz descriptive-answers screen. These are an action bar with
 * title and back icon, an image-zoom group, previous and next buttons in a bottom navigation, and
 * a hosting FrameLayout and LinearLayout for the quiz content. The constructor copies each
 * argument into its field and drops none; there is no other behaviour.
 */
package com.najva.sdk;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * View binding of activity_quiz_descriptive_answers: the root, then the views in alphabetical id
 * order (the root's own id "root" sorts last, so the root comes again at the end).
 */
public final class ActivityQuizDescriptiveAnswersBinding {
	public final FrameLayout rootView;
	public final LinearLayout actionbar;
	public final TextView actionbarTitle;
	public final IconicsImageView backIcon;
	/**
	 * The zoom group keeps both a BigImageView and a plain ImageView, and the binding sets neither
	 * image.
	 */
	public final BigImageView imageZoomBigimageview;
	public final IconicsImageView imageZoomClose;
	public final ImageView imageZoomImageview;
	public final LinearLayout imageZoomRoot;
	/**
	 * Each direction has a CardView, a LinearLayout button, an icon and a text, so a whole button
	 * can be hidden through its card or its layout.
	 */
	public final LinearLayout nextButton;
	public final IconicsImageView nextButtonIcon;
	public final TextView nextButtonText;
	public final CardView nextCard;
	public final LinearLayout previousButton;
	public final IconicsImageView previousButtonIcon;
	public final TextView previousButtonText;
	public final CardView previousCard;
	public final RelativeLayout quizBottomNavigation;
	public final FrameLayout quizHostingFragment;
	public final LinearLayout quizHostingView;
	public final FrameLayout root;

	/**
	 * The twenty arguments are positional and stored in the same order. rootView and root are both
	 * FrameLayouts, so swapping them compiles silently.
	 */
	public ActivityQuizDescriptiveAnswersBinding(FrameLayout rootView, LinearLayout actionbar, TextView actionbarTitle, IconicsImageView backIcon, BigImageView imageZoomBigimageview, IconicsImageView imageZoomClose,
			ImageView imageZoomImageview, LinearLayout imageZoomRoot, LinearLayout nextButton, IconicsImageView nextButtonIcon, TextView nextButtonText, CardView nextCard, LinearLayout previousButton,
			IconicsImageView previousButtonIcon, TextView previousButtonText, CardView previousCard, RelativeLayout quizBottomNavigation, FrameLayout quizHostingFragment, LinearLayout quizHostingView, FrameLayout root) {
		this.rootView = rootView;
		this.actionbar = actionbar;
		this.actionbarTitle = actionbarTitle;
		this.backIcon = backIcon;
		this.imageZoomBigimageview = imageZoomBigimageview;
		this.imageZoomClose = imageZoomClose;
		this.imageZoomImageview = imageZoomImageview;
		this.imageZoomRoot = imageZoomRoot;
		this.nextButton = nextButton;
		this.nextButtonIcon = nextButtonIcon;
		this.nextButtonText = nextButtonText;
		this.nextCard = nextCard;
		this.previousButton = previousButton;
		this.previousButtonIcon = previousButtonIcon;
		this.previousButtonText = previousButtonText;
		this.previousCard = previousCard;
		this.quizBottomNavigation = quizBottomNavigation;
		this.quizHostingFragment = quizHostingFragment;
		this.quizHostingView = quizHostingView;
		this.root = root;
	}
}
