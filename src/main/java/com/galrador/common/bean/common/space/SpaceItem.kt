/*
 * Serializable space entry: ids, an online number and a space type.
 */
package com.galrador.common.bean.common.space

data class SpaceItem(
    var spaceId: String? = null,
    var centralControlSn: String? = null,
    var online: Int = 0,
    var spaceType: Int = 0
) : java.io.Serializable
