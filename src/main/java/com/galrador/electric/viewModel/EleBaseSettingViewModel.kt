/*
 * Holds the editing state for one date range inside an electricity bill and loads and saves it
 * through EleSettingsRepository. initData must run first: it stores the identifiers, fetches the
 * bill, works out which range is being edited, snapshots that range, and appends a default range
 * when the index points just past the list. The bill is exposed as LiveData and edited in place.
 * canSave compares the current range with the snapshot or a fresh default. saveData and
 * deleteCurrentRange write the bill back, report progress through the data status, and post an
 * ElectricBillSavedEvent on success.
 */
package com.galrador.electric.viewModel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import ble.ResultCallback
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.bean.TimeRange
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.view.data.DateBean
import event.ElectricBillSavedEvent
import org.greenrobot.eventbus.EventBus

open class EleBaseSettingViewModel(app: Application) : BaseLifeViewModel(app) {
    companion object {
        const val TAG = "ELeSettingViewModel"
    }

    /**
     * Whole bill being edited; the range under edit is the entry at mIndexOfCurrent in its
     * dateRangeList.
     */
    private val mElectricBill = MutableLiveData<ElectricBill>()

    /**
     * Starts at NORMAL; saveData moves it to SAVING, then to SAVED or SAVE_FAILED.
     */
    private val mDataStatus = MutableLiveData(DataStatus.NORMAL)
    /**
     * Cleared when a save starts and set to the repository's message when it finishes.
     */
    var mMsg: String? = null

    /**
     * 当前设置电价月份的索引下标
     */
    var mIndexOfCurrent = 0
    var mSn: String = ""
    var mSpaceId: String? = null
    var mType: Int = 1

    val mIsRightIconAvailable = MutableLiveData<Boolean>(false)

    /**
     * 是编辑已有的数据，还是新建月份的方案
     */
    var mIsDetail = true
    var mIsPreview = false

    val mRepository = EleSettingsRepository()
    /**
     * Deep copy of the edited range taken at load; nested lists are copied too, so in-place edits
     * of the live range leave it unchanged.
     */
    private var mOriginData: DateRange? = null

    open fun canSave(): Boolean {
        val currentEditData = getCurrentEditData() ?: return false
        // An untouched range cannot be saved unless a save has already succeeded; e.g. a new range
        // still equal to createDefaultRange() returns false while the status is NORMAL.
        if (currentEditData == (if (mIsDetail) mOriginData else createDefaultRange()) && mDataStatus.value != DataStatus.SAVED) {
            return false
        }
        return true
    }

    open fun updateRightIconAvailable() {
        val currentEditData = getCurrentEditData() ?: return
        // Only fixed-charge ranges update the icon state, enabled once a price is entered; other
        // charge types leave it as it was.
        if (currentEditData.electricityChargeType == ElectricityChargeType.Fixed.value) {
            mIsRightIconAvailable.postValue(!TextUtils.isEmpty(currentEditData.price))
        }
    }

    fun deleteCurrentRange() {
        val value = mElectricBill.value
        if (value != null) {
            // Removes the edited range and saves the whole bill with isDelete set, so the posted
            // event reports a deletion.
            value.dateRangeList?.removeAt(mIndexOfCurrent)
            value.operationType = 3
            saveData(value, true)
        }
    }

    private fun updateCurrentIndex(data: ElectricBill?, dateBean: DateBean?) {
        // Without a dateBean, a negative index means a new range and is moved to the end, e.g. 3
        // ranges gives index 3.
        if (dateBean == null) {
            if (mIndexOfCurrent < 0) {
                //新建
                mIndexOfCurrent = data?.dateRangeList?.size ?: 0
            }
            return
        }
        // A permanent range matches any permanent dateBean, others need equal start and end dates;
        // with no match the index is kept.
        val realIndex = data?.dateRangeList?.indexOfFirst { dateRange ->
            if (dateRange.electricityTimeType == ElectricityTimeType.Permanent.value) {
                dateBean.type == ElectricityTimeType.Permanent.value
            } else {
                dateRange.startDate == dateBean.startDate && dateRange.endDate == dateBean.endDate
            }
        } ?: -1
        if (realIndex >= 0) {
            mIndexOfCurrent = realIndex
        }
    }

