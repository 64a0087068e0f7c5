/*
 * Declares an order type with no fields or methods.
 */
package com.ixvomex.lzshuser.main.order.bean;

public class OrderBean {
}
