/*
 * Carries one string, set at construction and read through getValue.
 */
package com.lanlalor.xiubo.eventbus;

public class CharacterEvent {
    public String value;

    public CharacterEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
