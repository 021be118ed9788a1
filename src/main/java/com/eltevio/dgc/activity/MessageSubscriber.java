package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.network.ACache;
import com.google.gson.Gson;

import rx.functions.Action1;

/**
 * Keeps the first page of messages under the screen's cache key, so the next opening shows it at
 * once.
 */
class MessageSubscriber implements Action1<ChatMsgApi> {
    final MessageActivity activity;

    MessageSubscriber(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ChatMsgApi chatMsgApi) {
        // Only a successful first page is stored, as JSON bytes that getCacheObservable reads
        // back; later pages never overwrite it.
        if (chatMsgApi.isRet() && activity.page == 0) {
            ACache.getInstance(activity).put(activity.cacheKey, new Gson().toJson(chatMsgApi).getBytes());
        }
    }
}
