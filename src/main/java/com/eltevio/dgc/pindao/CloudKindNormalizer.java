/*
 * Prepares each stored channel before upload. A kind other than "huashuo_pd" is copied into the
 * title, and the kind is then set to "huashuo_pd".
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.PindaoInfo;

import rx.functions.Func1;

class CloudKindNormalizer implements Func1<PindaoInfo, PindaoInfo> {
    final PindaoManager manager;

    CloudKindNormalizer(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public PindaoInfo call(PindaoInfo pindaoInfo) {
        return normalizeCloudKind(pindaoInfo);
    }

    public PindaoInfo normalizeCloudKind(PindaoInfo pindaoInfo) {
        // Changes and returns the same object. For example, kind "x" becomes title "x" with kind
        // "huashuo_pd"; a null kind throws here.
        if (!pindaoInfo.getKind().equals("huashuo_pd")) {
            pindaoInfo.setTitle(pindaoInfo.getKind());
            pindaoInfo.setKind("huashuo_pd");
        }
        return pindaoInfo;
    }
}
