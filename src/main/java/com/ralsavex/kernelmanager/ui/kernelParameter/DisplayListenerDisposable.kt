/*
 * Wraps a display listener so that a Compose DisposableEffect can unregister it from the
 * DisplayManager when the effect leaves composition.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import android.hardware.display.DisplayManager

import androidx.compose.runtime.DisposableEffectResult

class DisplayListenerDisposable(
    private val displayManager: DisplayManager,
    private val listener: DisplayRefreshListener
) : DisposableEffectResult {
    override fun dispose() {
        displayManager.unregisterDisplayListener(listener)
    }

}
