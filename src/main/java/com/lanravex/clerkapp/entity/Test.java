package com.lanravex.clerkapp.entity;

/**
 * <p>Title: Test </p>
 * <p>Description: 测试 </p>
 */
public class Test {
}
