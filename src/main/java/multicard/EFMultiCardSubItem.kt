/*
 * Holds one sub-card's images, port name, power and connect/open flags, and gives list adapters
 * its view type through MultiItemEntity.
 */
package multicard

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galrador.widget.efdevicecard.ui.DeviceCardType

/**
 * itemType defaults to deviceCardType's ordinal when the item is built, so reassigning
 * deviceCardType later leaves itemType unchanged.
 */
data class EFMultiCardSubItem(
    //驱动的图片
    @DrawableRes
    var mainRes: Int? = null,
    //端口的图片
    @DrawableRes
    var deputyRes: Int? = null,

    var portName: String? = null,
    var power: Float? = null,

    var isConnect: Boolean = true,
    internal var isOpen: Boolean = true,
    //卡片的类型，需要根据不同的类型来进行分类不同设备
    var deviceCardType: DeviceCardType = DeviceCardType.DEFAULT,

    override val itemType: Int = deviceCardType.ordinal
) : MultiItemEntity
