// Stand-in for the build-time string de-obfuscator: it decodes nothing.
package com.najva.sdk;

/** Every hidden string is left hidden: a(long) gives an empty text. */
public class f65 {
    public static String a(long id) {
        return "";
    }
}
