package com.wellalia.threenation

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.security.MessageDigest

class MainActivity : FlutterActivity() {
    private val channelName = "com.wellalia.threenation/device"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                // ANDROID_ID واقعی که سیستم عامل برای هر زیست‌کره (Space) جداگانه صادر می‌کند.
                "ssaid" -> {
                    val ssaid = try {
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (e: Exception) { null }
                    // A failed lookup is still reported as success, with null, not as an error.
                    result.success(ssaid)
                }

                // پروفایل سخت‌افزاری کامل محیط (Measured Hardware Profile).
                // فاکتورهای استفاده‌شده (همه از Build / System — هش مقدار تجمیعی را سطح می‌کنند، نه خود مقادیر):
                //   FINGERPRINT, MANUFACTURER, BRAND, MODEL, DEVICE, PRODUCT, BOARD,
                //   HARDWARE, SUPPORTED_ABIS, CPU_CORE_COUNT, DISPLAY (px + density), RAM
                "hw" -> result.success(getHardwareHash())

                // شناسه‌ی کاربر (Space) و اینکه dataDir غیراستاندارد است یا نه
                "space" -> result.success(getSpaceInfo())

                else -> result.notImplemented()
            }
        }
    }

    /**
     * Returns 32 hex chars, or null if anything throws before the hash is formatted.
     */
    private fun getHardwareHash(): String? {
        return try {
            val factors = mutableListOf<String>()
            factors += Build.FINGERPRINT ?: ""
            factors += Build.MANUFACTURER ?: ""
            factors += Build.BRAND ?: ""
            factors += Build.MODEL ?: ""
            factors += Build.DEVICE ?: ""
            factors += Build.PRODUCT ?: ""
            factors += Build.BOARD ?: ""
            factors += Build.HARDWARE ?: ""
            factors += (Build.SUPPORTED_ABIS?.joinToString(",") ?: "")
            factors += Runtime.getRuntime().availableProcessors().toString()
            // فاکتور نمایشگر (سایز + چگالی)
            run {
                val dm = Resources.getSystem().displayMetrics
                factors += "${dm.widthPixels}x${dm.heightPixels}@${dm.densityDpi}"
            }
            // فاکتور RAM
            factors += try {
                // RAM is bucketed to 64 MiB so small differences in reported memory keep the hash
                // stable. Example: 8,000,000,000 / 67,108,864 = 119. On failure the slot stays,
                // empty.
                val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                (mi.totalMem / (64L * 1024 * 1024)).toString() // in 64MB units
            } catch (_: Exception) { "" }

            // Every factor keeps its slot, even when empty, so the order above must not change or
            // every earlier hash differs.
            val combined = factors.joinToString("|")
            val digest = MessageDigest.getInstance("SHA-256").digest(combined.toByteArray(Charsets.UTF_8))
            // 32 hex chars are the first 16 of the 32 SHA-256 bytes.
            digest.joinToString("") { "%02x".format(it) }.substring(0, 32)
        } catch (_: Exception) { null }
    }

    private fun getSpaceInfo(): String? {
        return try {
            // Each user space gets a block of 100000 UIDs, so e.g. UID 1010123 gives space 10.
            val spaceId = android.os.Process.myUid() / 100000
            // آیا این Space محیط مجازی سفارشی است (نه home و نه پروفایل‌های استاندارد)؟
            val dataDir = applicationInfo?.dataDir ?: ""
            // An empty dataDir counts as not custom. Result looks like "10:0" or "10:1".
            val isCustom = dataDir.isNotEmpty() &&
                dataDir != "/data/user/$spaceId/$packageName" &&
                dataDir != "/data/data/$packageName"
            "$spaceId:${if (isCustom) 1 else 0}"
        } catch (_: Exception) { null }
    }
}
