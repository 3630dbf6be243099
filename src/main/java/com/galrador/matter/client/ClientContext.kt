package com.galrador.matter.client

import android.content.Context
import app.base.BaseApplication
import com.galrador.matter.MatterManager

/** The application context a client builds its fabric controllers with. */
internal val BaseClient.context: Context
    get() = BaseApplication.getAppContext()

/** The fabric a commissioned node joins: the one MatterManager has selected. */
internal val ChipClient.fabricId: String?
    get() = MatterManager.getInstance().currentFabricId
