// Stand-in for the Flutter engine, which runs the Dart VM and can't be had here: only the
// dartExecutor and its binaryMessenger, which hands a message to the handler of its channel.
package io.flutter.embedding.engine

typealias MessageHandler = (message: Any?, reply: (Any?) -> Unit) -> Unit

class FlutterEngine {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger = Messenger()
    }

    class Messenger {
        private val handlers = HashMap<String, MessageHandler>()

        fun setMessageHandler(channel: String, handler: MessageHandler) {
            handlers[channel] = handler
        }

        /** A channel with no handler gets an empty reply. */
        fun send(channel: String, message: Any?, reply: (Any?) -> Unit) {
            handlers[channel]?.invoke(message, reply) ?: reply(null)
        }
    }
}
