package com.eltevio.network;

import rx.g_2;

final class IoMainTransformer implements g_2.c_2 {
    @Override
    public Object call(Object observable) {
        return ((g_2) observable).b(rx.g.a_2.c()).a(rx.a.b.a_2.a());
    }
}
