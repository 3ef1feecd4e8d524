/*
 * Package-private unchecked exception that carries only a message, passed straight to
 * RuntimeException.
 */
package com.solbevan.app.cockroach;

/**
 * Cockroach自定义异常
 */
final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String msg) {
        super(msg);
    }
}
