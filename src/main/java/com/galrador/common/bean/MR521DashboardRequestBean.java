/*
 * Declares no fields or methods, so an instance carries nothing.
 */
package com.galrador.common.bean;

public class MR521DashboardRequestBean {
}
