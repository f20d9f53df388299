/*
 * Maps a lazy-list index to a key by applying key to items[index].
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

class BentoChipGroupKeyMapping(
	private val key: (Any?) -> Any,
	private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
    	return key(items[index])
    }
}
