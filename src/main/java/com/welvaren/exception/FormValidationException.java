/*
 * Unchecked exception with a message, so methods can throw it without declaring it.
 */
package com.welvaren.exception;

public class FormValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FormValidationException(String message) {
        super(message);
    }

}
