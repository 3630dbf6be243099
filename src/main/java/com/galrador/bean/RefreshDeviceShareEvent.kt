package com.galrador.bean

/*** 刷新设备共享列表 */
class RefreshDeviceShareEvent
