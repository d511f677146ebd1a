/*
 * Hosts the app's single activity: it switches drawing to edge-to-edge with transparent,
 * dark-styled system bars, then shows PunyadaApp inside PunyadaTheme.
 */
package com.syvivex.punyada

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.syvivex.punyada.ui.PunyadaApp
import com.syvivex.punyada.ui.theme.PunyadaTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark style keeps bar icons light, because the content is drawn behind the
        // transparent status and navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )
        setContent { PunyadaTheme { PunyadaApp() } }
    }
}
