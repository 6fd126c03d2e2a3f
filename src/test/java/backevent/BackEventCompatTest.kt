/*
 * Builds a platform BackEvent with four distinct values and checks that BackEventCompat returns
 * each one from its matching property and prints them all in toString.
 */
package backevent

import android.window.BackEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackEventCompatTest {
    @Test
    fun copiesEachValueIntoItsOwnSlot() {
        val compat = BackEventCompat(BackEvent(1.5f, 2.5f, 0.25f, BackEvent.EDGE_RIGHT))
        assertEquals(listOf(1.5f, 2.5f, 0.25f), listOf(compat.touchX, compat.touchY, compat.progress))
        assertEquals(BackEvent.EDGE_RIGHT, compat.swipeEdge)
        // The swipe edge is printed as its int constant, not as a name.
        assertEquals("BackEventCompat{touchX=1.5, touchY=2.5, progress=0.25, swipeEdge=1}", compat.toString())
    }
}
