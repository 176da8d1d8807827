package com.najva.sdk;

/** Stand-in for the build-time string de-obfuscator: it decodes nothing. */
public class f65 {
    public static String a(long id) {
        return "";
    }
}
