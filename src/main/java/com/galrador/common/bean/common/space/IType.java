package com.galrador.common.bean.common.space;

/**
 * A support entry identified by a product or space type number.
 */
public interface IType {
    int getType();
}
