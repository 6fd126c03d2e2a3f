/*
 * Holds a back gesture's touch position, progress and swipe edge as read-only values, built either
 * directly or from a platform BackEvent.
 */
package backevent

import android.window.BackEvent

/** An object defining the coordinates of a back gesture. */
class BackEventCompat(val touchX: Float, val touchY: Float, val progress: Float, val swipeEdge: Int) {

  /**
   * Fills the four values from a platform BackEvent through BackEventAccessor, one call per value.
   */
  constructor(backEvent: BackEvent) : this(
    BackEventAccessor.touchX(backEvent),
    BackEventAccessor.touchY(backEvent),
    BackEventAccessor.progress(backEvent),
    BackEventAccessor.swipeEdge(backEvent)
  )

  override fun toString(): String =
    "BackEventCompat{" +
      "touchX=" +
      touchX +
      ", touchY=" +
      touchY +
      ", progress=" +
      progress +
      ", swipeEdge=" +
      swipeEdge +
      '}'

  companion object
}
