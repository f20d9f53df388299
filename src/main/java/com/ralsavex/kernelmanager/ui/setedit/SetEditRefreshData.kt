/*
 * Publishes a parsed property list to Compose state and ends loading; the list is written before
 * the flag is cleared.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.runtime.MutableState

/**
 * 用于SetEdit页面的刷新，将解析后的值赋给 UI，同时将加载状态设为 false
 */
fun refreshSetEditData(
    parsedList: List<SetEditItem>,
    propList: MutableState<List<SetEditItem>>,
    isLoading: MutableState<Boolean>,
) {
    propList.value = parsedList
    isLoading.value = false
}
