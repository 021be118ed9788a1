package com.eltevio.dgc.activity;

import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;

import ibuger.yeseok.R;

/**
 * Shows the cached and then the fetched messages: a refresh replaces the list, a further page is
 * appended; a failure shows the list's error text, and a failed further page is asked again on
 * the next load-more.
 */
class MessageErrorHandler extends ApiSubscriber<ChatMsgApi> {
    final MessageActivity activity;

    MessageErrorHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ChatMsgApi chatMsgApi) {
        // The refresh stops on every reply, failed or not.
        activity.listView.stopRefresh();
        // A reply flagged as failed is treated like an error: the page rolls back and the reply's
        // message is shown.
        if (!chatMsgApi.isRet()) {
            rollBackPage();
            // Concatenation yields a String even for a null message, which then reads "null".
            activity.listView.setDataError("" + chatMsgApi.getMsg());
            return;
        }
        if (activity.isRefresh) {
            activity.adapter.setList(chatMsgApi.getList());
        } else {
            activity.adapter.addList(chatMsgApi.getList());
        }
        // Load-more stays on only while a page brings rows; a null or empty list ends it.
        activity.listView.setPullLoadEnable(chatMsgApi.getList() != null && !chatMsgApi.getList().isEmpty());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException e) {
        rollBackPage();
        activity.listView.stopRefresh();
        activity.listView.setDataError(activity.getString(R.string.oc_x_list_view_error));
    }

    /**
     * A failed further page lowers the page again, so the retry asks for the same rows.
     */
    private void rollBackPage() {
        // A refresh leaves the page as it is.
        if (!activity.isRefresh) {
            activity.page--;
        }
    }
}
