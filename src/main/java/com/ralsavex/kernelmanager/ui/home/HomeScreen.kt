package com.ralsavex.kernelmanager.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.HomeAppBar

data class ExtensionItem(val title: String, val route: String, val status: ExtensionStatus)

@Composable
fun ExtensionItemCard(item: ExtensionItem, onClick: () -> Unit) {
    Card(onClick = onClick) { Text(item.title) }
}

@Composable
fun HomeScreen(navController: NavController) {
    Column { HomeAppBar() }
}
