package com.lanlalor.xiubo.eventbus;

/**
 * An invite code was bound; carries the code so the invite screen can show it.
 */
public class HnInviteCodeBindEvent {
    public String inviteCode;

    public HnInviteCodeBindEvent(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
