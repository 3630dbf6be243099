package com.galrador.common.proto;

/**
 * proto类占位文件，无实际作用
 */
public final class ProtoStub08 {

}
