/*
 * Turns every error into an ApiException, wrapping any other throwable with its message, fills a
 * missing detail from the cause's message, and hands it to the subclass's onError.
 */
package com.eltevio.network;

import rx.Subscriber;

/**
 * Subscriber that hands every failure on as an ApiException.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        ApiException exception = e instanceof ApiException ? (ApiException) e : new ApiException(e, e.getMessage());
        if (exception.getDetail() == null && exception.getCause() != null) {
            exception.setDetail(exception.getCause().getMessage());
        }
        onError(exception);
    }

    protected abstract void onError(ApiException e);
}
