package com.galrador.synchronous.ui.activity.ethernet

/** The 4G network home route reads the same "data" device as the network home screen, which serves it. */
typealias NetWith4GHomeActivity = NetHomeActivity
