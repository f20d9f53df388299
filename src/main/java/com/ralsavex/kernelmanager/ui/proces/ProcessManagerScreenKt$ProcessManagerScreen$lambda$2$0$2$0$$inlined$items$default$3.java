package com.ralsavex.kernelmanager.ui.proces;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps an item index to the content type of the item at that index
public final class ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$3 implements Function1<Integer, Object> {
    final Function1<Object, ?> contentType;
    final List<Object> items;

    public ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$3(Function1<Object, ? extends Object> function1, List<Object> list) {
        this.contentType = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Integer num) {
        return invoke(num.intValue());
    }

    /**
     * As with keys, the index must be valid for items, or List.get throws
     * IndexOutOfBoundsException before contentType is called.
     */
    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }
}
