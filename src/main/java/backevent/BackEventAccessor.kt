package backevent

import android.window.BackEvent

/** Reads each value of a platform [BackEvent] for [BackEventCompat]. */
object BackEventAccessor {
    fun touchX(backEvent: BackEvent): Float = backEvent.touchX

    fun touchY(backEvent: BackEvent): Float = backEvent.touchY

    fun progress(backEvent: BackEvent): Float = backEvent.progress

    fun swipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge
}
