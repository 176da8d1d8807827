/*
 * Abstract adapter: onClick passes each click unchanged to onClicked, which subclasses implement.
 */
package com.najva.sdk;

import android.view.View;

/** A click listener whose subclasses handle the click in onClicked(View). */
public abstract class SimpleClickListener implements View.OnClickListener {
    public abstract void onClicked(View v);

    @Override
    public void onClick(View v) {
        onClicked(v);
    }
}
