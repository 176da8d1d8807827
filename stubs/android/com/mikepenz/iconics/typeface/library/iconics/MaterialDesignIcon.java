// Stand-in for the Material Design Icons typeface of Iconics: each icon is a distinct symbol of a DejaVu Sans Mono copy.
package com.mikepenz.iconics.typeface.library.iconics;

import android.graphics.Typeface;

import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialDesignIcon implements ITypeface {
    public static final MaterialDesignIcon INSTANCE = new MaterialDesignIcon();
    private Typeface typeface;

    public enum Icon implements IIcon {
        mdi_heart('\u2665'), mdi_heart_outline('\u2661'), mdi_eye('\u25C9'), mdi_calendar('\u25A6'),
        mdi_check_all('\u2714'), mdi_play('\u25B6'), mdi_pause('\u2016'), mdi_close('\u2715'),
        mdi_arrow_left('\u2190'), mdi_arrow_right('\u2192'), mdi_chevron_left('\u2039'), mdi_chevron_right('\u203A'),
        mdi_cart('\u229E'), mdi_check_circle('\u2611'), mdi_close_circle('\u2297'), mdi_comment('\u2709'),
        mdi_credit_card('\u25AD'), mdi_crown('\u2654'), mdi_information('\u2148'), mdi_receipt('\u25A4'),
        mdi_shield_check('\u25C8'), mdi_star('\u2605'), mdi_ticket_percent('\u2030'), mdi_wallet('\u25A3'),
        mdi_wrench('\u2692');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override public String getFormattedName() { return "{" + name() + "}"; }
        @Override public String getName() { return name(); }
        @Override public char getCharacter() { return character; }
        @Override public ITypeface getTypeface() { return INSTANCE; }
    }

    @Override
    public Typeface getRawTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(Iconics.getApplicationContext().getAssets(), "fonts/materialdesignicons.ttf");
        }
        return typeface;
    }

    /**
     * No font resource is given here (0), so the font comes only from the asset that
     * getRawTypeface loads on first use, where the library's typefaces name a font resource.
     */
    @Override public int getFontRes() { return 0; }
    @Override public String getMappingPrefix() { return "mdi"; }
    @Override public String getFontName() { return "Material Design Icons"; }
    @Override public String getVersion() { return "1"; }
    @Override public int getIconCount() { return Icon.values().length; }
    /**
     * Author, link, description and licence come back empty here, unlike the library's typefaces,
     * which fill them in.
     */
    @Override public String getAuthor() { return ""; }
    @Override public String getUrl() { return ""; }
    @Override public String getDescription() { return ""; }
    @Override public String getLicense() { return ""; }
    @Override public String getLicenseUrl() { return ""; }
    @Override public IIcon getIcon(String key) { return Icon.valueOf(key); }

    @Override
    public Map<String, Character> getCharacters() {
        Map<String, Character> characters = new HashMap<>();
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public List<String> getIcons() {
        List<String> icons = new ArrayList<>();
        for (Icon icon : Icon.values()) {
            icons.add(icon.name());
        }
        return icons;
    }
}
