package com.zalnoro.bean;

/**
 * An Alipay quick-pay order. No payment client exists here to take it, so nothing reads it.
 */
public class RSAOrder {
}
