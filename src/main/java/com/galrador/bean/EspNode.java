/*
 * Type with no fields or methods, so instances carry no data.
 */
package com.galrador.bean;

public class EspNode {
}
