// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessageBody (the SDK is served by no registry).
package com.hyphenate.chat;

/**
 * The content of a message; its class tells the message type.
 */
public abstract class EMMessageBody {
}
