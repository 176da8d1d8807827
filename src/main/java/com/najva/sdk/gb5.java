package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/** The direct data, once parsed, is shown as post rows. */
public class gb5 implements NativeStringParser.ResultCallback {
    public final PostActivity a;

    public gb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onResult(String text) {
        a.showPostRows(text);
    }
}
