package com.eltevio.dgc.entity;

import java.util.List;

/**
 * A user's followed channels as kept on the server, tagged with the udid they were saved from.
 */
public class CloudPinDaoInfo {
    private List<PindaoInfo> list;
    /**
     * Only a setter exists, so the udid matters only when this is written out as JSON.
     */
    private String ibg_udid;

    public List<PindaoInfo> getList() {
        return list;
    }

    public void setList(List<PindaoInfo> list) {
        this.list = list;
    }

    public void setIbg_udid(String ibg_udid) {
        this.ibg_udid = ibg_udid;
    }
}
