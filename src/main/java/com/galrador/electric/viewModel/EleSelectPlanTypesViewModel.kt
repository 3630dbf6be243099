/*
 * Turns plan-type strings into popup rows, and resolves the state and then the supplier for a data
 * bean through chained network calls, publishing the outcome on prepareData. loadStates queries
 * states, and exactly one match writes the state onto the bean and hands it to loadSuppliers. Zero
 * or several matches end the chain early with a copy flagged needChooseProvider. loadSuppliers
 * fills the utility fields the same way. Any unsuccessful response or error posts null instead.
 */
package com.galrador.electric.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.electric.R
import com.galrador.electric.api.getService
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.bean.StateInfo
import com.galrador.electric.bean.SupplierInfo
import com.galrador.electric.popup.EleRatePlanListPopupWindow
import io.reactivex.rxjava3.schedulers.Schedulers

class EleSelectPlanTypesViewModel(application: Application) : BaseLifeViewModel(application) {

    /**
     * Observers get the prepared bean, a copy flagged needChooseProvider, or null when a request
     * failed or the server reported no success.
     */
    val prepareData = MutableLiveData<EleDataBean?>()

    companion object {
        const val TAG = "EleSelectTypesViewModel"
    }

    /**
     * Only the exact strings "Peak-And-Off-Peak" and "Dynamic" produce rows. Nulls and other
     * values are dropped, and a null list gives an empty list. For example, ["Dynamic", "Other",
     * null] yields a single custom-icon row.
     */
    fun buildPlanTypeList(typeList: List<String?>?): MutableList<EleRatePlanListPopupWindow.PlanTypeItem> {
        val list = mutableListOf<EleRatePlanListPopupWindow.PlanTypeItem>()
        typeList?.forEach {
            if (it == "Peak-And-Off-Peak") {
                list.add(
                    EleRatePlanListPopupWindow.PlanTypeItem(
                        R.drawable.ele_icon_type_usa,
                        R.string.ele_rate_plan_nation_type_plan_tittle,
                        R.string.ele_rate_plan_nation_type_plan_des,
                        it
                    )
                )
            } else if (it == "Dynamic") {
                list.add(
                    EleRatePlanListPopupWindow.PlanTypeItem(
                        R.drawable.ele_icon_type_custom,
                        R.string.ele_rate_plan_nation_type_dynamic_tittle,
                        R.string.ele_rate_plan_nation_type_dynamic_des,
                        it
                    )
                )
            }
        }

        return list
    }

    /**
     * Resolves the state first; a single match continues with the supplier lookup.
     */
    fun loadStates(eleDataBean: EleDataBean?) {
        // Both subscribeOn and observeOn use the io scheduler, so the callbacks run off the main
        // thread and must use postValue rather than setValue.
        getService().getStates(
            sn = eleDataBean?.sn,
            iso3 = eleDataBean?.countryCode,
            planType = eleDataBean?.planType
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseResponseObserver<MutableList<StateInfo>>() {
                override fun onSuccess(response: BaseResponse<MutableList<StateInfo>>?) {
                    if (response != null && response.isSuccess) {
                        // Only a single state lets the flow pick it automatically. Zero or two or
                        // more states fall through to the needChooseProvider branch.
                        if (response.data.size == 1) {
                            val info = response.data?.single()
                            // This mutates the caller's bean in place, so the caller sees state
                            // and stateName even before prepareData fires.
                            eleDataBean?.state = info?.state
                            eleDataBean?.stateName = info?.stateName
                            // The supplier lookup needs the state just written, and it posts the
                            // final result itself, so nothing is posted here.
                            loadSuppliers(eleDataBean)
                        } else {
                            prepareData.postValue(eleDataBean?.copy(needChooseProvider = true))
                        }

                    } else {
                        prepareData.postValue(null)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    XlogLogger.errorTagged(TAG, "prepareEleData failed $e")
                    prepareData.postValue(null)
                }
            })
    }

    fun loadSuppliers(eleDataBean: EleDataBean?) {
        getService().getSuppliers(
            sn = eleDataBean?.sn,
            iso3 = eleDataBean?.countryCode,
            planType = eleDataBean?.planType,
            state = eleDataBean?.state
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseResponseObserver<MutableList<SupplierInfo>>() {
                override fun onSuccess(response: BaseResponse<MutableList<SupplierInfo>>?) {
                    if (response != null && response.isSuccess) {
                        // As with states, exactly one supplier is accepted automatically, and any
                        // other count asks the user to choose.
                        if (response.data.size == 1) {
                            val info = response.data?.single()
                            eleDataBean?.apply {
                                utilityID = info?.utilityId
                                utilityName = info?.utilityName
                                electricityType = info?.electricityType
                                // Resetting the flag here keeps it from staying true when it was
                                // set on an earlier pass.
                                needChooseProvider = false
                            }
                            // This posts the same mutated instance that was passed in, not a copy.
                            prepareData.postValue(eleDataBean)
                        } else {
                            prepareData.postValue(eleDataBean?.copy(needChooseProvider = true))
                        }
                    } else {
                        prepareData.postValue(null)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    XlogLogger.errorTagged(TAG, "request service failed $e")
                    prepareData.postValue(null)
                }

            })
    }
}
