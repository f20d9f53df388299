package com.ralsavex.kernelmanager.ui.setedit

/**
 * 供 Compose LazyColumn items(key=...) 使用的 key lambda。
 */
internal class SetEditItemsKey(
    private val key: (SetEditItem) -> Any,
    private val items: List<SetEditItem>
) : (Int) -> Any {
    /**
     * The index must be within items. Returned keys must be unique across the list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
