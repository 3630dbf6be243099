/*
 * Request type with no fields, so an instance carries no data.
 */
package com.galrador.bean;

public class AppGetFunctionEntranceRequest {
}
