/*
 * Checks that LockedAction runs perform only once after it succeeds, keeps awaitReady waiting
 * after a failure, and retries on the next runLocked.
 */
package locking

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LockedActionTest {
    private class Counting(var failures: Int) : LockedAction() {
        var performed = 0

        override suspend fun perform() {
            // Counted before the throw, so failed attempts count too; with failures = 1 the first
            // call throws and leaves 0, and the second passes.
            performed++
            if (failures-- > 0) throw IllegalStateException("failed")
        }
    }

    @Test
    fun performsOnceThenIsReady() = runBlocking {
        val action = Counting(failures = 0)
        action.runLocked()
        action.runLocked()
        assertEquals(1, action.performed)
        withTimeout(1000) { action.awaitReady() }
    }

    @Test
    fun failedPerformIsRetried() = runBlocking {
        val action = Counting(failures = 1)
        runCatching { action.runLocked() }
        assertNull(withTimeoutOrNull(100) { action.awaitReady() })
        action.runLocked()
        assertEquals(2, action.performed)
        withTimeout(1000) { action.awaitReady() }
    }
}
