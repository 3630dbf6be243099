package app.errors

import com.blankj.utilcode.util.StringUtils
import com.galrador.common.R

/**
 * The text shown for an error code the device answers an Ethernet config command with (the first
 * payload byte of NetworkConfigManager.sendNetworkConfig's reply), as the installer's Ethernet
 * settings screen shows it: the general Ethernet error text and the code, printed as a signed byte.
 */
object EthernetErrorMessages {

    @JvmStatic
    fun getMessage(errCode: Byte): String =
        StringUtils.getString(R.string.ethernet_err_content_general) + "(" + errCode + ")"
}
