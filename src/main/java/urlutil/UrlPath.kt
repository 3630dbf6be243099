package urlutil

import okhttp3.HttpUrl

/**
 * Drops the leading slash, so the path can follow a base url that ends with "/". For example
 * "/v1/user/" becomes "v1/user/" and "/" becomes "".
 */
fun HttpUrl.encodedPathWithoutSlashes(): String = encodedPath.removePrefix("/")
