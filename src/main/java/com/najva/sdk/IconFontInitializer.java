/*
 * Registers the icon font with Iconics, through the application context, before any screen builds
 * its views.
 */
package com.najva.sdk;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;

/** Setup each screen runs before it builds its views: the icon font that AppUtils.createIcon draws with. */
public class IconFontInitializer {
    /**
     * All the work happens in the constructor, so creating the object is the setup. It uses the
     * application context, so it keeps no reference to the activity.
     */
    public IconFontInitializer(AppCompatActivity activity, AppSettings theme) {
        Iconics.init(activity.getApplicationContext());
        Iconics.registerFont(MaterialDesignIcon.INSTANCE);
    }
}
