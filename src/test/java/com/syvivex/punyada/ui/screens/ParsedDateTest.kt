/*
 * Checks that parsedDate, given year, month and day strings, returns a LocalDate only for real
 * calendar dates and null otherwise.
 */
package com.syvivex.punyada.ui.screens

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParsedDateTest {
    @Test fun onlyRealDatesParse() {
        // 2000 is a leap year because it is divisible by 400, but 2001 is not a leap year.
        assertEquals(LocalDate.of(2000, 2, 29), parsedDate("2000", "2", "29"))
        assertNull(parsedDate("2001", "2", "29"))
        assertNull(parsedDate("1990", "13", "1"))
        // An empty year gives null.
        assertNull(parsedDate("", "8", "15"))
    }
}
