/*
 * The class declares no members, so its instances keep no data.
 */
package com.galrador.s1installer.bean.dc;

public class DcSystemBean {
}
