/*
 * Loads CPU, GPU and temperature data, then polls core monitor data and those loads at the emitted
 * interval.
 */
package com.ralsavex.kernelmanager.ui.soc

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class StartJobFlowCollector(private val model: SoCViewModel) : FlowCollector<Long> {
    /**
     * Loops forever, so emit ends only by cancellation or an exception, and later emissions wait.
     */
    override suspend fun emit(value: Long) {
        model.loadDynamicCPUData()
        model.loadGPUData()
        model.loadTemperatureAndUsageData()
     // Keeps polling with the emitted value as the interval in milliseconds
     while (true) {
         model.loadCoreMonitorData()
         delay(value)
         model.loadDynamicCPUData()
         model.loadGPUData()
         model.loadTemperatureAndUsageData()
     }
    }
}
