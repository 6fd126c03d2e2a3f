/*
 * Drives MainActivity's device channel through the engine's messenger and checks each method's
 * reply: the Android ID, a hardware hash, and the user and data-dir flags. A success comes back
 * wrapped in a one-item list, and a method that isn't implemented comes back as null.
 */
package com.wellalia.threenation

import android.app.ActivityManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun call(method: String): Any? {
        // The messenger runs the handler and its reply inline, so the answer is set before this
        // returns; this marker stays only if the handler never replies.
        var answer: Any? = "no reply"
        activity.flutterEngine.dartExecutor.binaryMessenger.send("com.wellalia.threenation/device", method) { answer = it }
        return answer
    }

    private fun hw() = (call("hw") as List<*>)[0] as String

    private fun space(dataDir: String): Any? {
        activity.applicationInfo.dataDir = dataDir
        return call("space")
    }

    private fun setTotalMem(totalMem: Long) {
        val info = ActivityManager.MemoryInfo().also { it.totalMem = totalMem }
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setMemoryInfo(info)
    }

    @Test
    fun ssaidIsTheAndroidId() {
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals(listOf("a1b2c3"), call("ssaid"))
    }

    @Test
    fun hwHashFollowsTheFactors() {
        // Memory counts in 64 MiB steps: 100 buckets and 101 buckets minus one byte must hash
        // alike, while a full 101 buckets or another model must not.
        val bucket = 64L * 1024 * 1024
        setTotalMem(100 * bucket)
        val hash = hw()
        assertTrue(hash, hash.matches(Regex("[0-9a-f]{32}")))
        assertEquals(hash, hw())
        setTotalMem(101 * bucket - 1)
        assertEquals(hash, hw())
        setTotalMem(101 * bucket)
        assertNotEquals(hash, hw())
        setTotalMem(100 * bucket)
        ShadowBuild.setModel("Other model")
        assertNotEquals(hash, hw())
    }

    @Test
    fun spaceTellsTheUserAndACustomDataDir() {
        // This uid belongs to user 10, since 1010123 / 100000 = 10; the flag is expected to be 1
        // only when the data dir names another user.
        ShadowProcess.setUid(1010123)
        assertEquals(listOf("10:0"), space("/data/user/10/com.wellalia.threenation"))
        assertEquals(listOf("10:0"), space("/data/data/com.wellalia.threenation"))
        assertEquals(listOf("10:0"), space(""))
        assertEquals(listOf("10:1"), space("/data/user/0/com.wellalia.threenation"))
    }

    @Test
    fun otherMethodIsNotImplemented() {
        assertNull(call("other"))
    }
}
