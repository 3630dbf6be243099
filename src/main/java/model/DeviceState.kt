package model

/**
 * One choice of a DC PV wiring list (PvLineAdapter): shown as a picture, or as a layout of its
 * own when [isCustomLayout], with its description and whether it is the chosen one.
 */
interface DeviceState {
    /** Whether [layoutRes] is a layout to inflate rather than a drawable. */
    fun isCustomLayout(): Boolean

    /** The layout (custom) or the drawable (picture) that shows this choice. */
    fun layoutRes(): Int

    fun desc(): CharSequence

    fun isChecked(): Boolean
}
