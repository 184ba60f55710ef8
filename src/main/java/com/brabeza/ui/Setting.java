package com.brabeza.ui;

import java.util.function.Function;

/**
 * One typed value of the Settings file, with its default.
 */
public class Setting<T> {
    private final String key;
    private final T defaultValue;
    private final Function<String, T> parser;

    Setting(String key, T defaultValue, Function<String, T> parser) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.parser = parser;
    }

    /**
     * @return The stored value, or the default when none (or an unreadable one) is stored.
     */
    public T get() {
        final String text = Settings.getInstance().get(key, null);
        try {
            return text == null ? defaultValue : parser.apply(text);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Stores the value and saves the settings.
     */
    public void set(T value) {
        Settings.getInstance().put(key, String.valueOf(value));
    }
}