    open fun getCurrentEditData(data: ElectricBill? = mElectricBill.value): DateRange? {
        // Reads from a copy of the list, so the bounds check and the read see the same entries.
        return data?.dateRangeList?.toList()?.let {
            if (mIndexOfCurrent in 0 until it.size) {
                it[mIndexOfCurrent]
            } else null
        }
    }

    fun getStartDateCode(): Int {
        // Uses an empty string when there is no current range.
        return EleUtils.getDateCode(getCurrentEditData()?.startDate ?: "")
    }

    open fun createDefaultRange(): DateRange {
        val currentDate = EleUtils.getCurrentDate()
        return DateRange(currentDate, currentDate, ElectricityChargeType.Fixed.value, "", null, ElectricityTimeType.Permanent.value, null)
    }

    open fun onLocalDataLoaded(localData: ElectricBill) {

    }

    open fun refreshElectricBill() {
        // Re-posts the same object so observers refresh after in-place edits.
        mElectricBill.postValue(mElectricBill.value)
    }

    val dataStatus get() = mDataStatus
    val electricBill get() = mElectricBill
    val rightIconAvailable get() = mIsRightIconAvailable
    val msg get() = mMsg
    val isDetail get() = mIsDetail
    val isPreview get() = mIsPreview
    val currentIndex get() = mIndexOfCurrent
    fun getType() = mType

    fun initData(sn: String, spaceId: String?, index: Int, isDetail: Boolean, type: Int, dateBean: DateBean?, isPreview: Boolean = true, isLocalOnly: Boolean = true) {
        mIndexOfCurrent = index
        mSn = sn
        mType = type
        mSpaceId = spaceId
        mIsDetail = isDetail
        mIsPreview = isPreview
        // The repository's final flag is true only when isLocalOnly is set and this is not a
        // preview.
        mRepository.getSettingsData(this, sn, spaceId, type, object : ResultCallback<ElectricBill> {
            override fun onSuccess(localBill: ElectricBill?) {
                // The index is resolved before the snapshot so the right range is copied; the
                // snapshot comes before the default is appended, so a new range is compared
                // against createDefaultRange() instead.
                updateCurrentIndex(localBill, dateBean)
                snapshotCurrentRange(localBill)
                if (localBill?.dateRangeList == null) {
                    localBill?.dateRangeList = arrayListOf()
                }
                // e.g. 2 ranges and index 2 appends a default range at index 2; a null bill is
                // never posted.
                if (localBill?.dateRangeList?.size == mIndexOfCurrent) {
                    localBill.dateRangeList?.add(createDefaultRange())
                }
                if (localBill != null) {
                    onLocalDataLoaded(localBill)
                    mElectricBill.postValue(localBill)
                }
            }
        }, isLocalOnly && !isPreview)
    }

    private fun snapshotCurrentRange(data: ElectricBill?) {
        data?.dateRangeList?.toList()?.let { dateRangeList ->
            if (mIndexOfCurrent in 0 until dateRangeList.size) {
                val dateRange = dateRangeList[mIndexOfCurrent]
                mOriginData = dateRange.copy(
                    consumptionRangeList = dateRange.consumptionRangeList?.map { consumptionRange -> consumptionRange.copy() }?.toMutableList(), monthTimeRanges = dateRange.monthTimeRanges?.map { monthRange ->
                        MonthTimeRange(
                            startMonth = monthRange.startMonth,
                            endMonth = monthRange.endMonth,
                            timeRange = monthRange.timeRange?.map { timeRange ->
                                TimeRange(
                                    repeatWeeks = timeRange.repeatWeeks?.toMutableList(),
                                    timeList = timeRange.timeList?.toMutableList(),
                                )
                            }?.toMutableList(),
                        )
                    }?.toMutableList()
                )

            }
        }
    }

    fun saveData(data: ElectricBill, isDelete: Boolean = false) {
        mDataStatus.postValue(DataStatus.SAVING)
        mMsg = null
        mRepository.saveData(this, data) { success, msg ->
            mMsg = msg
            if (success) {
                // Posts the saved bill so observers see the written data, including a removed
                // range.
                mElectricBill.postValue(data)
                mDataStatus.postValue(DataStatus.SAVED)
                EventBus.getDefault().post(ElectricBillSavedEvent(isDelete))
            } else {
                mDataStatus.postValue(DataStatus.SAVE_FAILED)
            }
        }
    }

}
