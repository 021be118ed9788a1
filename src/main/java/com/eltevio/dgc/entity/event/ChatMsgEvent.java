package com.eltevio.dgc.entity.event;

/**
 * Posted when a chat message has arrived.
 */
public class ChatMsgEvent {
}
