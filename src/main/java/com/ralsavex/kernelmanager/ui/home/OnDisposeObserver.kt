/*
 * Disposal result that detaches the given observer from the owner's lifecycle when a Compose
 * disposable effect leaves.
 */
package com.ralsavex.kernelmanager.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class OnDisposeObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Only the same observer instance that was added gets removed.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
