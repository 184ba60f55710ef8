package com.brabeza.spv.data.shadowData;

/**
 * Thrown when the annotations file cannot be written.
 */
@SuppressWarnings("serial")
public class ShadowDataFileException extends Exception {

    public ShadowDataFileException(Throwable cause) {
        super(cause);
    }
}
