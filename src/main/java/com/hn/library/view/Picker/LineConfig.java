package com.hn.library.view.Picker;

/**
 * How the wheel draws the two lines around its selected row.
 */
public class LineConfig {

    public enum DividerType {
        /** The lines span the whole width of the wheel. */
        FILL
    }
}
