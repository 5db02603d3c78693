/*
 * Checked exception that carries only a detail message and adds nothing beyond Exception.
 */
package com.lanravex.clerkapp.exception;

/**
 * 找不到LoadingPage页面异常
 */
public class NotFindSuccessViewException extends Exception {
    public NotFindSuccessViewException(String detailMessage) {
        super(detailMessage);
    }
}
