package com.galrador.electric.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.utils.EleUtils
import java.util.Calendar

/**
 * The state of a device's rule list: which device, space and plan type it shows, which range is
 * being edited, and the edit step ([dataStatus]) the list moves to when a time-of-use rule is
 * picked.
 */
class EleRuleDetailViewModel(application: Application) : BaseLifeViewModel(application) {

    var sn: String? = null
    var spaceId: String? = null
    var type: Int = 1
    /** The range being edited. */
    var indexOfCurrent: Int = 0

    val dataStatus: MutableLiveData<DataStatus>? = MutableLiveData(DataStatus.NORMAL)

    fun setCurrentIndex(index: Int) {
        indexOfCurrent = index
    }

    /** This year in the device's time zone (seasons are shown in it). */
    fun getCurrentYear(): Int = Calendar.getInstance(EleUtils.getTimeZone()).get(Calendar.YEAR)
}
