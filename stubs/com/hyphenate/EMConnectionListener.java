// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMConnectionListener (the SDK is served by no registry).
package com.hyphenate;

/**
 * Told when the IM client connects (here: when a login succeeds) or loses its connection.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
