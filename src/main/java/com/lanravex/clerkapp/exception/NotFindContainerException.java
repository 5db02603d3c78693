/*
 * Checked exception that carries only a detail message and adds nothing beyond Exception.
 */
package com.lanravex.clerkapp.exception;

/**
 * 找不到LoadingPage Container异常
 */
public class NotFindContainerException extends Exception{
    public NotFindContainerException(String detailMessage) {
        super(detailMessage);
    }
}
