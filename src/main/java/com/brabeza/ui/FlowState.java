package com.brabeza.ui;

/**
 * Obfuscator flag; stays 0.
 */
public class FlowState {
    public static int counter;
}
