package com.ralsavex.kernelmanager.ui.setedit

/**
 * 供 Compose LazyColumn items 的默认 contentType 使用：始终返回 null。
 */
internal object SetEditItemsNullKey : (Any?) -> Nothing? {
    /**
     * Always null, so every row shares one content type and rows can reuse each other's
     * composition.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
