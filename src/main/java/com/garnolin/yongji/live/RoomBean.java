/*
 * Names the live room a socket joins.
 */
package com.garnolin.yongji.live;

/**
 * The live room a socket joins.
 */
public class RoomBean {
    /**
     * Is kept as a string.
     */
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
