/*
 * Empty data holder: the class declares no fields, no methods and no state.
 */
package com.ixvomex.lzshuser.main.system.bean;

public class CityBean {
}
