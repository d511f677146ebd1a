/*
 * Holds a fixed table of forty cities. Each entry has a Devanagari name and a latitude and
 * longitude in decimal degrees, with north and east positive. Callers read the list directly or
 * look up a stored name through byName, and the table never changes at runtime.
 */
package com.syvivex.punyada.content

object Cities {
    /**
     * Order matters because index 0 is the fallback that byName returns. Names must stay unique,
     * since a later duplicate would never be found.
     */
    val list: List<City> = listOf(
        City("दिल्ली", 28.6139, 77.2090),
        City("मुंबई", 19.0760, 72.8777),
        City("कोलकाता", 22.5726, 88.3639),
        City("चेन्नई", 13.0827, 80.2707),
        City("बेंगलुरु", 12.9716, 77.5946),
        City("हैदराबाद", 17.3850, 78.4867),
        City("अहमदाबाद", 23.0225, 72.5714),
        City("पुणे", 18.5204, 73.8567),
        City("जयपुर", 26.9124, 75.7873),
        City("लखनऊ", 26.8467, 80.9462),
        City("कानपुर", 26.4499, 80.3319),
        City("नागपुर", 21.1458, 79.0882),
        City("इंदौर", 22.7196, 75.8577),
        City("भोपाल", 23.2599, 77.4126),
        City("पटना", 25.5941, 85.1376),
        City("वाराणसी", 25.3176, 82.9739),
        City("प्रयागराज", 25.4358, 81.8463),
        City("हरिद्वार", 29.9457, 78.1642),
        City("ऋषिकेश", 30.0869, 78.2676),
        City("अयोध्या", 26.7990, 82.2040),
        City("मथुरा", 27.4924, 77.6737),
        City("वृंदावन", 27.5820, 77.7000),
        City("उज्जैन", 23.1765, 75.7885),
        City("सूरत", 21.1702, 72.8311),
        City("राजकोट", 22.3039, 70.8022),
        City("जोधपुर", 26.2389, 73.0243),
        City("उदयपुर", 24.5854, 73.7125),
        City("अमृतसर", 31.6340, 74.8723),
        City("चंडीगढ\u093c", 30.7333, 76.7794),
        City("गुवाहाटी", 26.1445, 91.7362),
        City("भुवनेश्वर", 20.2961, 85.8245),
        City("रांची", 23.3441, 85.3096),
        City("रायपुर", 21.2514, 81.6296),
        City("देहरादून", 30.3165, 78.0322),
        City("शिमला", 31.1048, 77.1734),
        City("जम्मू", 32.7266, 74.8570),
        City("कोच्चि", 9.9312, 76.2673),
        City("त्रिवेंद्रम", 8.5241, 76.9366),
        City("मदुरै", 9.9252, 78.1198),
        City("विशाखापत्तनम", 17.6868, 83.2185),
    )

    /**
     * The name must match exactly, so one spelled in another script or Unicode form is not found.
     * Any miss returns list[0] instead of null.
     */
    fun byName(name: String): City = list.firstOrNull { it.name == name } ?: list[0]
}
