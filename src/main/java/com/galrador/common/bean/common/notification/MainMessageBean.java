/*
 * Declares an empty public class with no fields or methods.
 */
package com.galrador.common.bean.common.notification;

public class MainMessageBean {
}
