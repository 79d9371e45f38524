package com.valvavan.dxresident.old.chat.entity;

import java.util.Map;

/**
 * A text message for the chat screen to send as it opens, handed over as JSON in the argument
 * "message_": its text and the attributes to attach to it.
 */
public class TxtMessage {

    public String content;

    /**
     * Attribute name to value: a Boolean, or a String holding the text of a JSON object.
     */
    public Map<String, Object> extend;
}
