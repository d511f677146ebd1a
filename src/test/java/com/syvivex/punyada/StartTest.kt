package com.syvivex.punyada

import org.junit.Test

class StartTest : AppTestBase() {
    @Test fun firstRunGoesFromSplashToLanguage() {
        start()
        waitFor("अपनी भाषा चुनें")
        println(tree())
    }
}
