/*
 * Marker type with no fields; its only member is a public no-argument constructor.
 */
package com.hn.library.model;

public class CloseDialogEvent {
    public CloseDialogEvent() {
    }
}
