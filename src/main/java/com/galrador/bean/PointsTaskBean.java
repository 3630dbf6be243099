/*
 * PointsTaskBean declares no fields or methods, so an instance carries no data.
 */
package com.galrador.bean;

public class PointsTaskBean {
}
