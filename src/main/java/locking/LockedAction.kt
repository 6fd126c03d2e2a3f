package locking

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Helper class to handle lock/await actions.
 */
internal abstract class LockedAction {
    private val mutex = Mutex()
    private val state = CompletableDeferred<Unit>()

    /**
     * Block until [runLocked] has been called at least once and the action it performs has been
     * completed.
     */
    suspend fun awaitReady() {
        state.await()
    }

    /**
     * Perform preconditioning, and then allow caller to proceed.
     */
    suspend fun runLocked() {
        // Fast path: once completed, later calls return without touching the mutex.
        if (state.isCompleted) return
        mutex.withLock {
            // Checked again under the lock so perform() runs at most once; if it throws, state
            // stays incomplete and the next call retries.
            if (state.isCompleted) return // double-lock pattern, re-check if set then return
            perform()
            state.complete(Unit)
        }
    }

    abstract suspend fun perform()
}
