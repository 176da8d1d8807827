package com.najva.sdk;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/** A built post row: its view, its text view (or text views) and its plain text for find in page. */
public class aw5 {
    public View a;
    public TextView b;
    public List<TextView> c;
    public String d;

    public aw5(View a, TextView b, List<TextView> c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
