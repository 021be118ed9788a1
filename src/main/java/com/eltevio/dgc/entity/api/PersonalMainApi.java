package com.eltevio.dgc.entity.api;

/**
 * The user a profile screen shows; disabletalk is "1" while the user is muted.
 */
public class PersonalMainApi extends ResultApi {
    private String uid;
    private String nick;
    private String disabletalk;

    /**
     * Only the muted flag can change afterwards; uid and nick stay as built.
     */
    public PersonalMainApi(String uid, String nick, String disabletalk) {
        this.uid = uid;
        this.nick = nick;
        this.disabletalk = disabletalk;
    }

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getDisabletalk() {
        return disabletalk;
    }

    public void setDisabletalk(String disabletalk) {
        this.disabletalk = disabletalk;
    }
}
