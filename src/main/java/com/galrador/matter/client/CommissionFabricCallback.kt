package com.galrador.matter.client

import app.util.XlogLogger

/** Hears the failures of the controller-fabric steps after commissioning; they are logged, the step's result tells the caller. */
class CommissionFabricCallback : ClientErrorCallback {
    override fun onError(errorCode: Long, throwable: Throwable) {
        XlogLogger.errorTagged("CommissionFabricCallback", "controller fabric step failed: $errorCode ${throwable.message}")
    }
}
