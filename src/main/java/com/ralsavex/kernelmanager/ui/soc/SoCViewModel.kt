package com.ralsavex.kernelmanager.ui.soc

import androidx.lifecycle.ViewModel
import com.ralsavex.kernelmanager.utils.GovTunable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class SoCViewModel : ViewModel() {
    data class CPUState(val policyPath: String)

    sealed class UiEvent {
        data class ShowToast(val message: String) : UiEvent()
    }

    internal val _govTunables = MutableStateFlow<List<GovTunable>>(emptyList())
    internal val _uiEvent = Channel<UiEvent>()

    suspend fun loadDynamicCPUData() {}
    suspend fun loadGPUData() {}
    suspend fun loadTemperatureAndUsageData() {}
    suspend fun loadCoreMonitorData() {}
    suspend fun loadMiscData() {}
}
