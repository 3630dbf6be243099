package popup

/** A range picked in a popup: its lower ([from]) and upper ([to]) end, as entered. */
data class PopupItem(val from: String?, val to: String?)
