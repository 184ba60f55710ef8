package com.brabeza;

/**
 * Thrown when the project cannot be saved.
 */
@SuppressWarnings("serial")
public class SaveException extends Exception {

    public SaveException(Throwable cause) {
        super(cause);
    }
}
