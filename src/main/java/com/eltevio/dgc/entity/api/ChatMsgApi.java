/*
 * Reply whose list holds ChatMsg entries; the list stays null when the reply has none.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.ChatMsg;

import java.util.List;

public class ChatMsgApi extends ResultApi {
    private List<ChatMsg> list;

    public List<ChatMsg> getList() {
        return list;
    }
}
