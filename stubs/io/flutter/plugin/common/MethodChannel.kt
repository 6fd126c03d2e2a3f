// Stand-in for Flutter's MethodChannel on the engine's messenger: each message names a method.
package io.flutter.plugin.common

import io.flutter.embedding.engine.FlutterEngine

class MethodCall(val method: String)

class MethodChannel(private val messenger: FlutterEngine.Messenger, private val name: String) {
    class Result(private val reply: (Any?) -> Unit) {
        /** Replies with [value] wrapped, so that a success with null differs from [notImplemented]. */
        fun success(value: Any?) = reply(listOf(value))

        fun notImplemented() = reply(null)
    }

    fun setMethodCallHandler(handler: (MethodCall, Result) -> Unit) {
        messenger.setMessageHandler(name) { message, reply -> handler(MethodCall(message as String), Result(reply)) }
    }
}
