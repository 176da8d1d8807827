package com.najva.sdk;

/** App build info. */
public class bs5 {
    /** The market (app store) this build is published in. */
    public String market = "cafebazaar";
}
