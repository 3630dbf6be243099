package belveria

import android.content.Context
import com.galrador.s1installer.R

/**
 * Names the modules of an S1 system by their bus address, as the installer's error-code list and
 * module tree show them: 3 the battery pack (BP), 4 the PCS, 0x60 the EMS, 209 the EV charger (D1),
 * 211 the heat pump (D3) and 212 the heating rod (D4). Other addresses read as "Module <addr>".
 */
object DeviceAddressFormatter {

    fun getModuleName(addr: Int, context: Context): String = when (addr) {
        3 -> context.getString(R.string.installer_module_bp)
        4 -> context.getString(R.string.installer_module_pcs)
        0x60 -> context.getString(R.string.installer_module_ems)
        209 -> context.getString(R.string.installer_module_ev_charger)
        211 -> context.getString(R.string.installer_module_power_heat)
        212 -> context.getString(R.string.installer_module_power_glow)
        else -> context.getString(R.string.installer_module_unknown, addr)
    }

    /** The modules an error names, in order, joined by ", "; no address gives "". */
    fun format(addrs: List<Int>?, context: Context): String =
        addrs.orEmpty().joinToString(", ") { getModuleName(it, context) }
}
