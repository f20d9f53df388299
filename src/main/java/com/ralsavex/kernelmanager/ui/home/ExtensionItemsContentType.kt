/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package com.ralsavex.kernelmanager.ui.home

internal class ExtensionItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<ExtensionItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
