package com.valvavan.dxresident.old.chat.entity;

import java.util.Map;

/**
 * A text message handed to the chat screen as JSON: content is the text, extend the message's
 * attributes (each a Boolean, or a String holding a JSON object).
 */
public class TxtMessage {

    public String content;
    public Map<String, Object> extend;
}
