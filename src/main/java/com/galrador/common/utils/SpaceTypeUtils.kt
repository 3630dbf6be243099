package com.galrador.common.utils

import android.content.Context
import com.galrador.common.R
import com.galrador.common.bean.common.space.SpaceBleSupportEnum
import com.galrador.common.bean.common.space.SpaceBleVerifySupportEnum
import com.galrador.common.bean.common.space.SpaceModuleDeviceBleSupportEnum
import com.galrador.common.bean.common.space.SpaceTypeBean
import com.galrador.common.bean.common.space.SpaceTypeEnum
import com.galrador.common.bean.common.space.SystemBleSupportEnum
import com.galrador.common.bean.common.space.SystemTypeEnum
import app.util.MmkvStore

/**
 * Helpers that map space, system and product type codes to labels, icons, order indexes and flags,
 * and track per-space price state in MmkvStore.
 */
class SpaceTypeUtils {

    companion object {
        private val defaultSpaceTypeName = R.string.space_select_space_home_type_name
        private val defaultSpaceTypeDrawableId = R.drawable.ic_home_space

        private val defaultSupportTypeName = R.string.home_wn_system_name
        private val defaultSupportTypeDrawableId = R.drawable.ic_micro_inveter

        /**
         * Type 75 and any unlisted type both resolve to the default pair.
         */
        private val supportSystemMap = mapOf(
            75 to Pair(defaultSupportTypeName, defaultSupportTypeDrawableId),
            60 to Pair(R.string.space_powerkit_system_name, R.drawable.ic_s1)
        )

        /**
         * Unlisted space types fall back to the home name and drawable in getSpaceTypeIconPair.
         */
        private val spaceTypeIconMap = mapOf(
            0 to Pair(R.string.YJ_space_unassigned_type, R.drawable.ic_undefine_space),
            1 to Pair(R.string.select_space_type_home, defaultSpaceTypeDrawableId),
            2 to Pair(R.string.select_space_type_vehicle, R.drawable.ic_vehicle),
            3 to Pair(R.string.space_select_list_off_grid_builds_type_name, R.drawable.ic_offline_home),
            4 to Pair(R.string.device_mm_scenario_yacht, R.drawable.ic_space_boat_grey_type)
        )

        private const val TRACK_SELECT_TYPE_FIRST = "select_type_1"
        private const val TRACK_SELECT_TYPE_SECOND = "select_type_2"
        private const val TRACK_SELECT_TYPE_THIRD = "select_type_3"
        private const val TRACK_SELECT_TYPE_FORTH = "select_type_4"

        /**
         * Keyed 1 to 4 only, so type 0 has no track name.
         */
        val TRACK_NAMES = mapOf(
            1 to TRACK_SELECT_TYPE_FIRST,
            2 to TRACK_SELECT_TYPE_SECOND,
            3 to TRACK_SELECT_TYPE_THIRD,
            4 to TRACK_SELECT_TYPE_FORTH
        )

        /**
         * Returns grey icon, blue icon and label; type 1 and any unknown type both get the home
         * display.
         */
        fun getSpaceTypeDisplay(context: Context, type: Int): Triple<Int, Int, String> {
            return when (type) {
                0 -> Triple(
                    R.drawable.ic_space_undefine_grey_type,
                    R.drawable.ic_space_undefine_blue_type,
                    context.getString(R.string.YJ_space_unassigned_type)
                )

                2 -> Triple(
                    R.drawable.ic_space_car_grey_type,
                    R.drawable.ic_space_car_blue_type,
                    context.getString(R.string.select_space_type_vehicle)
                )

                3 -> Triple(
                    R.drawable.ic_space_offline_type,
                    R.drawable.ic_space_offline_blue_type,
                    context.getString(R.string.space_select_list_off_grid_builds_type_name)
                )

                4 -> Triple(
                    R.drawable.ic_space_boat_grey_type,
                    R.drawable.ic_space_boat_blue_type,
                    context.getString(R.string.device_mm_scenario_yacht)
                )

                else -> Triple(
                    R.drawable.ic_space_home_grey_type,
                    R.drawable.ic_space_home_blue_type,
                    context.getString(R.string.select_space_type_home)
                )
            }
        }

        fun getSpaceTypeIconPair(spaceType: Int) =
            spaceTypeIconMap[spaceType] ?: Pair(defaultSpaceTypeName, defaultSpaceTypeDrawableId)

        /** The drawable of a space type; unlisted types get the home drawable. */
        fun getDefaultSpaceTypeDrawableId(spaceType: Int): Int = getSpaceTypeIconPair(spaceType).second

        /**
         * Keeps the input order and any duplicates; every bean starts unselected.
         */
        fun buildSpaceTypeBeans(context: Context, typeArr: List<Int>): List<SpaceTypeBean> {
            return mutableListOf<SpaceTypeBean>().apply {
                typeArr.forEach { type ->
                    val display = getSpaceTypeDisplay(context, type)
                    add(SpaceTypeBean(display.third, type, false, display.first, display.second))
                }
            }
        }

        fun getSupportSystemPair(spaceType: Int) =
            supportSystemMap[spaceType] ?: Pair(defaultSupportTypeName, defaultSupportTypeDrawableId)

        // Maps a space type to its display order index.
        fun mapSpaceTypeToIndex(@SpaceTypeEnum spaceType: Int): Int {

            // Home (1) sorts last at index 4; unknown types sort first at 0.
            return when (spaceType) {
                1 -> 4
                2 -> 1
                3 -> 2
                4 -> 3
                else -> 0
            }
        }

        // Maps a product type to its space category code.
        fun mapProductTypeToCode(productType: Int): Int {
            // Any unlisted product type maps to code 1.
            return when (productType) {
                0 -> 3
                1 -> 4
                29 -> 5
                60 -> 2
                else -> 1
            }
        }

        /**
         * Reads the ';'-joined id list written by markPriceSet; with nothing stored, a non-empty
         * id gives false.
         */
        fun isPriceSet(spaceId: String): Boolean {
            val result = MmkvStore.getInstance().getStringOrDefault("space_price_is_set", "")!!

            return spaceId.isNotEmpty() && result.split(";").contains(spaceId)
        }

        fun isPriceShown(spaceId: String): Boolean {
            val result = MmkvStore.getInstance().getStringOrDefault("space_price_is_show", "")!!

            return result.split(";").contains(spaceId)
        }

        // Checks whether [type] matches an entry of the enum T.
        inline fun <reified T : Enum<T>> isEnumSupported(type: Int): Boolean {
            // Compares against ordinal, not a type field, so reordering the enum's entries changes
            // the result.
            return enumValues<T>().any { it.ordinal == type }
        }

        /**
         * Checks if the given IoT product type is supported for BLE communication.
         *
         * @param productType The IoT product type to check for BLE support
         * @return true if the product type supports BLE communication, false otherwise
         */
        fun isBleSupported(productType: Int): Boolean {
            // Supported only if some entry's type equals productType exactly.
            return SpaceBleSupportEnum.values().any { it.type == productType }
        }

        /**
         * Checks if the given IoT product type is supported for BLE verification.
         *
         * @param productType The IoT product type to check
         * @return `true` if the product type is listed in [SpaceBleVerifySupportEnum], `false` otherwise
         */
        fun isBleVerifySupported(productType: Int): Boolean {
            return SpaceBleVerifySupportEnum.values().any { it.type == productType }
        }

        /**
         * Checks if a product type is supported by the IoT module for BLE communication.
         *
         * This function specifically checks if the IoT module of the device supports Bluetooth Low Energy
         * communication for the given product type, rather than the whole system.
         *
         * @param productType The product type code to check BLE support for
         * @return true if the product type's IoT module supports BLE communication, false otherwise
         */
        fun isModuleDeviceBleSupported(productType: Int): Boolean {
            return  SpaceModuleDeviceBleSupportEnum.values().any { it.type == productType }
        }

        /**
         * Checks if a system type is listed in [SystemTypeEnum].
         *
         * @param productType The system type to check
         * @return true if the system type is listed; false otherwise
         */
        fun isSystemTypeSupported(productType: Int): Boolean {
            return SystemTypeEnum.values().any { it.type == productType }
        }

        /**
         * Checks if the given System type supports BLE communication.
         *
         * @param productType The System type to check for BLE support
         * @return true if the system type supports BLE communication, false otherwise
         */
        fun isSystemBleSupported(productType: Int): Boolean {
            return SystemBleSupportEnum.values().any { it.type == productType }
        }

        fun markPriceSet(spaceId: String) {
            val result = MmkvStore.getInstance().getStringOrDefault("space_price_is_set", "")!!
            // An empty store splits into one empty entry, so the first write of "a" stores ";a",
            // and adding "b" then stores ";a;b".
            val list = result.split(";").toMutableList()
            // Skips an id already stored, so marking it twice leaves one entry.
            if (!list.contains(spaceId)) {
                list.add(spaceId)
            }

            MmkvStore.getInstance().putValue("space_price_is_set", list.joinToString(";"))
        }

        fun markPriceShown(spaceId: String) {
            val result = MmkvStore.getInstance().getStringOrDefault("space_price_is_show", "")!!
            // Same list format and duplicate rule as markPriceSet, under a separate key.
            val list = result.split(";").toMutableList()
            if (!list.contains(spaceId)) {
                list.add(spaceId)
            }

            MmkvStore.getInstance().putValue("space_price_is_show", list.joinToString(";"))
        }
    }
}
