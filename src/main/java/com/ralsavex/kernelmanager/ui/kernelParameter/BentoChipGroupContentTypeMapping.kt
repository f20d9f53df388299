/*
 * Maps a lazy-list index to a content type by applying contentType to items[index].
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

class BentoChipGroupContentTypeMapping(
	private val contentType: (Any?) -> Any?,
	private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
    	return contentType(items[index])
    }
}
