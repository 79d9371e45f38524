// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMChatRoomManager (the SDK is served by no registry).
package com.hyphenate.chat;

/**
 * Chat rooms. The stand-in client never joins one, so there is never one to leave.
 */
public class EMChatRoomManager {

    public void leaveChatRoom(String roomId) {
    }
}
