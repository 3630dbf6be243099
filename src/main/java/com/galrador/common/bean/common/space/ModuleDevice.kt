/*
 * Declares an empty Kotlin class with no properties or body.
 */
package com.galrador.common.bean.common.space

class ModuleDevice
