/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.galrador.s1installer.proto.dc303;

public final class Dc303MsgG1 {

}
