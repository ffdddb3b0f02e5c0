package com.ixmenex.common.database;

/**
 * Thrown when a local database is not open or a table it should hold is missing (the data is not
 * downloaded yet).
 */
public class NoSuchTableException extends RuntimeException {
    public NoSuchTableException(String message) {
        super(message);
    }
}
