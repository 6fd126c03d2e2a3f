package com.wellalia.threenation

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app, then calls each method named in -Dcalls on the device channel as the Dart side does. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (method in System.getProperty("calls", "ssaid,hw,space").split(",")) {
            activity.flutterEngine.dartExecutor.binaryMessenger.send("com.wellalia.threenation/device", method) { reply ->
                println("$method -> " + if (reply == null) "not implemented" else "success: ${(reply as List<*>)[0]}")
            }
        }
    }
}
