/*
 * Renders one SetEdit row: the key as the headline and the value as supporting text on a
 * transparent background, with a faint divider below. Clicking the row runs
 * SetEditItemSelectAction, which gets the item along with the shared selectedItem and
 * showBottomSheet states.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 供 Compose LazyColumn items(itemContent=...) 使用的列表项内容。
 */
@Composable
internal fun LazyItemScope.SetEditItemContent(
    items: List<SetEditItem>,
    index: Int,
    selectedItem: MutableState<SetEditItem?>,
    showBottomSheet: MutableState<Boolean>
) {
    // The index comes from LazyColumn and must lie within items.
    val item = items[index]
    // Keyed on item, so the click handler is rebuilt only when this row's item changes, not on
    // every recomposition.
    val onClick = remember(item) { SetEditItemSelectAction(item, selectedItem, showBottomSheet) }
    ListItem(
        headlineContent = ItemKeyText(item),
        modifier = Modifier.clickable(
            onClick = onClick
        ),
        supportingContent = ItemValueText(item),
        colors = ListItemDefaults.colors(containerColor = Color.Transparent)
    )
    HorizontalDivider(
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
    )
}
