package com.syvivex.punyada.astro

/** Hindi names of the calendar's and the chart's parts, in the order that the calculators index. */
object Names {
    val RASHIS = listOf("मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या", "तुला", "वृश्चिक", "धनु", "मकर", "कुंभ", "मीन")

    val NAKSHATRAS = listOf(
        "अश्विनी", "भरणी", "कृत्तिका", "रोहिणी", "मृगशिरा", "आर्द्रा", "पुनर्वसु", "पुष्य", "आश्लेषा",
        "मघा", "पूर्वा फाल्गुनी", "उत्तरा फाल्गुनी", "हस्त", "चित्रा", "स्वाति", "विशाखा", "अनुराधा", "ज्येष्ठा",
        "मूल", "पूर्वाषाढ़ा", "उत्तराषाढ़ा", "श्रवण", "धनिष्ठा", "शतभिषा", "पूर्वा भाद्रपद", "उत्तरा भाद्रपद", "रेवती",
    )

    val YOGAS = listOf(
        "विष्कुम्भ", "प्रीति", "आयुष्मान", "सौभाग्य", "शोभन", "अतिगण्ड", "सुकर्मा", "धृति", "शूल",
        "गण्ड", "वृद्धि", "ध्रुव", "व्याघात", "हर्षण", "वज्र", "सिद्धि", "व्यतीपात", "वरीयान",
        "परिघ", "शिव", "सिद्ध", "साध्य", "शुभ", "शुक्ल", "ब्रह्म", "इन्द्र", "वैधृति",
    )

    /** 0: fixed karana of shukla pratipada's first half; 1-7: the moving ones; 8-10: fixed ones at the month's end. */
    val KARANAS = listOf("किंस्तुघ्न", "बव", "बालव", "कौलव", "तैतिल", "गर", "वणिज", "विष्टि", "शकुनि", "चतुष्पद", "नाग")

    /** Tithi names by position in the paksha; PanchangCalc names the 15th (पूर्णिमा / अमावस्या) itself. */
    val TITHIS = listOf(
        "प्रतिपदा", "द्वितीया", "तृतीया", "चतुर्थी", "पंचमी", "षष्ठी", "सप्तमी",
        "अष्टमी", "नवमी", "दशमी", "एकादशी", "द्वादशी", "त्रयोदशी", "चतुर्दशी",
    )

    val WEEKDAYS = listOf("सोमवार", "मंगलवार", "बुधवार", "गुरुवार", "शुक्रवार", "शनिवार", "रविवार")

    val MONTHS_HI = listOf("जनवरी", "फ़रवरी", "मार्च", "अप्रैल", "मई", "जून", "जुलाई", "अगस्त", "सितंबर", "अक्टूबर", "नवंबर", "दिसंबर")

    val GRAHAS = listOf("सूर्य", "चंद्र", "मंगल", "बुध", "गुरु", "शुक्र", "शनि", "राहु", "केतु")
    val GRAHA_SHORT = listOf("सू", "चं", "मं", "बु", "गु", "शु", "श", "रा", "के")

    /** The 1-based eighth of daylight that rahu kaal takes, Monday first. */
    val RAHU_SEGMENT = listOf(2, 7, 5, 6, 4, 3, 8)

    // Choghadiya follow a fixed cycle; each day (or night) starts at its own place in it and the
    // eighth slot repeats the first.
    private val DAY_CYCLE = listOf("उद्वेग", "चर", "लाभ", "अमृत", "काल", "शुभ", "रोग")
    private val NIGHT_CYCLE = listOf("शुभ", "अमृत", "चर", "रोग", "काल", "लाभ", "उद्वेग")

    /** Eight day slots for each weekday, Monday first. */
    val CHOGHADIYA_DAY = listOf(3, 6, 2, 5, 1, 4, 0).map { s -> List(8) { DAY_CYCLE[(s + it) % 7] } }

    /** Eight night slots for each weekday, Monday first. */
    val CHOGHADIYA_NIGHT = listOf(2, 4, 6, 1, 3, 5, 0).map { s -> List(8) { NIGHT_CYCLE[(s + it) % 7] } }
}
