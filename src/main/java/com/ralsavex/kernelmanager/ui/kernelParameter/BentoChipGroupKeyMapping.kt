package com.ralsavex.kernelmanager.ui.kernelParameter

class BentoChipGroupKeyMapping(
	private val key: Function1<Any?, Any>,
	private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
    	// Index must be within items, or List.get throws IndexOutOfBoundsException.
    	return key(items[index])
    }
}
