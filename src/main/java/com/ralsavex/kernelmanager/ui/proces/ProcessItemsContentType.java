package com.ralsavex.kernelmanager.ui.proces;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps an item index to the content type of the item at that index
public final class ProcessItemsContentType implements Function1<Integer, Object> {
    final Function1<Object, ?> contentType;
    final List<Object> items;

    public ProcessItemsContentType(Function1<Object, ? extends Object> contentType, List<Object> items) {
        this.contentType = contentType;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    /**
     * As with keys, the index must be valid for items, or List.get throws
     * IndexOutOfBoundsException before contentType is called.
     */
    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }
}
