package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun SetEditScreen(navController: NavController) {
    Column { BackAppBar("Prop Editor", navController) }
}

data class SetEditItem(val key: String, val value: String)

fun refreshData(
    scope: kotlinx.coroutines.CoroutineScope,
    categories: Array<PropCategory>,
    isLoadingState: androidx.compose.runtime.MutableState<Boolean>,
    propListState: androidx.compose.runtime.MutableState<List<SetEditItem>>,
    currentTabIndex: Int,
) {
}
