package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** The post can't be shown (not cached offline, or the server refused it): any answer leaves the screen. */
public class cb5 implements fq5.j {
    public final PostActivity a;

    public cb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void a() {
        a.finish();
    }

    @Override
    public void b() {
        a.finish();
    }

    @Override
    public void c() {
        a.finish();
    }
}
