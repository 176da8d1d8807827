/*
 * Holder that pairs a built row's view with what find in page needs. textView serves single-text
 * rows and textViews serves tables and dual buttons, with the other left null; text is the row's
 * plain text.
 */
package com.najva.sdk;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/** A built post row: its view, its text view (or text views) and its plain text for find in page. */
public class PostRow {
    public View view;
    public TextView textView;
    public List<TextView> textViews;
    public String text;

    public PostRow(View view, TextView textView, List<TextView> textViews, String text) {
        this.view = view;
        this.textView = textView;
        this.textViews = textViews;
        this.text = text;
    }
}
