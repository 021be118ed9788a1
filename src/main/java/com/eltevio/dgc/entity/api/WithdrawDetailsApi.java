package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.WithdrawDetailsEntity;

import java.util.List;

/**
 * Reply with the timeline of one withdrawal.
 */
public class WithdrawDetailsApi extends ResultApi {
    /**
     * Steps in the server's order; the details screen passes them on unchanged.
     */
    private List<WithdrawDetailsEntity> list;

    public List<WithdrawDetailsEntity> getList() {
        return list;
    }
}
