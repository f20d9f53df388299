package com.ralsavex.kernelmanager.ui.kernelParameter

class BentoChipGroupContentTypeMapping(
	private val contentType: Function1<Any?, Any?>,
	private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Same bounds rule: an out-of-range index throws before contentType runs.
     */
    override fun invoke(index: Int): Any? {
    	return contentType(items[index])
    }
}
