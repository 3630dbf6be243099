package com.galrador.electric.api

import app.matter.ApiService
import com.galrador.electric.api.service.EleApi

// The property below shares its name with the interface, so the class literal goes through this alias
private typealias EleApiService = EleApi

/**
 * Proxy is created on first access, then reused for every later call.
 */
private val eleApiLazy = lazy { ApiService.create(EleApiService::class.java) }

val EleApi: EleApi get() = eleApiLazy.value

/** The same proxy, for callers that take it through a call. */
fun eleApi(): EleApi = eleApiLazy.value

/** The same proxy, under the name the plan-type lookups use. */
fun getService(): EleApi = eleApiLazy.value
