/*
 * Lists key/value settings for each PropCategory in tabs, reads them with root shell commands, and
 * lets the user edit or remove one in a bottom sheet. Each tab has its own loading flag and list
 * state, matched to its tab and pager page by index. refreshData fills one tab's pair: it runs the
 * category's command on IO and hands the parsed list back on Main. A tapped row's states are
 * passed to SetEditItemContent, and the sheet's buttons launch runSetEditDelete or
 * SaveSettingCommand on IO with the current tab's states. A search field filters the visible page
 * by key.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ralsavex.kernelmanager.ui.setedit.ComposableSingletonsSetEditScreenKt as S

/**
 * Only the first tab loads at start. Any other tab loads when it is tapped, and every tap reloads
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetEditScreen(navController: NavController) {
    // Remembered, so the order stays fixed; tab indices, pager pages, isLoading and propList all
    // rely on it.
    val categories = remember { PropCategory.entries.toTypedArray() }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val pagerState = rememberPagerState { categories.size }
    var tab by remember { mutableIntStateOf(0) }
    // one list per tab, so a late load of another tab never shows in this one
    val isLoading = remember { categories.map { mutableStateOf(true) } }
    // Built in the same order as isLoading, so index i of each belongs to categories[i].
    val propList = remember { categories.map { mutableStateOf(emptyList<SetEditItem>()) } }
    val selectedItem = remember { mutableStateOf<SetEditItem?>(null) }
    val showBottomSheet = remember { mutableStateOf(false) }
    var searching by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }
    // Keyed on Unit, so it runs only on first composition; tab is 0 then, so only the first
    // category loads.
    LaunchedEffect(Unit) { refreshData(scope, categories, isLoading[tab], propList[tab], tab) }

    // While searching, the title becomes a text field. Leaving search also clears query, so the
    // filter is lifted when the normal bar returns.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }, topBar = {
        if (searching) TopAppBar(
            title = {
                TextField(query, { query = it }, Modifier.fillMaxWidth(), placeholder = S.searchPlaceholderLambda, singleLine = true,
                    trailingIcon = { if (query.isNotEmpty()) IconButton({ query = "" }, content = S.clearIconLambda) })
            },
            navigationIcon = { IconButton({ searching = false; query = "" }, content = S.secondBackIconLambda) },
        ) else TopAppBar(
            title = S.titleLambda,
            navigationIcon = { IconButton({ navController.popBackStack() }, content = S.backIconLambda) },
            actions = { IconButton({ searching = true }, content = S.searchIconLambda) },
        )
    }) { padding ->
        Column(Modifier.padding(padding)) {
            // tab and the pager page are kept equal by hand. A tap sets tab, scrolls the pager to
            // that page and reloads that tab's data.
            PrimaryScrollableTabRow(selectedTabIndex = tab, edgePadding = 0.dp) {
                categories.forEachIndexed { index, category ->
                    Tab(tab == index, onClick = {
                        tab = index
                        scope.launch(block = PagerScrollToPage(pagerState, index))
                        refreshData(scope, categories, isLoading[index], propList[index], index)
                    }, text = { Text(category.title) })
                }
            }
            S.dividerLambda()
            // Swiping is off, so the page changes only through the tabs and cannot drift away from
            // tab.
            HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
                val items = propList[page].value.filter { it.key.contains(query, ignoreCase = true) }
                // The filter matches query anywhere in the key, ignoring case; values are not
                // searched, and an empty query keeps every item.
                Column {
                    if (isLoading[page].value) LinearProgressIndicator(Modifier.fillMaxWidth())
                    LazyColumn(Modifier.fillMaxSize()) {
                        // The setting's key is the lazy key. Lazy keys must be unique, so a key
                        // repeated in one category's output would make the list fail.
                        items(items.size, SetEditItemsKey({ it.key }, items), SetEditItemsContentType(SetEditItemsNullKey, items)) {
                            SetEditItemContent(items, it, selectedItem, showBottomSheet)
                        }
                    }
                }
            }
        }
    }

    // Read into a local so the null check smart-casts. The sheet opens only when the flag is set
    // and an item is selected.
    val item = selectedItem.value
    // Dismissing clears only the flag; selectedItem keeps the last item.
    if (showBottomSheet.value && item != null) ModalBottomSheet({ showBottomSheet.value = false }) {
        // Keyed on item, so choosing another setting resets the field to that setting's current
        // value. Edits stay local until Save.
        var value by remember(item) { mutableStateOf(item.value) }
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            S.editValueTitleLambda()
            Text(item.key)
            OutlinedTextField(value, { value = it }, Modifier.fillMaxWidth(), label = { Text("Value") })
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton({
                    // Both actions capture tab, item.key and the current tab's states at click
                    // time, and run on the IO dispatcher.
                    scope.launch(Dispatchers.IO) {
                        runSetEditDelete(categories, tab, item.key, snackbarHostState, scope, isLoading[tab], propList[tab], showBottomSheet)
                    }
                }, content = S.removeButtonLambda)
                // value is the text in the field at the moment of the click.
                Button({
                    scope.launch(Dispatchers.IO, block = SaveSettingCommand(categories, tab, item.key, value,
                        snackbarHostState, scope, isLoading[tab], propList[tab], showBottomSheet))
                }, content = S.saveButtonLambda)
            }
        }
    }
}

/**
 * One setting: its key and its raw value text as the command printed it.
 */
data class SetEditItem(val key: String, val value: String)

/** Runs the category's listing command as root and hands its key=value (or getprop's "[key]: [value]") lines on. */
fun refreshData(
    scope: CoroutineScope,
    categories: Array<PropCategory>,
    isLoadingState: MutableState<Boolean>,
    propListState: MutableState<List<SetEditItem>>,
    currentTabIndex: Int,
) {
    /**
     * Set before the launch, on the caller's thread, so the progress bar shows at once.
     */
    isLoadingState.value = true
    scope.launch(Dispatchers.IO) {
        // Only the Android category prints getprop's bracketed lines; every other category is
        // parsed as key=value.
        val getprop = categories[currentTabIndex] == PropCategory.Android
        // mapNotNull drops lines that fit neither form. "[a.b]: [c]" gives ("a.b", "c"). "k=v=w"
        // splits only at the first "=", giving ("k", "v=w"). A line without "=" is dropped.
        val parsed = Shell.cmd(categories[currentTabIndex].command).exec().out.mapNotNull { line ->
            if (getprop) Regex("""\[(.*?)]: \[(.*)]""").matchEntire(line)?.let { SetEditItem(it.groupValues[1], it.groupValues[2]) }
            else line.split("=", limit = 2).takeIf { it.size == 2 }?.let { SetEditItem(it[0], it[1]) }
        }
        // State is written back on Main through refreshSetEditData, which also receives the
        // loading flag to update.
        withContext(Dispatchers.Main) { refreshSetEditData(parsed, propListState, isLoadingState) }
    }
}
