/*
 * Holds the inflated home_item_space layout and its space view. inflate is the only shown way to
 * build one from the layout.
 */
package com.najva.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.wkdars.R;

/** View binding of home_item_space (the space row). */
public class HomeItemSpaceBinding {
    public final LinearLayout root;
    public final View space;

    public HomeItemSpaceBinding(LinearLayout root, View space) {
        this.root = root;
        this.space = space;
    }

    public static HomeItemSpaceBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false gives a detached root, and the caller adds it
        // wherever it goes.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.home_item_space, null, false);
        return new HomeItemSpaceBinding(root, root.findViewById(R.id.space));
    }
}
