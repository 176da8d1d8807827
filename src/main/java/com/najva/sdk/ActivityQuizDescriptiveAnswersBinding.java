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
	public final BigImageView imageZoomBigimageview;
	public final IconicsImageView imageZoomClose;
	public final ImageView imageZoomImageview;
	public final LinearLayout imageZoomRoot;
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

	public ActivityQuizDescriptiveAnswersBinding(FrameLayout a, LinearLayout b, TextView c, IconicsImageView d, BigImageView e, IconicsImageView f,
			ImageView g, LinearLayout h, LinearLayout i, IconicsImageView j, TextView k, CardView l, LinearLayout m,
			IconicsImageView n, TextView o, CardView p, RelativeLayout q, FrameLayout r, LinearLayout s, FrameLayout t) {
		this.rootView = a;
		this.actionbar = b;
		this.actionbarTitle = c;
		this.backIcon = d;
		this.imageZoomBigimageview = e;
		this.imageZoomClose = f;
		this.imageZoomImageview = g;
		this.imageZoomRoot = h;
		this.nextButton = i;
		this.nextButtonIcon = j;
		this.nextButtonText = k;
		this.nextCard = l;
		this.previousButton = m;
		this.previousButtonIcon = n;
		this.previousButtonText = o;
		this.previousCard = p;
		this.quizBottomNavigation = q;
		this.quizHostingFragment = r;
		this.quizHostingView = s;
		this.root = t;
	}
}
