package com.galrador.efsafety

/** The battery safety screens' source of a pack's details under the names their callers use. */
typealias BatteryInfoModel = BatteryDetailProvider
typealias BatteryInfoRepository = BatteryDetailProvider

/**
 * Hands the battery detail source chosen by the opening screen (EFBatterySafetyJumpHelper) to the
 * battery safety screens, which cannot receive it through the intent.
 */
class ModelProvider private constructor() {

    private var batteryInfoModel: BatteryDetailProvider? = null

    fun setBatteryInfoModel(model: BatteryDetailProvider?) {
        batteryInfoModel = model
    }

    companion object {
        @JvmStatic
        val instance: ModelProvider by lazy { ModelProvider() }

        /** The source last set, or null when no screen has set one. */
        @JvmStatic
        fun batteryInfoRepository(): BatteryDetailProvider? = instance.batteryInfoModel
    }
}
