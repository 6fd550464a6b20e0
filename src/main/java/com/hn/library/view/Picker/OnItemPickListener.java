package com.hn.library.view.Picker;

/**
 * Told the row the wheel stops on after the user scrolled it.
 */
public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
