/*
 * Adapts a per-pair content-type lambda to the index-based form a lazy list asks for.
 */
package com.ralsavex.kernelmanager.ui.gpu

internal class MtkMapDialogContentTypeFunction(
    private val contentType: (Pair<String, String>) -> Any?,
    private val items: List<Pair<String, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
