/*
 * Applied to each recommended channel in refresh before saving. A kind other than "huashuo_pd"
 * moves into the title and the kind becomes "huashuo_pd", the same rule the cloud and local
 * normalizers use.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.NativePindaoInfo;

import rx.functions.Func1;

class NativeKindNormalizer implements Func1<NativePindaoInfo, NativePindaoInfo> {
    final PindaoManager manager;

    NativeKindNormalizer(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public NativePindaoInfo call(NativePindaoInfo nativePindaoApi) {
        return normalizeNativeKind(nativePindaoApi);
    }

    public NativePindaoInfo normalizeNativeKind(NativePindaoInfo nativePindaoApi) {
        // Changes the object in place and returns it.
        if (!nativePindaoApi.getKind().equals("huashuo_pd")) {
            nativePindaoApi.setTitle(nativePindaoApi.getKind());
            nativePindaoApi.setKind("huashuo_pd");
        }
        return nativePindaoApi;
    }
}
