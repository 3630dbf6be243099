/*
 * Room data access for the device_item table, where rows are read per account through the email
 * column and are mostly addressed by sn. Methods returning LiveData or Completable are run
 * asynchronously by Room; the rest block the caller, which Room rejects on the main thread unless
 * the database builder allows it.
 */
package com.galrador.common.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.galrador.common.bean.device.DeviceListItemBean

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

@Dao
interface DeviceItemDao {
    /**
     * A row clashing with an existing key is replaced instead of raising an error, so inserting
     * also works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDeviceItem(itemBean: DeviceListItemBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDeviceItem(deviceListItemBeans: List<DeviceListItemBean>)

    @Delete
    fun delete(deviceListItemBeans: List<DeviceListItemBean>)

    @Query("SELECT * FROM device_item WHERE email=:email")
    fun getDeviceItemList(email: String?): List<DeviceListItemBean?>?

    @Query("SELECT * FROM device_item WHERE email=:email AND ble_address=:ble_address")
    fun getDeviceItemListByMac(
        email: String?,
        ble_address: String?
    ): LiveData<List<DeviceListItemBean?>>?

    @Update
    fun updateUserDevice(data: List<DeviceListItemBean>)

    /**
     * Clears the rows of every email, not only the current account's.
     */
    @Query("DELETE FROM device_item")
    fun deleteAllItems()

    @Query("SELECT * FROM device_item WHERE email=:email AND sn = :sn")
    fun getDeviceItemBySn(
        email: String?,
        sn: String?
    ): LiveData<List<DeviceListItemBean?>>

    /**
     * If several rows match, Room returns the first; null when none match.
     */
    @Query("SELECT * FROM device_item WHERE email=:email AND sn = :sn")
    fun getOneDeviceItemBySn(email: String?, sn: String?): DeviceListItemBean?

    @Query("UPDATE device_item SET is_share_device= :state WHERE sn = :sn")
    fun updateDeviceShareState(sn: String?, state: Int): Completable

    /**
     * Filters by sn only, so rows with the same sn under every email change too.
     */
    @Query("UPDATE device_item SET device_name= :device_name WHERE sn = :sn")
    fun updateDeviceName(sn: String?, device_name: String?)

    @Query("SELECT device_name FROM device_item WHERE sn = :sn")
    fun getDeviceName(sn: String?): String?

    @Query("DELETE FROM device_item WHERE sn=:sn")
    fun delete(sn: String?)

    /**
     * No WHERE clause: sets the flag on every row.
     */
    @Query("UPDATE device_item SET online= :online")
    fun updateDeviceOnlineState(online: Int)

    @Query("UPDATE device_item SET add_state= :state WHERE sn = :sn")
    fun updateAddState(sn: String?, state: Int)

    @Query("UPDATE device_item SET add_state= :addState, record_time= :recordTime WHERE sn = :sn")
    fun updateDeviceAddState(sn: String?, addState: Int, recordTime: Long)

    /**
     * Unlike the overload above, leaves record_time as it is.
     */
    @Query("UPDATE device_item SET add_state= :addState WHERE sn = :sn")
    fun updateDeviceAddState(sn: String?, addState: Int)

    @Query("UPDATE device_item SET is_upload= :isUpload WHERE sn = :sn")
    fun updateDeviceUploadState(sn: String?, isUpload: Boolean)
}
