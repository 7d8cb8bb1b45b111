/*
 * Checks that Timestamp.fromIso8601String gives epoch milliseconds for a Z time, an offset time
 * and a fractional time, and throws on text that isn't ISO 8601.
 */
package com.m360.mobile.util

import java.time.format.DateTimeParseException
import org.junit.Assert.assertEquals
import org.junit.Test

class TimestampTest {
    @Test
    fun parsesIso8601WithZoneOrOffsetAndOptionalFraction() {
        val expected = Timestamp(1_620_043_200_000)
        assertEquals(expected, Timestamp.fromIso8601String("2021-05-03T12:00:00.000Z"))
        // 14:00 at +02:00 is the same instant as 12:00Z.
        assertEquals(expected, Timestamp.fromIso8601String("2021-05-03T14:00:00+02:00"))
        // The ".25" fraction adds 250 ms.
        assertEquals(Timestamp(1_620_043_200_250), Timestamp.fromIso8601String("2021-05-03T12:00:00.25Z"))
    }

    @Test(expected = DateTimeParseException::class)
    fun malformedTextThrows() {
        Timestamp.fromIso8601String("2021-05-03 12:00")
    }
}
