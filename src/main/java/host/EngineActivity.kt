package host

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

/** The Activity that creates the engine, keeps it for the Dart side and hands it to [configureEngine]. */
open class EngineActivity : Activity() {
    lateinit var flutterEngine: FlutterEngine
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine()
        configureEngine(flutterEngine)
    }

    open fun configureEngine(flutterEngine: FlutterEngine) {}
}
