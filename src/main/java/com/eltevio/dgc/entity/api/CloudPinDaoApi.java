package com.eltevio.dgc.entity.api;

/**
 * The user's followed channels on the server: pindaoInfo is a CloudPinDaoInfo as JSON text, ver
 * its version.
 */
public class CloudPinDaoApi extends ResultApi {
    /**
     * Text, not an object: it must be parsed again as CloudPinDaoInfo.
     */
    private String pindaoInfo;
    private int ver;

    public String getPindaoInfo() {
        return pindaoInfo;
    }

    public int getVer() {
        return ver;
    }
}
