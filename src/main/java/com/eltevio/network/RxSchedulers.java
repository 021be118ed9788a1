/*
 * Keeps one shared instance of each scheduler transformer and hands out the generic one through
 * getSchedulerTransformer.
 */
package com.eltevio.network;

import rx.Observable;

public class RxSchedulers {
    private static final Observable.Transformer schedulerTransformer = new SchedulerTransformer();
    private static final Observable.Transformer ioMainTransformer = new IoMainTransformer();
    private static final Observable.Transformer computationTransformer = new ComputationTransformer();
    private static final Observable.Transformer newThreadTransformer = new NewThreadTransformer();
    private static final Observable.Transformer trampolineTransformer = new TrampolineTransformer();

    /**
     * The unchecked cast lets the single raw-typed instance be returned for any T without building
     * a transformer per call.
     */
    public static <T> Observable.Transformer<T, T> getSchedulerTransformer() {
        return (Observable.Transformer<T, T>) schedulerTransformer;
    }

}
