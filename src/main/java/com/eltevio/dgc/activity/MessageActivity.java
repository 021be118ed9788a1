/*
 * Shows the current user's message list in a pull-to-refresh list with a header view, fetching
 * pages of ten through a stream that emits cached data first and then the network result.
 * initContentView registers the activity on the EventBus and onDestroy unregisters it.
 * Chat-message events clear a notification, and dynamic-info events update the header dots.
 * Refresh resets paging to the first page, load-more advances it, and every resume after the first
 * triggers a refresh. The page counter, refresh flag and cache key are package-visible, and the
 * result handlers are built with this activity.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.adapter.MessageAdapter;
import com.eltevio.dgc.entity.HttpCacheEntity;
import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.dgc.entity.event.ChatMsgEvent;
import com.eltevio.dgc.entity.event.DynamicInfoEvent;
import com.eltevio.dgc.push.service.PushNotifier;
import com.eltevio.dgc.util.ActivityStack;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.dgc.widget.custom.MessageHeadLayout;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;
import com.waychel.tools.log.Logger;
import com.waychel.tools.widget.listview.XListView;

import ibuger.yeseok.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MessageActivity extends BaseFragmentActivity implements XListView.XListViewListener {
    /**
     * Items per request; the request offset is page times this value, so page 2 asks for 10 items
     * starting at offset 20.
     */
    private final int pageSize = 10;
    /**
     * True for a first-page reload and false for an appended page; onRefresh and onLoadMore set it
     * before each request.
     */
    boolean isRefresh = true;
    int page;
    String cacheKey;
    XListView listView;
    MessageAdapter adapter;

    private OCTitleLayout titleLayout;
    private MessageHeadLayout headLayout;
    /*第一次进入时，无需加载数据*/
    private boolean firstResume = true;

    @Override
    protected void initContentView() {
        // Resets the global unread message counter when the screen opens.
        MainApplication.messageCount = 0;
        setContentView(R.layout.xn_activity_message);
        // Paired with the unregister in onDestroy; without it neither @Subscribe handler below is
        // called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        titleLayout = (OCTitleLayout) findViewById(R.id.custom_title_layout);
        titleLayout.setTitleText(getString(R.string.xn_message));
    }

    private void initListView() {
        listView = (XListView) findViewById(R.id.message_xlv);
        listView.setPullRefreshEnable(true);
        listView.setDataError(getString(R.string.oc_x_list_view_loading));
        listView.setXListViewListener(this);

        adapter = new MessageAdapter(this);

        headLayout = new MessageHeadLayout(this,null);
        // Added before setAdapter, which older Android ListView versions require for header views.
        listView.addHeaderView(headLayout);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    public void initData() {
        // Built from the messages endpoint string and the user id, and used as the cache source in
        // loadMessages.
        cacheKey = HttpCacheEntity.setHttpKey(getString(R.string.sns_user_msgs), SessionManager.getInstance().getUserId());
        // firstResume serves as the cache flag: it stays true until the first onResume clears it.
        loadMessages(firstResume);
    }

    /**
     * 加载消息列表
     */
    private void loadMessages(boolean isCache) {
        // concat subscribes to the cache stream first and to the network call only after it
        // completes, so cached data is delivered before the fresh page; doOnNext passes each
        // result to MessageSubscriber.
        Observable.concat(getCacheObservable(isCache, cacheKey, ChatMsgApi.class),
                ServiceProvider.getApiService().getUserMessages(SessionManager.getInstance().getUserId(), page * pageSize, pageSize)
                ).doOnNext(new MessageSubscriber(this)).compose(RxSchedulers.getSchedulerTransformer()).subscribe(new MessageErrorHandler(this));
    }

    @Override
    public void onRefresh() {
        page = 0;
        isRefresh = true;
        // Load-more is switched off while the first page reloads.
        listView.setPullLoadEnable(false);
        loadMessages(false);
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request is sent; MessageErrorHandler rolls it back if the
        // request fails.
        page++;
        isRefresh = false;
        loadMessages(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; every later return to the screen reloads page 0 from the
        // network without cache.
        if (firstResume) {
            firstResume = false;
        } else {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到聊天消息事件时，清除聊天通知。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMsgEvent event) {
        try {
            // A failure to clear is only logged, so the event handler never throws.
            PushNotifier.clearNotification(this, 88887);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 当前界面在最上层时刷新列表
     */
    public boolean refreshIfTop() {
        // Checks whether the top activity of the app's stack is any MessageActivity, not
        // necessarily this instance; only then is this list reloaded and true returned.
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {
            try {
                if (activity instanceof MessageActivity) {
                    onRefresh();
                    return true;
                }
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicInfoEvent event) {
        headLayout.updateDynamicDots(); //更新动态圆点
    }

}
