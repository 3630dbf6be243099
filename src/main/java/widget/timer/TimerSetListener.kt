/*
 * Reports a timer setting along with its index; implementers need not override it.
 */
package widget.timer

import com.galrador.bean.TimerSetBean

interface TimerSetListener {

    fun onTimerSet(index: Int, setBean: TimerSetBean) {}

}
