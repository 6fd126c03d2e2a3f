/*
 * Parses a stored preferences protobuf stream into a PreferenceMap and reports unparseable data as
 * a DataStore CorruptionException.
 */
package preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

internal abstract class PreferencesSerializer  {
   companion object {
       @Throws(CorruptionException::class)
       fun readPreferences(input: InputStream): PreferenceMap {
            try {
                // Only InvalidProtocolBufferException is caught, so other I/O errors reach the
                // caller unchanged.
                return PreferenceMap.parseFrom(input)
            } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
                // Keeps the protobuf error as the cause of the CorruptionException.
                throw CorruptionException("Unable to parse preferences proto.", invalidProtocolBufferException)
            }
        }
   }
}
