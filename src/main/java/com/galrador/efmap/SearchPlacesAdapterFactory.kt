/*
 * Each call returns a new SearchPlacesAdapter built with its no-argument constructor.
 */
package com.galrador.efmap

import com.galrador.common.map.adapter.SearchPlacesAdapter

@Suppress("unused")
fun createSearchPlacesAdapter(): SearchPlacesAdapter = SearchPlacesAdapter()
