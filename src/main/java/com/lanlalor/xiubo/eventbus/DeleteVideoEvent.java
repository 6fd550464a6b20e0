package com.lanlalor.xiubo.eventbus;

/**
 * A short video was deleted; carries its id so lists can drop it.
 */
public class DeleteVideoEvent {
    public String vId;

    public DeleteVideoEvent(String vId) {
        this.vId = vId;
    }

    public String getvId() {
        return vId;
    }
}
