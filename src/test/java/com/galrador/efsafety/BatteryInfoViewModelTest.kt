/*
 * Builds BatteryInfoViewModel on the Robolectric MainApplication, with ShadowMMKV as shadow, and
 * checks the rows it derives from a detail bean that sets only soh and accuDsgCap.
 */
package com.galrador.efsafety

import android.app.Application
import com.galrador.MainApplication
import com.galrador.ShadowMMKV
import com.galrador.efbatterysafety.R
import com.galrador.efsafety.bean.EFBatteryDetailInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A battery pack's safety details as rows, first the leading ones, all after "show all". */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowMMKV::class])
class BatteryInfoViewModelTest {

    @Test
    fun detailRowsFormatCapacityAndShowAllOnlyWhenExpanded() {
        val app = RuntimeEnvironment.getApplication() as Application
        val vm = BatteryInfoViewModel(app)
        val info = EFBatteryDetailInfoBean(soh = 97, accuDsgCap = 2_500_000)

        // Passing EXPAND_SHOW_NUMBER yields every row; the call below without it returns the eight
        // leading rows.
        val all = vm.getBatteryInfoDetailBeanList(info, app, vm.EXPAND_SHOW_NUMBER)
        assertEquals(8, vm.getBatteryInfoDetailBeanList(info, app).size)
        assertEquals("97", all[0].itemValue)
        val cap = all.first { it.itemName == app.getString(R.string.battery_information_accu_dsg_cap) }
        // 2_500_000 is shown with two decimals and a k prefix, as 2.50kAh.
        assertEquals("2.50kAh", cap.itemValue)
        // A field left unset on the bean shows "-".
        assertEquals("-", all.first { it.itemName == app.getString(R.string.battery_information_accu_chg_cap) }.itemValue)
    }
}
