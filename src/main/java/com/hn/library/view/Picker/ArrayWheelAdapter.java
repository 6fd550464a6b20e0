package com.hn.library.view.Picker;

import java.util.List;

/**
 * The items of a {@link com.hn.library.view.Picker.Widget.WheelView}. Each row shows
 * {@link #getItem(int)}; subclasses show a field of their items by overriding it.
 */
public class ArrayWheelAdapter<T> {

    public List<T> items;
    /**
     * The item count the caller saw when building the adapter. The wheel reads
     * {@link #getItemsCount()}, which follows the list itself.
     */
    public int length;

    public ArrayWheelAdapter(List<T> items) {
        this(items, items == null ? 0 : items.size());
    }

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    /**
     * The text of row index, or "" outside the list.
     */
    public String getItem(int index) {
        if (items != null && index >= 0 && index < items.size()) {
            T item = items.get(index);
            return item == null ? "" : String.valueOf(item);
        }
        return "";
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public int indexOf(Object o) {
        return items == null ? -1 : items.indexOf(o);
    }
}
