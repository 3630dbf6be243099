/*
 * Defines Room migrations that carry the local database from schema version 1 up to 12, one step
 * per object, each running raw SQL on the SupportSQLiteDatabase that Room hands it. The objects
 * share no state and take effect only once passed to the Room database builder; Room then runs
 * them in version order across the gap between the installed and the target version. Early steps
 * move device data into device_item and add columns to it. Later steps drop and rebuild tables
 * outright, so rows in those tables do not survive them.
 */
package com.galrador.common.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigration {
    /**
     * Moves device records from user_device into a new device_item table keyed by sn. The three
     * statements must run in this order, because emptying user_device before the INSERT ... SELECT
     * would leave nothing to copy. CREATE TABLE IF NOT EXISTS skips creation when device_item is
     * already there, and the copy then goes into the existing table.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        // The copy maps account to email, fixes ble_model at 2 and connect_type at -1, and sets
        // soc and the remaining flag and time columns to 0. ble_sn, ble_address and create_at get
        // NULL because they are not listed. For example, a user_device row with account A, sn S1
        // and model 3 becomes a device_item row with email A, sn S1, model 3, ble_model 2,
        // connect_type -1 and soc 0. Two source rows with the same sn break the primary key and
        // make the INSERT, and so this migration, fail. Afterwards user_device is only emptied,
        // not dropped.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1.创建新表结构
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `device_item` (" +
                        "`email` TEXT, " +
                        "`cpu_id` TEXT, " +
                        "`sn` TEXT NOT NULL, " +
                        "`ble_sn` TEXT, " +
                        "`product_type` INTEGER NOT NULL, " +
                        "`model` INTEGER NOT NULL, " +
                        "`ble_model` INTEGER NOT NULL, " +
                        "`device_name` TEXT, " +
                        "`ble_address` TEXT, " +
                        "`create_at` TEXT, " +
                        "`connect_type` INTEGER NOT NULL, " +
                        "`soc` REAL NOT NULL, " +
                        "`update_time` INTEGER NOT NULL, " +
                        "`device_flag` INTEGER NOT NULL, " +
                        "`product_sku_id` INTEGER NOT NULL, " +
                        "`add_state` INTEGER NOT NULL, " +
                        "`add_time` INTEGER NOT NULL, " +
                        "`is_dormancy` INTEGER NOT NULL, " +
                        "`is_charge` INTEGER NOT NULL, " +
                        "`config_state` INTEGER NOT NULL, " +
                        "`online` INTEGER NOT NULL, " +
                        "`show_soc` INTEGER NOT NULL, " +
                        "`is_share_device` INTEGER NOT NULL, " +
                        "`is_upload` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`sn`))"
            )


            // 2.转移数据
            database.execSQL(
                "INSERT INTO `device_item` (" +
                        "`email`, `cpu_id`, `sn`, `model`, `ble_model`, " +
                        "`product_type`, `device_name`, `connect_type`, " +
                        "`soc`, `update_time`, `device_flag`, `product_sku_id`, " +
                        "`add_state`, `add_time`, `is_dormancy`, `is_charge`, " +
                        "`config_state`, `online`, `show_soc`, `is_share_device`, `is_upload`) " +
                        "SELECT `account`, `cpu_id`, `sn`, " +
                        " `model`, 2, `product_type`, `device_name`, " +
                        "-1, 0, 0, 0, 0, `add_state`, `add_time`, 0, 0, " +
                        "0, 0, 0, 0, 0 FROM `user_device`"
            )

            // 3.清空旧表数据
            database.execSQL("DELETE FROM `user_device`")
        }
    }

    /**
     * Changes nothing. It only registers a step from version 2 to 3, so Room has a path through
     * that version.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No-op migration
        }
    }

    /**
     * SQLite adds one column per ALTER TABLE, and a NOT NULL column added this way needs a
     * non-null DEFAULT. Every existing device_item row therefore gets 0 in each of these four
     * columns.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_item ADD COLUMN `is_encrypt` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE device_item ADD COLUMN `is_support_verified` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE device_item ADD COLUMN `is_verified` INTEGER NOT NULL DEFAULT 0")
            // Leaving out DEFAULT 0 on any of these NOT NULL adds would make SQLite reject the
            // statement.
            database.execSQL("ALTER TABLE device_item ADD COLUMN `bind_type` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds encrypt_type under the same NOT NULL plus DEFAULT rule, so existing rows read 0.
     */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_item ADD COLUMN `encrypt_type` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds record_time, again filling existing rows with 0.
     */
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_item ADD COLUMN `record_time` INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // These three TEXT columns are nullable. Their empty-string default fills existing
            // rows and any insert that omits them, while an explicit NULL is still accepted.
            database.execSQL("ALTER TABLE device_item ADD COLUMN `product_name` TEXT default ''")
            database.execSQL("ALTER TABLE device_item ADD COLUMN `product_logo_url` TEXT default ''")
            database.execSQL("ALTER TABLE device_item ADD COLUMN `third_platform_logo_url` TEXT default ''")
            // device_source follows the NOT NULL, DEFAULT 0 pattern of the earlier steps.
            database.execSQL("ALTER TABLE device_item ADD COLUMN `device_source` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Creates matter_devices keyed by node_id and node_table keyed by nodeId, then adds
     * wireless_stat to device_item. In this version matter_devices stores online as TEXT.
     */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // MatterDevicesTable
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `matter_devices` (" +
                        "`online` TEXT, " +
                        "`sn` TEXT NOT NULL, " +
                        "`product_type` TEXT, " +
                        "`device_name` TEXT, " +
                        "`device_type` INTEGER NOT NULL, " +
                        "`group_id` TEXT, " +
                        "`node_id` TEXT NOT NULL, " +
                        "`product_id` INTEGER NOT NULL, " +
                        "`vendor_id` INTEGER NOT NULL, " +
                        "`matter_node_id` TEXT, " +
                        "`fabric_id` TEXT, " +
                        "PRIMARY KEY(`node_id`))"
            )

            // NodeTable
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `node_table` (" +
                        "`nodeId` TEXT NOT NULL, " +
                        "`config_data` TEXT, " +
                        "`param_data` TEXT, " +
                        "PRIMARY KEY(`nodeId`))"
            )

            // DeviceItem
            database.execSQL("ALTER TABLE device_item ADD COLUMN `wireless_stat` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Drops four tables and then recreates them. The drops come first because CREATE TABLE IF NOT
     * EXISTS alone would keep the version 8 matter_devices, with online as TEXT, instead of the
     * INTEGER NOT NULL column defined below.
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every row stored in these four tables is discarded here. IF EXISTS keeps each drop
            // from failing when a table is absent.
            database.execSQL("DROP TABLE IF EXISTS group_table")
            database.execSQL("DROP TABLE IF EXISTS notification_table")
            database.execSQL("DROP TABLE IF EXISTS matter_devices")
            database.execSQL("DROP TABLE IF EXISTS node_table")

            // GroupTable
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `group_table` (" +
                        "`groupId` TEXT NOT NULL, " +
                        "`group_name` TEXT NOT NULL, " +
                        "`node_list` TEXT, " +
                        "PRIMARY KEY(`groupId`))"
            )

            // NotificationTable
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `notification_table` (" +
                        "`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`event_version` TEXT, " +
                        "`event_type` TEXT, " +
                        "`description` TEXT, " +
                        "`id` TEXT, " +
                        "`event_data` TEXT, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`notification_msg` TEXT)"
            )

            // MatterDevicesTable
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `matter_devices` (" +
                        "`online` INTEGER NOT NULL, " +
                        "`sn` TEXT NOT NULL, " +
                        "`product_type` TEXT, " +
                        "`device_name` TEXT, " +
                        "`device_type` INTEGER NOT NULL, " +
                        "`group_id` TEXT, " +
                        "`node_id` TEXT NOT NULL, " +
                        "`product_id` INTEGER NOT NULL, " +
                        "`vendor_id` INTEGER NOT NULL, " +
                        "`matter_node_id` TEXT, " +
                        "`fabric_id` TEXT, " +
                        "PRIMARY KEY(`node_id`))"
            )

            // NodeTable
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `node_table` (" +
                        "`nodeId` TEXT NOT NULL, " +
                        "`config_data` TEXT, " +
                        "`param_data` TEXT, " +
                        "PRIMARY KEY(`nodeId`))"
            )
        }
    }

    /**
     * Removes the four tables rebuilt in the 8 to 9 step and does not create them again, so their
     * rows are lost.
     */
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS lets this step pass even when some of these tables are already missing.
            database.execSQL("DROP TABLE IF EXISTS group_table")
            database.execSQL("DROP TABLE IF EXISTS notification_table")
            database.execSQL("DROP TABLE IF EXISTS node_table")
            database.execSQL("DROP TABLE IF EXISTS matter_devices")
        }
    }

    /**
     * Room compares each table with its entity after migrating and throws on a mismatch, so this
     * column list, names, types and NOT NULL flags included, has to match the device_item entity.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping first discards every stored device row, and the fresh definition adds
            // is_matter next to the columns gathered by earlier steps. Unlike the ALTER TABLE
            // steps, no column here has a DEFAULT. Each insert into the new table must therefore
            // supply a value for every NOT NULL column, such as soc, is_matter and wireless_stat.
            database.execSQL("DROP TABLE IF EXISTS device_item")
            // 重新创建 device_item 表
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `device_item` (" +
                        "`email` TEXT, " +
                        "`cpu_id` TEXT, " +
                        "`sn` TEXT NOT NULL, " +
                        "`ble_sn` TEXT, " +
                        "`product_type` INTEGER NOT NULL, " +
                        "`model` INTEGER NOT NULL, " +
                        "`ble_model` INTEGER NOT NULL, " +
                        "`device_name` TEXT, " +
                        "`ble_address` TEXT, " +
                        "`create_at` TEXT, " +
                        "`connect_type` INTEGER NOT NULL, " +
                        "`soc` REAL NOT NULL, " +
                        "`update_time` INTEGER NOT NULL, " +
                        "`device_flag` INTEGER NOT NULL, " +
                        "`product_sku_id` INTEGER NOT NULL, " +
                        "`add_state` INTEGER NOT NULL, " +
                        "`add_time` INTEGER NOT NULL, " +
                        "`is_dormancy` INTEGER NOT NULL, " +
                        "`is_charge` INTEGER NOT NULL, " +
                        "`config_state` INTEGER NOT NULL, " +
                        "`online` INTEGER NOT NULL, " +
                        "`show_soc` INTEGER NOT NULL, " +
                        "`is_share_device` INTEGER NOT NULL, " +
                        "`is_upload` INTEGER NOT NULL, " +
                        "`is_encrypt` INTEGER NOT NULL, " +
                        "`is_support_verified` INTEGER NOT NULL, " +
                        "`is_verified` INTEGER NOT NULL, " +
                        "`bind_type` INTEGER NOT NULL, " +
                        "`record_time` INTEGER NOT NULL, " +
                        "`encrypt_type` INTEGER NOT NULL, " +
                        "`product_name` TEXT, " +
                        "`product_logo_url` TEXT, " +
                        "`third_platform_logo_url` TEXT, " +
                        "`device_source` INTEGER NOT NULL, " +
                        "`is_matter` INTEGER NOT NULL, " +
                        "`wireless_stat` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`sn`))"
            )
        }
    }

    /**
     * An empty step from 11 to 12 that leaves every table as version 11 left it.
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No-op migration
        }
    }
}
