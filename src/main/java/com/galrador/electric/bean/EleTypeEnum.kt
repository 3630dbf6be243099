package com.galrador.electric.bean

/**
 * The custom rate plan kinds a user can add. [id] is a bit flag: the cloud's supported custom
 * types are stored as the OR of these ids (1023 when nothing is stored, meaning all), and
 * getEleTypeList keeps the kinds whose bit is set. [jumpFragmentStr] is the edit tag the settings
 * screen receives ("editTag") to open the matching editor.
 */
enum class EleTypes(val id: Int, val jumpFragmentStr: String) {
    /** Time-of-use: prices by period of the day */
    ADD_PERIOD(1, "EleTimeOfUseSettingFragment"),
    /** Fixed: one price */
    ADD_CONSTANT(2, "EleFixedSettingFragment"),
    /** Tiered: prices by consumption stage */
    ADD_STAGE(4, "EleTieredSettingFragment")
}
