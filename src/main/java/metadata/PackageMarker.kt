package metadata

/**
 * 空的标记接口。
 */
@SinceKotlin("1.3")
internal interface PackageMarker
