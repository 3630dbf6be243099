package com.galrador.efmap.http

/** Maximum log length. */
const val LOG_LENGTH = 2046
