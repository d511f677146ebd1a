/*
 * Supplies fixed profiles for the twelve rashis and builds each day's reading by indexing small
 * text pools with a seed made from the date and a rashi index. todayFor computes the seed once and
 * passes it to pick with a different salt for each pool, so every field of the result depends only
 * on date and index and no state is stored.
 */
package com.syvivex.punyada.content

import java.time.LocalDate

/** A daily horoscope (राशिफ़ल) for all 12 rashis. Content is rule-based,
 *  varied deterministically by date so each day reads differently. */
object Rashifal {

    /**
     * Twelve profiles, Aries first through Pisces, each holding Hindi and English names, ruling
     * planet, date span, traits and a colour; that colour is separate from the daily colors pool.
     */
    val list = listOf(
        RashiInfo("मेष", "Aries", "मंगल", "21 मार्च – 19 अप्रैल", "ऊर्जावान, साहसी और तेज़ निर्णय लेने वाले।", "लाल"),
        RashiInfo("वृषभ", "Taurus", "शुक्र", "20 अप्रैल – 20 मई", "धैर्यवान, स्थिर और सुख-सुविधा पसंद।", "हरा"),
        RashiInfo("मिथुन", "Gemini", "बुध", "21 मई – 20 जून", "जिज्ञासु, वाक्पटु और बदलाव के शौकीन।", "पीला"),
        RashiInfo("कर्क", "Cancer", "चंद्र", "21 जून – 22 जुलाई", "भावुक, देखभाल करने वाले और परिवार-प्रेमी।", "सफ़ेद"),
        RashiInfo("सिंह", "Leo", "सूर्य", "23 जुलाई – 22 अगस्त", "आत्मविश्वासी, नेतृत्वकर्ता और प्रतिष्ठा-प्रेमी।", "सुनहरा"),
        RashiInfo("कन्या", "Virgo", "बुध", "23 अगस्त – 22 सितंबर", "विश्लेषण-प्रिय, अनुशासित और सेवाभावी।", "हरा"),
        RashiInfo("तुला", "Libra", "शुक्र", "23 सितंबर – 22 अक्टूबर", "संतुलित, सामंजस्य-प्रिय और कला-रसिक।", "गुलाबी"),
        RashiInfo("वृश्चिक", "Scorpio", "मंगल", "23 अक्टूबर – 21 नवंबर", "गंभीर, दृढ़ और गहरे विचार वाले।", "मैरून"),
        RashiInfo("धनु", "Sagittarius", "गुरु", "22 नवंबर – 21 दिसंबर", "आशावादी, यात्रा-प्रिय और स्पष्टवादी।", "केसरिया"),
        RashiInfo("मकर", "Capricorn", "शनि", "22 दिसंबर – 19 जनवरी", "मेहनती, व्यावहारिक और लक्ष्य-केंद्रित।", "नीला"),
        RashiInfo("कुंभ", "Aquarius", "शनि", "20 जनवरी – 18 फरवरी", "मौलिक, मानवतावादी और स्वतंत्र सोच वाले।", "आसमानी"),
        RashiInfo("मीन", "Pisces", "गुरु", "19 फरवरी – 20 मार्च", "कल्पनाशील, करुणामय और आस्थावान।", "पीला"),
    )

    // Small fixed pools; today's indices are derived from (date + rashi) so content
    // is deterministic and varied across rashis and days.
    private val overallPool = listOf(
        "आज का दिन नई शुरुआत के लिए शुभ है। जो काम लंबे समय से रुका था, वह गति पकड़ेगा।",
        "आज आपका आत्मविश्वास ऊँचा रहेगा। मन में जो विचार आ रहे हैं, उन्हें लिखकर रखें — दिशा साफ़ होगी।",
        "किसी पुराने विवाद का समाधान संभव है। संवाद में नरमी रखें, बात बनेगी।",
        "आज खर्च बढ़ने के संकेत हैं। बड़ा निर्णय दो दिन टाल दें तो बेहतर।",
        "दिन की शुरुआत में थोड़ी जल्दबाजी हो सकती है, दोपहर के बाद ग्रह साथ देंगे।",
        "परिवार से कोई सुखद समाचार मिल सकता है। घर का माहौल प्रसन्न रहेगा।",
        "आज शुभ कार्य के लिए समय अनुकूल है। नए काम की शुरुआत में देरी न करें।",
        "मन में उलझन हो सकती है — ध्यान और जलपान से मन स्थिर होगा।",
    )

