/*
 * Empty data holder: the class declares no fields, no methods and no state.
 */
package com.ixvomex.lzshuser.main.user.bean;

public class MyWalletBean {
}
