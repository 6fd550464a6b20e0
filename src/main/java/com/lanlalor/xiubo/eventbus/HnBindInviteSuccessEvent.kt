/*
 * Holds no fields, so only its type can tell it apart from other events.
 */
package com.lanlalor.xiubo.eventbus

class HnBindInviteSuccessEvent
