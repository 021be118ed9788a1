package com.eltevio.network;

import rx.g_2;

public class RxSchedulers {
    private static final g_2.c_2 schedulerTransformer = new SchedulerTransformer();
    private static final g_2.c_2 ioMainTransformer = new IoMainTransformer();
    private static final g_2.c_2 computationTransformer = new ComputationTransformer();
    private static final g_2.c_2 newThreadTransformer = new NewThreadTransformer();
    private static final g_2.c_2 trampolineTransformer = new TrampolineTransformer();

    public static <T> g_2.c_2<T, T> getSchedulerTransformer() {
        return (g_2.c_2<T, T>) schedulerTransformer;
    }

}
