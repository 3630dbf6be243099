/*
 * Callback for a chosen timer entry; its empty default makes overriding optional.
 */
package widget.timer

import com.galrador.bean.TimerSetBean

interface TimerItemListener {

    fun onTimeItem(timeItem: TimerSetBean) {}

}
