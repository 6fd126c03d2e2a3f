// Stand-in for the Flutter engine, which runs the Dart VM and can't be had here: only the
// executor l() and its messenger k(), which hands a message to the handler of its channel.
package io.flutter.embedding.engine

typealias MessageHandler = (message: Any?, reply: (Any?) -> Unit) -> Unit

class FlutterEngine {
    private val executor = DartExecutor()

    fun l(): DartExecutor = executor

    class DartExecutor {
        private val messenger = Messenger()

        fun k(): Messenger = messenger
    }

    class Messenger {
        private val handlers = HashMap<String, MessageHandler>()

        fun setMessageHandler(channel: String, handler: MessageHandler) {
            handlers[channel] = handler
        }

        /** Hands [message] to the handler of [channel]; a name with no handler gets an empty reply. */
        fun send(channel: String, message: Any?, reply: (Any?) -> Unit) {
            handlers[channel]?.invoke(message, reply) ?: reply(null)
        }
    }
}
