package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * One message sent to the user; its text is the reply's msg.
 */
public class ChatMsg extends ResultApi {
    /**
     * ret and msg come from ResultApi; MessageAdapter shows msg as the text.
     */
    private String uid;
    private String nick;
    private String time;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getTime() {
        return time;
    }
}
