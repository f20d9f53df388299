/*
 * Turns a per-string content-type lambda into a lookup by list index.
 */
package com.ralsavex.kernelmanager.ui.gpu

internal class MtkSelectionDialogContentTypeFunction(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
