/*
 * Has no members, so an instance carries no data.
 */
package com.galrador.common.bean.common.location;

public class CountryCodeBean {
}
