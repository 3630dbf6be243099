package com.galrador.widget.efpopupwindow.enum_

/**
 * The icons the kit's popup title bar can show on each side.
 */
class IconType {
    enum class Left { INFO, ARROW_LEFT, CANCEL }

    enum class Right { INFO, CANCEL }
}
