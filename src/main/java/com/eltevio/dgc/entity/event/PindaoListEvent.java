package com.eltevio.dgc.entity.event;

/**
 * Posted when the stored channel lists changed; "pin_dao_load" asks the lists to reload.
 */
public class PindaoListEvent {
    private String type;

    /**
     * type is a free string; "pin_dao_load" is the value that asks the lists to reload.
     */
    public PindaoListEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
