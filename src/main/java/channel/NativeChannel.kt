package channel

import io.flutter.embedding.engine.FlutterEngine

/** A named channel on the engine's messenger; each incoming message is the name of a method. */
class NativeChannel(private val messenger: FlutterEngine.Messenger, private val name: String) {

    class Call(val method: String)

    class Result(private val reply: (Any?) -> Unit) {
        /** Replies with [value] wrapped, so that a success with null differs from [notImplemented]. */
        fun success(value: Any?) = reply(listOf(value))

        fun notImplemented() = reply(null)
    }

    fun setHandler(handler: (Call, Result) -> Unit) {
        messenger.setMessageHandler(name) { message, reply -> handler(Call(message as String), Result(reply)) }
    }
}
