/*
 * Holds one system's Gson-mapped data as a list entity, and sends heartbeat data to an energy-flow
 * handler that it fetches through ARouter and keeps.
 */
package com.galrador.common.bean.common.space

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galrador.common.bean.common.weather.WeatherInfoBean
import com.google.gson.annotations.SerializedName

/**
 * 单个系统实体。
 */
data class SystemItem(
    @SerializedName("systemNo")
    var sn: String? = null,
    var systemType: String? = null,
    var systemName: String? = null,
    var todayPowerConsumption: String? = null,
    var todayPowerGeneration: String? = null,
    var todayElectrictitySaving: String? = null,
    var todayAllElectricitySaving: String? = null,
    var chargeUnit: String? = null,
    var online: Int = 0,
    var moduleDeviceList: List<ModuleDevice>? = null,
    var inputWatth: Double = 0.0,
    var outputWatth: Double = 0.0,
    var groupId: Int = -1,
    override var itemType: Int = 1,
    var weatherBean: WeatherInfoBean? = null,
    var productType: Int = 0,
    var macAddress: String? = null,
    var isBleScan: Boolean = false,
    var spaceId: String? = null,
    var isSetElectricityPrice: Boolean = true
) : MultiItemEntity {

    /**
     * Null until energyFlow is first read; it is never reset, so later changes to productType do
     * not change the handler.
     */
    private var _energy: IEnergyFlow? = null

    // 首次访问时通过路由取得产品实现，并按产品类型缓存能量流处理器
    val energyFlow: IEnergyFlow?
        get() {
            // A null result from productSpaceSystem is not cached, so the next read repeats the
            // route lookup.
            return _energy ?: run {
                val impl = ARouter.getInstance().build("/app/IProductImpl").navigation()
                // The cast throws if the route yields null or something that is not an IProduct.
                _energy = (impl as IProduct).productSpaceSystem(productType)
                _energy
            }
        }

    /**
     * Does nothing when no handler resolves; a null heart is passed through unchanged.
     */
    fun processData(heart: SpaceHeart?) {
        energyFlow?.processData(heart, this)
    }
}
