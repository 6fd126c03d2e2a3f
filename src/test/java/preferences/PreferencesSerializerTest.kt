/*
 * Checks that PreferencesSerializer.readPreferences parses a serialized PreferenceMap back into
 * its entries, and reports bytes the protobuf parser rejects as a CorruptionException.
 */
package preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.PreferencesProto.Value
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferencesSerializerTest {
    @Test
    fun readsBackEachEntry() {
        val map = PreferenceMap.newBuilder()
            .putPreferences("name", Value.newBuilder().setString("Ann").build())
            .putPreferences("count", Value.newBuilder().setInteger(7).build())
            .build()
        // Round trip through the proto's own bytes, so each value keeps its type: a string and an
        // integer.
        val read = PreferencesSerializer.readPreferences(ByteArrayInputStream(map.toByteArray()))
        assertEquals("Ann", read.preferencesMap["name"]!!.string)
        assertEquals(7, read.preferencesMap["count"]!!.integer)
    }

    @Test
    fun bytesThatAreNoPreferencesProtoAreCorrupt() {
        val e = assertThrows(CorruptionException::class.java) {
            PreferencesSerializer.readPreferences(ByteArrayInputStream(byteArrayOf(0x0F)))
        }
        // The protobuf parse error must be kept as the cause, not replaced.
        assertTrue(e.cause is InvalidProtocolBufferException)
    }
}
