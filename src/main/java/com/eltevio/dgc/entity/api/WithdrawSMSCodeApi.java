package com.eltevio.dgc.entity.api;

/**
 * Reply to a code request of the wallet or of phone binding: the code that was sent.
 */
public class WithdrawSMSCodeApi extends ResultApi {
    /**
     * The code the server reports as sent, or null when absent.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
