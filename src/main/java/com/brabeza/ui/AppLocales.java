package com.brabeza.ui;

import java.util.Locale;

/**
 * The locales the program has texts or fonts for.
 */
public class AppLocales {
    public static final Locale FIRST_LANGUAGE = new Locale("de", "DE");
    public static final Locale FIRST_LANGUAGE_VARIANT = new Locale("de");
    public static final Locale FIRST_LANGUAGE_ALTERNATE = new Locale("de", "AT");
    public static final Locale SECOND_LANGUAGE = new Locale("fr", "FR");
    public static final Locale SECOND_LANGUAGE_VARIANT = new Locale("fr");
    public static final Locale THIRD_LANGUAGE = new Locale("es", "ES");
    public static final Locale FIRST_FONT_LOCALE = new Locale("ja", "JP");
    public static final Locale FIRST_FONT_LOCALE_VARIANT = new Locale("ja");
    public static final Locale SECOND_FONT_LOCALE = new Locale("zh", "CN");
    public static final Locale SECOND_FONT_LOCALE_VARIANT = new Locale("zh");
    public static final Locale SECOND_FONT_LOCALE_ALTERNATE = new Locale("zh", "SG");
    public static final Locale THIRD_FONT_LOCALE = new Locale("zh", "TW");
    public static final Locale THIRD_FONT_LOCALE_VARIANT = new Locale("zh", "HK");
    public static final Locale FOURTH_FONT_LOCALE = new Locale("ko", "KR");
    public static final Locale FOURTH_FONT_LOCALE_VARIANT = new Locale("ko");
}
