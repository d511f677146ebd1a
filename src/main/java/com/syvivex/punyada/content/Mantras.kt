/*
 * Holds a fixed catalog of eight mantras as read-only data. Each entry pairs a Devanagari title
 * and verse with a Hindi meaning and a note on its benefits. The catalog sits in a singleton
 * object, so it is built once, on first access, and every caller shares the same list. Entries
 * keep the order written here, so an index into the list always points to the same mantra.
 */
package com.syvivex.punyada.content

object Mantras {
    /**
     * Each sanskrit string marks its verse breaks with \n, so code that shows it must keep those
     * breaks to display the verse as separate lines; the short one-line mantras have none. listOf
     * gives a read-only List, so adding or removing a mantra means editing this literal.
     */
    val list = listOf(
        Mantra(
            title = "गायत्री मंत्र",
            sanskrit = "ॐ भूर्भुवः स्वः।\nतत्सवितुर्वरेण्यं।\nभर्गो देवस्य धीमहि।\nधियो यो नः प्रचोदयात्॥",
            meaning = "हम उस सविता देव की महिमा का ध्यान करते हैं, जो हमें प्रकाश देते हैं। वे हमारी बुद्धि को सन्मार्ग की ओर प्रेरित करें।",
            benefits = "बुद्धि, स्मरण शक्ति और आत्म-विश्वास बढ़ाने के लिए सर्वश्रेष्ठ मंत्र।"
        ),
        Mantra(
            title = "महामृत्युंजय मंत्र",
            sanskrit = "ॐ त्र्यम्बकं यजामहे\nसुगन्धिं पुष्टिवर्धनम्।\nउर्वारुकमिव बन्धनान्\nमृत्योर्मुक्षीय मामृतात्॥",
            meaning = "हम तीन नेत्रों वाले शिव की उपासना करते हैं, जो सुगंधित और पुष्टि देने वाले हैं। वे हमें मृत्यु के बंधन से मुक्त करें।",
            benefits = "स्वास्थ्य, दीर्घायु और संकट-निवारण के लिए जपा जाता है।"
        ),
        Mantra(
            title = "ॐ नमः शिवाय",
            sanskrit = "ॐ नमः शिवाय॥",
            meaning = "शिव को नमन — शिव ही कल्याण स्वरूप हैं।",
            benefits = "मन की शांति, भय-मुक्ति और आध्यात्मिक स्थिरता के लिए।"
        ),
        Mantra(
            title = "हरे कृष्ण महामंत्र",
            sanskrit = "हरे कृष्ण हरे कृष्ण\nकृष्ण कृष्ण हरे हरे।\nहरे राम हरे राम\nराम राम हरे हरे॥",
            meaning = "ईश्वर के नामों का संकीर्तन — हरि हमारे हृदय के स्वामी हैं।",
            benefits = "भक्ति, आनंद और मन की चंचलता शांत करने के लिए।"
        ),
        Mantra(
            title = "गणेश मंत्र",
            sanskrit = "ॐ गं गणपतये नमः॥",
            meaning = "गणपति को नमन — वे सभी बाधाओं के हर्ता और कार्यों के आरंभकर्ता हैं।",
            benefits = "हर नए कार्य से पहले जपें — बाधाएँ दूर होती हैं।"
        ),
        Mantra(
            title = "लक्ष्मी मंत्र",
            sanskrit = "ॐ श्रीं ह्रीं श्रीं कमले\nकमलालये प्रसीद प्रसीद।\nॐ श्रीं ह्रीं श्रीं महालक्ष्म्यै नमः॥",
            meaning = "कमल में निवास करने वाली महालक्ष्मी को नमन — समृद्धि और सौभाग्य की देवी।",
            benefits = "धन, समृद्धि और घर की समृद्धि के लिए शुक्रवार को जपें।"
        ),
        Mantra(
            title = "सरस्वती मंत्र",
            sanskrit = "ॐ ऐं सरस्वत्यै नमः॥",
            meaning = "विद्या और कला की देवी सरस्वती को नमन।",
            benefits = "पढ़ाई, कला और वाणी में सफलता के लिए।"
        ),
        Mantra(
            title = "कुबेर मंत्र",
            sanskrit = "ॐ यक्षाय कुबेराय\nवैश्रवणाय धनधान्याधिपतये\nधनधान्यसमृद्धिं मे\nदेहि दापय स्वाहा॥",
            meaning = "धन के देवता कुबेर को नमन — वे धन-धान्य की वृद्धि करें।",
            benefits = "आर्थिक स्थिरता और व्यापार में वृद्धि के लिए।"
        )
    )
}
