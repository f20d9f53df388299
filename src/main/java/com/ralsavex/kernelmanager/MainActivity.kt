/*
 * Starts the app's single Compose tree: a Material 3 theme around a Surface that hosts the
 * navigation graph, with light or dark colors chosen from the system setting.
 */
package com.ralsavex.kernelmanager

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.ralsavex.kernelmanager.ui.navigation.ZuanKernelManagerNavHost

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The scheme is chosen during composition, so a recomposition after a system theme
            // change picks the other built-in scheme; no dynamic colors are used.
            MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
                Surface { ZuanKernelManagerNavHost() }
            }
        }
    }
}
