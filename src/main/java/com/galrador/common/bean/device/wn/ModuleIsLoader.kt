/*
 * Declares ModuleIsLoader as a class with no properties, constructor parameters or methods.
 */
package com.galrador.common.bean.device.wn

class ModuleIsLoader
