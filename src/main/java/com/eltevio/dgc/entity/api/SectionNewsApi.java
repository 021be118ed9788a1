/*
 * Reply listing SectionNewsInfo entries; the list is null when the reply omits it.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.SectionNewsInfo;

import java.util.List;

public class SectionNewsApi extends ResultApi {
    private List<SectionNewsInfo> list;

    public List<SectionNewsInfo> getList() {
        return list;
    }
}
