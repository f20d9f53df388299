package com.ralsavex.kernelmanager.ui.proces;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps an item index to the key of the item at that index
public final class ProcessItemsKey implements Function1<Integer, Object> {
    final Function1<Object, ?> key;
    final List<Object> items;

    public ProcessItemsKey(Function1<Object, ? extends Object> key, List<Object> items) {
        this.key = key;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    /**
     * The index must lie in 0 until items.size, or List.get throws. This holds only while items is
     * the list the lazy list counts.
     */
    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }
}
