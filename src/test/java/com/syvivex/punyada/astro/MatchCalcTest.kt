/*
 * Checks MatchCalc's eight-koota compatibility score using kundlis that carry only a sign and a
 * nakshatra name. The helper k fills every other field with fixed values, and score picks out one
 * koota's points by its name.
 */
package com.syvivex.punyada.astro

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MatchCalcTest {
    private fun k(sign: Int, nakshatra: Int) =
        Kundli(0, 0.0, emptyList(), sign, 0, Names.NAKSHATRAS[nakshatra], 1, LocalDate.of(2000, 1, 1), "00:00", "")

    private fun score(r: MatchResult, name: String) = r.items.single { it.name == name }.score

    @Test fun theTotalIsTheSumOfTheEightKootas() {
        val r = MatchCalc.compute(k(0, 0), k(6, 14))
        // The maximum points per koota rise from 1 to 8, giving 36 in all.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), r.items.map { it.max })
        assertEquals(r.items.sumOf { it.score }, r.total)
        assertEquals(Names.RASHIS[6], r.girlMoonSign)
        assertEquals(Names.NAKSHATRAS[14], r.girlNakshatra)
    }

    @Test fun nadiScoresNothingForTheSameNadi() {
        // Adi: Ashwini, Hasta, Jyeshtha; Madhya: Bharani, Chitra; Antya: Krittika, Revati.
        assertEquals(0, score(MatchCalc.compute(k(0, 12), k(0, 17)), "नाड़ी"))
        assertEquals(0, score(MatchCalc.compute(k(0, 1), k(0, 13)), "नाड़ी"))
        assertEquals(0, score(MatchCalc.compute(k(0, 2), k(0, 26)), "नाड़ी"))
        // Ashwini (0) and Bharani (1) lie in different nadis, so nadi earns its full 8.
        assertEquals(8, score(MatchCalc.compute(k(0, 0), k(0, 1)), "नाड़ी"))
    }

    @Test fun bhakootFailsFor2_12And5_9And6_8() {
        for (girl in 0 until 12) {
            // With the boy in sign 0, girl signs 1 and 11 form the 2/12 pair, 4 and 8 the 5/9
            // pair, and 5 and 7 the 6/8 pair.
            val expected = if (girl in setOf(1, 11, 4, 8, 5, 7)) 0 else 7
            assertEquals("girl sign $girl", expected, score(MatchCalc.compute(k(0, 0), k(girl, 0)), "भकूट"))
        }
    }

    @Test fun theVerdictFollowsTheThresholds() {
        val seen = mutableSetOf<Int>()
        // Tries every boy sign and nakshatra against every girl sign and every second girl
        // nakshatra: 12 × 27 × 12 × 14 = 54432 pairs.
        for (bs in 0 until 12) for (bn in 0 until 27) for (gs in 0 until 12) for (gn in 0 until 27 step 2) {
            val r = MatchCalc.compute(k(bs, bn), k(gs, gn))
            seen += r.total
            val expected = when {
                r.total >= 32 -> "उत्तम"; r.total >= 28 -> "बहुत अच्छा"; r.total >= 24 -> "अच्छा"; r.total >= 18 -> "सामान्य"; else -> "कमज़ोर"
            }
            assertEquals(expected, r.verdict)
        }
        // Totals on both sides of each threshold must occur, so every boundary is actually
        // crossed.
        assertTrue(seen.containsAll(listOf(17, 18, 23, 24, 27, 28, 31, 32)))
    }
}
