/*
 * Unchecked exception that callers need not declare, with an optional message.
 */
package com.prinerex;

public class InvalidWoffException extends RuntimeException {

    public InvalidWoffException() {}
    public InvalidWoffException(String message) {
        super(message);
    }
}
