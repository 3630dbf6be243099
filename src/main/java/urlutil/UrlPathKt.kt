package urlutil

import okhttp3.HttpUrl

/**
 * Removes every slash, not only the leading and trailing ones. For example "/v1/user/" becomes
 * "v1user" and "/" becomes "".
 */
fun HttpUrl.encodedPathWithoutSlashes(): String = encodedPath().replace("/", "")
