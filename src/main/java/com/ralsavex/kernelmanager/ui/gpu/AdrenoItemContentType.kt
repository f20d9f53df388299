/*
 * Turns a list index into the content type of that item.
 */
package com.ralsavex.kernelmanager.ui.gpu

// LazyColumn contentType
class AdrenoItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
