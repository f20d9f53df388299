/*
 * Maps an index to the key that key returns for the item there.
 */
package com.ralsavex.kernelmanager.ui.home

internal class ExtensionItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<ExtensionItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
