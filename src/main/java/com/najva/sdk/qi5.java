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
public final class qi5 {
	public final FrameLayout a;
	public final LinearLayout b;
	public final TextView c;
	public final IconicsImageView d;
	public final BigImageView e;
	public final IconicsImageView f;
	public final ImageView g;
	public final LinearLayout h;
	public final LinearLayout i;
	public final IconicsImageView j;
	public final TextView k;
	public final CardView l;
	public final LinearLayout m;
	public final IconicsImageView n;
	public final TextView o;
	public final CardView p;
	public final RelativeLayout q;
	public final FrameLayout r;
	public final LinearLayout s;
	public final FrameLayout t;

	public qi5(FrameLayout a, LinearLayout b, TextView c, IconicsImageView d, BigImageView e, IconicsImageView f,
			ImageView g, LinearLayout h, LinearLayout i, IconicsImageView j, TextView k, CardView l, LinearLayout m,
			IconicsImageView n, TextView o, CardView p, RelativeLayout q, FrameLayout r, LinearLayout s, FrameLayout t) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
		this.i = i;
		this.j = j;
		this.k = k;
		this.l = l;
		this.m = m;
		this.n = n;
		this.o = o;
		this.p = p;
		this.q = q;
		this.r = r;
		this.s = s;
		this.t = t;
	}
}
