package multicard

/**
 * A sub-card view of a multi-card device: DeviceCardAdapter hands it the item it shows.
 */
interface TypeAnnotation {
    fun bindData(item: EFMultiCardSubItem)
}
