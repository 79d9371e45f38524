// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMOptions (the SDK is served by no registry).
package com.hyphenate.chat;

/**
 * The settings EMClient.init takes. The stand-in client has none to set.
 */
public class EMOptions {
}
