/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.galrador.common.bean.user.login;

public class RegisterRespNewBean {
}
