package widget.timer

import com.galrador.bean.TimerSetBean

interface TimerTouchListener {
    /**
     * A row's From or To time changed on the wheels; the bean already holds the new time.
     */
    fun onItemUpdate(timeItem: TimerSetBean) {}

    /**
     * true while a finger is on the hour or minute wheel, false when it is lifted.
     */
    fun onTouchChange(isTouching: Boolean) {}
}
