/*
 * Adapts a per-item contentType function to LazyColumn's index-based form by looking each index up
 * in items.
 */
package com.ralsavex.kernelmanager.ui.setedit

/**
 * 供 Compose LazyColumn items(contentType=...) 使用的 lambda。
 */
internal class SetEditItemsContentType(
    private val contentType: (SetEditItem) -> Any?,
    private val items: List<SetEditItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
