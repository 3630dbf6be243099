package com.galrador.common.bean.device.wn

/**
 * Declares no properties or methods, so instances hold no state.
 */
class Module
