package com.galrador.s1installer.bean.dc

/**
 * A module of the DC system as the detail screen lists it (and caches as JSON): its title, serial
 * number and type (0: the DC module, 1: a battery pack; the list is sorted by type).
 */
data class BindInfo(val title: String, val sn: String, val type: Int)
