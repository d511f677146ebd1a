/*
 * Holds the fixed set of tarot major arcana cards used as static content. Each card pairs a Hindi
 * name with its English title, a short meaning and a piece of advice, both written in Hindi. The
 * cards live in one read-only list on a singleton object, which every caller shares. Nothing here
 * changes, shuffles or selects from that list.
 */
package com.syvivex.punyada.content

/**
 * A Kotlin object has exactly one instance, so the list below is built once, when the object is
 * first used.
 */
object Tarot {
    /**
     * Holds 22 cards whose positions follow the usual major arcana numbering: index 0 is The Fool,
     * 8 is Strength, 11 is Justice and 21 is The World. Arguments are positional in TarotCard's
     * order, so swapping two strings in an entry swaps those fields.
     */
    val majorArcana = listOf(
        TarotCard("मूर्ख", "The Fool", "नई शुरुआत, मासूमियत और साहस।", "अनजाने रास्ते पर भरोसा रखें, पर सोच-समझकर कदम बढ़ाएँ।"),
        TarotCard("जादूगर", "The Magician", "सामर्थ्य, इच्छाशक्ति और सृजन।", "आपके पास जो है उसी से शुरुआत करें — संसाधन पहले से मौजूद हैं।"),
        TarotCard("उच्च पुजारिन", "The High Priestess", "अंतर्ज्ञान, रहस्य और आंतरिक ज्ञान।", "मन की आवाज़ सुनें, जल्दबाज़ी में निर्णय न लें।"),
        TarotCard("महारानी", "The Empress", "पोषण, प्रचुरता और मातृत्व।", "अपनी देखभाल करें और रिश्तों को समय दें।"),
        TarotCard("सम्राट", "The Emperor", "सत्ता, अनुशासन और स्थिरता।", "नियम और योजना बनाएँ — अराजकता से बाहर निकलें।"),
        TarotCard("हिरोफ़ैंट", "The Hierophant", "परंपरा, मार्गदर्शन और विश्वास।", "किसी अनुभवी से सलाह लें, पुरानी परंपरा में ज्ञान है।"),
        TarotCard("प्रेमी", "The Lovers", "प्रेम, चुनाव और सामंजस्य।", "दिल और दिमाग में तालमेल बनाएँ, स्पष्ट चुनाव करें।"),
        TarotCard("रथ", "The Chariot", "विजय, संकल्प और नियंत्रण।", "लक्ष्य तय करें और लगातार आगे बढ़ें।"),
        TarotCard("शक्ति", "Strength", "साहस, धैर्य और करुणा।", "क्रोध नहीं, संयम से स्थिति संभालें।"),
        TarotCard("साधु", "The Hermit", "आत्म-चिंतन, एकांत और ज्ञान।", "थोड़ा समय अकेले बिताएँ, उत्तर भीतर है।"),
        TarotCard("भाग्य चक्र", "Wheel of Fortune", "परिवर्तन, भाग्य और चक्र।", "बदलाव को स्वीकारें — समय आपके पक्ष में मुड़ रहा है।"),
        TarotCard("न्याय", "Justice", "संतुलन, सत्य और परिणाम।", "ईमानदारी रखें, हर कर्म का हिसाब होगा।"),
        TarotCard("लटका हुआ मनुष्य", "The Hanged Man", "ठहराव, त्याग और नया दृष्टिकोण।", "रुकना भी प्रगति है — दूसरी नज़र से देखें।"),
        TarotCard("रूपांतरण", "Death", "अंत और नई शुरुआत।", "पुराना छोड़ें, तभी नया आएगा।"),
        TarotCard("संयम", "Temperance", "संतुलन, मिश्रण और धैर्य।", "अति न करें, मध्यम मार्ग अपनाएँ।"),
        TarotCard("शैतान", "The Devil", "बंधन, मोह और आदतें।", "अपनी लत या भय को पहचानें और दूरी बनाएँ।"),
        TarotCard("मीनार", "The Tower", "अचानक परिवर्तन और टूटन।", "पुरानी संरचना गिरेगी — नई नींव मज़बूत होगी।"),
        TarotCard("तारा", "The Star", "आशा, चिकित्सा और प्रेरणा।", "आशा बनाए रखें, ब्रह्मांड साथ है।"),
        TarotCard("चंद्रमा", "The Moon", "भ्रम, अवचेतन और अनिश्चितता।", "जल्दबाज़ी न करें, तथ्य जाँचें।"),
        TarotCard("सूर्य", "The Sun", "सफलता, आनंद और स्पष्टता।", "आत्मविश्वास से आगे बढ़ें, समय शुभ है।"),
        TarotCard("न्याय का दिन", "Judgement", "पुनर्जागरण, आह्वान और निर्णय।", "अतीत से सीखें और नए अवसर को हाँ कहें।"),
        TarotCard("संसार", "The World", "पूर्णता, उपलब्धि और यात्रा।", "एक चक्र पूरा हुआ — अगली यात्रा की तैयारी करें।")
    )
}
