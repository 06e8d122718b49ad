/*
 * Holds getConferenceRooms, whose body is empty, so calling it has no effect.
 */
package com.yb.gxjcy.listeners;

/**
 * 用户会议接口监听
 */
public class ConferenceListeners {
    public void getConferenceRooms() {
    }
}
