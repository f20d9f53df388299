/*
 * Draws one extension card for the item at a list index, and a click passes that item's route
 * string to the callback.
 */
package com.ralsavex.kernelmanager.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ExtensionItemsContent(
    private val items: List<ExtensionItem>,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    fun content(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val item = items[index]
        ExtensionItemCard(
            item = item,
            onClick = { onItemClick(item.route) },
        )
    }
}
