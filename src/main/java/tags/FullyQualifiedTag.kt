package tags

/**
 * Represents a fully qualified tag
 */
data class FullyQualifiedTag(
    override val size: Int,
    val vendorId: UShort,
    val profileNumber: UShort,
    val tagNumber: UInt,
) : SizedTag()