    /**
     * The career, love and health pools each have six lines; changing a pool's size changes which
     * line every past and future date maps to.
     */
    private val careerPool = listOf(
        "कार्यक्षेत्र में आपकी मेहनत की सराहना होगी। वरिष्ठ सहयोग देंगे।",
        "ऑफिस में कोई नई ज़िम्मेदारी मिल सकती है — संभाल लेंगे।",
        "सहकर्मी से मतभेद संभव है। लिखित में बात करें, भ्रम नहीं रहेगा।",
        "व्यापार में नया संपर्क लाभ देगा। पुराने ग्राहक से दोबारा बात करें।",
        "आज परिणाम की चिंता छोड़ें, प्रक्रिया पर ध्यान दें — फल शुभ होगा।",
        "नौकरी बदलने का विचार है तो आज जानकारी जुटाना शुभ है, अंतिम निर्णय बाद में।",
    )
    private val lovePool = listOf(
        "जीवनसाथी के साथ समय बिताएँ, रिश्ता मधुर होगा।",
        "मन की बात कहने का अच्छा दिन है — सामने वाला समझेगा।",
        "किसी पुराने मित्र से मुलाकात मन खुश कर देगी।",
        "साथी की भावनाओं को अनसुना न करें, छोटी बात बड़ी न बने।",
        "प्रेम में थोड़ा धैर्य रखें, आज की गलतफहमी कल दूर होगी।",
        "परिवार के साथ भोजन करें — संबंधों में नई ऊर्जा आएगी।",
    )
    private val healthPool = listOf(
        "स्वास्थ्य ठीक रहेगा। हल्का व्यायाम और समय पर भोजन लाभ देगा।",
        "थकान महसूस हो सकती है — पर्याप्त नींद लें।",
        "पानी का सेवन बढ़ाएँ, सिरदर्द से बचाव होगा।",
        "खानपान में हल्का रहें, बाहर का भोजन टालें।",
        "मानसिक तनाव कम करने के लिए कुछ मिनट ध्यान करें।",
        "आँखों और पीठ का ध्यान रखें, लंबे समय स्क्रीन से बचें।",
    )
    /**
     * Eight colours, so the daily colour index is (seed + 4) mod 8.
     */
    private val colors = listOf("लाल", "हरा", "पीला", "नारंगी", "सफ़ेद", "गुलाबी", "नीला", "सुनहरा")

    /** Build today's rashifal for a rashi index, deterministic by date. */
    fun todayFor(index: Int, date: LocalDate): DailyRashi {
        // Days before the epoch give a negative seed, but Int.mod with a positive divisor never
        // returns a negative value, so every index below stays in range. Example: epoch day 0 with
        // index 2 gives seed 14.
        val seed = date.toEpochDay().toInt() + index * 7
        // Arguments are positional and must follow DailyRashi's parameter order. For seed 14:
        // overall 15 mod 8 = 7, career 17 mod 6 = 5, love 19 mod 6 = 1, health 21 mod 6 = 3,
        // number 23 mod 9 + 1 = 6 (range 1..9), colour 18 mod 8 = 2 (पीला), last value 2 + 16 mod
        // 4 = 2.
        return DailyRashi(
            pick(seed, overallPool, 1),
            pick(seed, careerPool, 3),
            pick(seed, lovePool, 5),
            pick(seed, healthPool, 7),
            (seed + 9).mod(9) + 1,
            colors[(seed + 4).mod(colors.size)],
            2 + (seed + 2).mod(4), // keep within 2..5
        )
    }

    /**
     * The salt offsets the seed so pools of the same size land on different positions.
     * Neighbouring rashis differ by 7, which is 1 mod 6, so in the six-line pools they read
     * adjacent lines.
     */
    private fun pick(seed: Int, pool: List<String>, salt: Int): String =
        pool[(seed + salt).mod(pool.size)]
}
