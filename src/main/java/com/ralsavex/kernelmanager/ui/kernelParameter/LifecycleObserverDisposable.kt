/*
 * Lets a Compose DisposableEffect detach an observer from its owner's lifecycle when the effect is
 * disposed, so the observer stops getting lifecycle events.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
