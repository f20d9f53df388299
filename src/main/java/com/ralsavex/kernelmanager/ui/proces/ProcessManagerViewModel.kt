/*
 * Keeps the process list, the loading flag, the list limit and the sort order in Compose state, so
 * the screen recomposes when any of them changes. startMonitoring runs a loop on the IO dispatcher
 * that rescans and re-sorts the processes every 3000 ms until viewModelScope is cancelled. Each
 * scan publishes its result on the Main thread and clears isLoading.
 */
package com.ralsavex.kernelmanager.ui.proces

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralsavex.kernelmanager.utils.ProcessData
import com.ralsavex.kernelmanager.utils.ProcessUtils
import com.ralsavex.kernelmanager.utils.SortType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProcessManagerViewModel : ViewModel() {
    var processList by mutableStateOf<List<ProcessData>>(emptyList())
        private set
    
    var isLoading by mutableStateOf(false)
        private set

    var limitOption by mutableStateOf(10) 
        private set
    
    var sortType by mutableStateOf(SortType.CPU)
        private set

    fun setLimit(newLimit: Int) { 
        limitOption = newLimit
        refreshData() 
    }
    
    fun setSort(newSort: SortType) { 
        sortType = newSort
        refreshData() 
    }

    fun startMonitoring(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // FULL REFRESH: Selalu scan ulang & re-sort setiap siklus
                updateData(context)
                delay(3000)
            }
        }
    }

    /**
     * Only raises the loading flag and does not fetch. The next monitoring cycle picks up the new
     * limit or sort and clears the flag, which can take up to 3000 ms.
     */
    fun refreshData() {
        isLoading = true
    }

    private fun updateData(context: Context) {
        // The limit and sort are read when the scan starts, so a change made during a scan shows
        // only in the following cycle.
        val data = ProcessUtils.getTopProcesses(context, limitOption, sortType)
        // Compose state is written on the Main dispatcher; the scan itself stays on IO.
        viewModelScope.launch(Dispatchers.Main) { 
            processList = data
            isLoading = false 
        }
    }
}
