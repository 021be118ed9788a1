/*
 * Gson target for the record list reply; the list stays null when the reply has no list key.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.WithDrawRecordInfo;

import java.util.List;

/**
 * Reply with the user's withdraw records.
 */
public class WithdrawRecordApi extends ResultApi {
    private List<WithDrawRecordInfo> list;

    public List<WithDrawRecordInfo> getList() {
        return list;
    }
}
