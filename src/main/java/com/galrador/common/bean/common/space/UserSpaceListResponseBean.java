/*
 * Declares an empty class that has a type parameter T and no members.
 */
package com.galrador.common.bean.common.space;

public class UserSpaceListResponseBean<T> {
}
