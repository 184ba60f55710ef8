package com.brabeza.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * The user's settings, a properties file at AppUtils.getSettingsPath(), saved on every change.
 */
public class Settings {
    private static Settings instance = null;
    private final Properties properties = new Properties();
    private boolean unset;

    private Settings() {
        final File file = new File(AppUtils.getSettingsPath());
        unset = !file.exists();
        if (!unset) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    String get(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * Stores a value and saves the file, creating its folder when missing.
     */
    synchronized void put(String key, String value) {
        properties.setProperty(key, value);
        final File file = new File(AppUtils.getSettingsPath());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
            unset = false;
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * @return true while there is no settings file yet.
     */
    public boolean isUnset() {
        return unset;
    }

    public String getLastDirectory() {
        return get("lastDirectory", "");
    }

    public void setLastDirectory(String dir) {
        put("lastDirectory", dir);
    }

    /**
     * @return The user's name, "" when none.
     */
    public String getValue() {
        return get("userName", "");
    }

    public void setValue(String name) {
        put("userName", name);
    }

    public static String getVendorDir() {
        return "brabeza";
    }

    public static String getAppDir() {
        return "spv";
    }

    /**
     * @return The hidden task-table columns (stored as e.g. "2,5").
     */
    public ArrayList<Integer> getHiddenColumns() {
        final ArrayList<Integer> columns = new ArrayList<Integer>();
        for (String s : get("hiddenColumns", "").split(",")) {
            if (!s.trim().isEmpty()) {
                columns.add(Integer.valueOf(s.trim()));
            }
        }
        return columns;
    }

    public void setHiddenColumns(List<Integer> columns) {
        put("hiddenColumns", columns.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    public boolean isLogFilterChanges() {
        return Boolean.parseBoolean(get("logFilterChanges", "false"));
    }

    public void setLogFilterChanges(boolean on) {
        put("logFilterChanges", String.valueOf(on));
    }

    // Page setup

    public static Setting<String> scaleModeSetting() {
        return new Setting<String>("scaleMode", StringDecoder.decode("PageSetupDialog.scaleModePercent"), s -> s);
    }

    public static Setting<String> pageOrderSetting() {
        return new Setting<String>("pageOrder", StringDecoder.decode("PageSetupDialog.downThenOver"), s -> s);
    }

    public static Setting<Integer> scalePercentSetting() {
        return new Setting<Integer>("scalePercent", 100, Integer::valueOf);
    }

    public static Setting<Integer> fitPagesWideSetting() {
        return new Setting<Integer>("fitPagesWide", 1, Integer::valueOf);
    }

    public static Setting<Integer> fitPagesTallSetting() {
        return new Setting<Integer>("fitPagesTall", 1, Integer::valueOf);
    }

    public static Setting<Integer> orientationSetting() {
        return new Setting<Integer>("orientation", 1, Integer::valueOf);
    }

    public static Setting<Integer> paperSizeIndexSetting() {
        return new Setting<Integer>("paperSizeIndex", 0, Integer::valueOf);
    }

    public static Setting<Boolean> printHeadersSetting() {
        return new Setting<Boolean>("printHeaders", true, Boolean::valueOf);
    }

    public static Setting<Boolean> printGridlinesSetting() {
        return new Setting<Boolean>("printGridlines", false, Boolean::valueOf);
    }

    public static Setting<Double> pageWidthSetting() {
        return new Setting<Double>("pageWidth", 612.0, Double::valueOf);
    }

    public static Setting<Double> pageHeightSetting() {
        return new Setting<Double>("pageHeight", 792.0, Double::valueOf);
    }

    public static Setting<Double> leftMarginSetting() {
        return new Setting<Double>("leftMargin", 36.0, Double::valueOf);
    }

    public static Setting<Double> topMarginSetting() {
        return new Setting<Double>("topMargin", 36.0, Double::valueOf);
    }

    /**
     * @return The imageable width.
     */
    public static Setting<Double> rightMarginSetting() {
        return new Setting<Double>("rightMargin", 540.0, Double::valueOf);
    }

    /**
     * @return The imageable height.
     */
    public static Setting<Double> bottomMarginSetting() {
        return new Setting<Double>("bottomMargin", 720.0, Double::valueOf);
    }
}
