/*
 * Declares an empty public class with no fields or methods.
 */
package com.galrador.common.bean.core.synchronous;

public class GetNewMeshId {
}
