/*
 * Scores marriage compatibility between two Kundli charts across eight factors, each capped at its
 * own maximum, for up to 36 points. compute turns each birth nakshatra into an index, then reads
 * lookup tables indexed by moon sign or by nakshatra to score each factor as a GunaItem. The item
 * scores are summed and mapped to a verdict band, and everything is packed into a MatchResult with
 * display names. The object holds only tables that are never written, so calls share no changing
 * state.
 */
package com.syvivex.punyada.astro

/**
 * Ashtakoot Guna Milan — 8-factor compatibility, max 36 points.
 */
object MatchCalc {
    // Lookup tables
    private val VARNA = intArrayOf(2,1,0,3,2,1,0,3,2,1,0,3)
    private val VASHYA = intArrayOf(0,0,1,2,3,1,1,4,1,0,1,2)
    private val GANA = intArrayOf(0,1,2,1,0,1,0,0,2,2,1,1,0,2,0,2,0,2,2,1,1,0,2,2,1,1,0)
    private val NADI = intArrayOf(0,1,2,2,1,0,0,1,2,2,1,0,0,1,2,2,1,0,0,1,2,2,1,0,0,1,2)
    private val YONI = intArrayOf(0,1,2,3,3,4,5,2,5,6,6,7,8,9,8,9,10,10,4,11,12,11,13,0,13,7,1)
    private val YONI_NAMES = listOf("अश्व","गज","मेष","सर्प","श्वान","मार्जार","मूषक","गौ","महिष","व्याघ्र","मृग","वानर","नकुल","सिंह")
    /**
     * Each enemy pair is stored in one order only, so compute tests both orders.
     */
    private val YONI_ENEMIES = setOf(0 to 8, 1 to 13, 2 to 11, 3 to 12, 4 to 10, 5 to 6, 7 to 9)
    private val LORD = intArrayOf(2,5,3,1,0,3,5,2,4,6,6,4)
    /**
     * FRIENDS and ENEMIES are indexed by a LORD value, and the relation need not be mutual (0
     * lists 2 as a friend but 1 does not list 2), which graha maitri scoring relies on.
     */
    private val FRIENDS = listOf(setOf(1,2,4), setOf(0,3), setOf(0,1,4), setOf(0,5), setOf(0,1,2), setOf(3,6), setOf(3,5))
    private val ENEMIES = listOf(setOf(5,6), emptySet(), setOf(3), setOf(1), setOf(3,5), setOf(0,1), setOf(0,1,2))

    fun compute(boy: Kundli, girl: Kundli): MatchResult {
        // An unknown nakshatra makes indexOf return -1, which is clamped to 0, so it is scored as
        // the first nakshatra.
        val bn = Names.NAKSHATRAS.indexOf(boy.birthNakshatra).coerceAtLeast(0)
        val gn = Names.NAKSHATRAS.indexOf(girl.birthNakshatra).coerceAtLeast(0)
        val items = mutableListOf<GunaItem>()

        // 1. Varna (1 pt max)
        val varnaScore = if (VARNA[boy.moonSign] >= VARNA[girl.moonSign]) 1 else 0
        items.add(GunaItem("वर्ण", varnaScore, 1))

        // 2. Vashya (2 pt max)
        val vashyaScore = when {
            VASHYA[boy.moonSign] == VASHYA[girl.moonSign] -> 2
            (VASHYA[boy.moonSign] == 2 && VASHYA[girl.moonSign] == 1) ||
            (VASHYA[boy.moonSign] == 1 && VASHYA[girl.moonSign] == 2) -> 1
            else -> 0
        }
        items.add(GunaItem("वश्य", vashyaScore, 2))

        // 3. Tara (3 pt max)
        val boyTara = ((bn - gn + 27) % 27) % 9
        val girlTara = ((gn - bn + 27) % 27) % 9
        val bad = setOf(2, 4, 6)
        val taraScore = when {
            boyTara !in bad && girlTara !in bad -> 3
            boyTara in bad && girlTara in bad -> 0
            else -> 2
        }
        items.add(GunaItem("तारा", taraScore, 3))

        // 4. Yoni (4 pt max)
        val yb = YONI[bn]
        val yg = YONI[gn]
        val yoniScore = when {
            yb == yg -> 4
            (yb to yg) in YONI_ENEMIES || (yg to yb) in YONI_ENEMIES -> 0
            else -> 2
        }
        items.add(GunaItem("योनि", yoniScore, 4))

        // 5. Graha maitri (5 pt max)
        val lb = LORD[boy.moonSign]
        val lg = LORD[girl.moonSign]
        val grahaScore = when {
            lb == lg -> 5
            // Mutual friendship scores 5, one-sided friendship 4, no enmity in either direction 3,
            // and anything else 1.
            lg in FRIENDS[lb] && lb in FRIENDS[lg] -> 5
            lg in FRIENDS[lb] || lb in FRIENDS[lg] -> 4
            lg !in ENEMIES[lb] && lb !in ENEMIES[lg] -> 3
            else -> 1
        }
        items.add(GunaItem("ग्रह मैत्री", grahaScore, 5))

        // 6. Gana (6 pt max)
        val gb = GANA[bn]
        val gg = GANA[gn]
        val ganaScore = when {
            gb == gg -> 6
            gb == 0 && gg == 1 || gb == 1 && gg == 0 -> 5
            gb == 0 && gg == 2 || gb == 2 && gg == 0 -> 1
            else -> 0
        }
        items.add(GunaItem("गण", ganaScore, 6))

        // 7. Bhakoot (7 pt max)
        val diff = ((girl.moonSign - boy.moonSign + 12) % 12) + 1
        val bhakootScore = if (diff in setOf(2,5,6,8,9,12)) 0 else 7
        items.add(GunaItem("भकूट", bhakootScore, 7))

        // 8. Nadi (8 pt max)
        val nadiScore = if (NADI[bn] != NADI[gn]) 8 else 0
        items.add(GunaItem("नाड़ी", nadiScore, 8))

        val total = items.sumOf { it.score }
        // Bands are checked from the top, so a total of 30 lands in the >= 28 band.
        val (verdict, note) = when {
            total >= 32 -> "उत्तम" to "बहुत शुभ मिलान — दांपत्य जीवन सुखद रहेगा।"
            total >= 28 -> "बहुत अच्छा" to "शुभ मिलान — अधिकांश गुण मिल रहे हैं।"
            total >= 24 -> "अच्छा" to "सामान्य से बेहतर मिलान — विवाह के लिए उपयुक्त।"
            total >= 18 -> "सामान्य" to "औसत मिलान — कुछ गुण मेल नहीं खा रहे।"
            else -> "कमज़ोर" to "कम गुण — विस्तृत विचार के लिए ज्योतिषी से परामर्श लें।"
        }

        return MatchResult(total, items, verdict, note,
            Names.RASHIS[boy.moonSign], Names.RASHIS[girl.moonSign],
            Names.NAKSHATRAS[bn], Names.NAKSHATRAS[gn])
    }

    /**
     * Unknown names fall back to the first nakshatra's yoni, as in compute.
     */
    fun yoniName(nakshatra: String): String = YONI_NAMES[YONI[Names.NAKSHATRAS.indexOf(nakshatra).coerceAtLeast(0)]]
}
