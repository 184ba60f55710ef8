package com.brabeza.ui;

/**
 * Obfuscator flag; stays false.
 */
public class ControlFlags {
    public static boolean bypass;
}
