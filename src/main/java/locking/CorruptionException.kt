package locking

import java.io.IOException

/** Thrown when stored data can't be read back. */
class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
