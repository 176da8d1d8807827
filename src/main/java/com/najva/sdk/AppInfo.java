package com.najva.sdk;

/** App build info. */
public class AppInfo {
    /** The market (app store) this build is published in. */
    public String market = "cafebazaar";
}
