/*
 * Used in downloadCloudList after StarMarker. For each cloud channel whose kind differs from
 * "huashuo_pd", it copies the kind into the title, sets the kind to "huashuo_pd" and returns the
 * same object.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.PindaoInfo;

import rx.functions.Func1;

class PindaoKindNormalizer implements Func1<PindaoInfo, PindaoInfo> {
    final PindaoManager manager;

    PindaoKindNormalizer(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public PindaoInfo call(PindaoInfo pindaoInfo) {
        return normalizeKind(pindaoInfo);
    }

    public PindaoInfo normalizeKind(PindaoInfo pindaoInfo) {
        if (!pindaoInfo.getKind().equals("huashuo_pd")) {
            pindaoInfo.setTitle(pindaoInfo.getKind());
            pindaoInfo.setKind("huashuo_pd");
        }
        return pindaoInfo;
    }
}
