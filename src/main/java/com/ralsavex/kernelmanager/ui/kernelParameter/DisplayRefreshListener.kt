/*
 * Reports each display change to the view model as that display's current refresh rate, and
 * ignores displays being added or removed.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import android.hardware.display.DisplayManager

//屏幕刷新变化回调
class DisplayRefreshListener(private val displayManager: DisplayManager,private val viewModel: KernelParameterViewModel) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {}
    override fun onDisplayRemoved(displayId: Int) {}
    override fun onDisplayChanged(displayId: Int) {
        // getDisplay returns null if the display is already gone, and then no update is sent.
        displayManager.getDisplay(displayId)?.let { display ->
            viewModel.updateRealtimeRefreshRate(display.refreshRate)
        }
    }
}
