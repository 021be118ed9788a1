/*
 * Opens a message list for either replies or praises, chosen by the "from" intent extra, and hosts
 * a DynamicMessageFragment in the fragment container. For a matching extra it zeroes the stored
 * count, sets the title, gives the fragment its URL and clears the matching notification. It then
 * posts a DynamicInfoEvent, which MessageActivity handles by updating its header dots.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.DynamicInfoEvent;
import com.eltevio.dgc.fragment.DynamicMessageFragment;
import com.eltevio.dgc.fragment.MessageFragment;
import com.eltevio.dgc.push.service.PushNotifier;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.waychel.tools.log.Logger;

import ibuger.util.ActivityUtil;
import ibuger.yeseok.R;

import org.greenrobot.eventbus.EventBus;

/*
* @see MessageActivity 的动态消息界面
* */
public class MessageDynamicActivity extends BaseFragmentActivity {
    private OCTitleLayout titleLayout;
    private MessageFragment fragment;
    /**
     * Compared against the localized reply and praise strings, so callers must pass exactly those
     * resource texts.
     */
    String from = null;

    @Override
    protected void initContentView() {
        MainApplication.messageCount = 0;
        setContentView(R.layout.xn_activity_message_dynamic);
        ActivityUtil.init(this);
    }

    @Override
    protected void initViews() {
        titleLayout = (OCTitleLayout) findViewById(R.id.custom_title_layout);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // Without the extra, no fragment, title or event is produced.
        if (from != null) {
            // Created for any non-null extra; a value matching neither string gets no title or
            // URL.
            fragment = new DynamicMessageFragment();
            if (from.equals(getString(R.string.xn_reply))) {
                SessionManager.getInstance().setReplyCount(0);
                titleLayout.setTitleText(getString(R.string.xn_reply));
                String url = ResourceUtil.getString(this, R.string.xn_user_reply_aware_url);
                fragment.setUrl(url);
                //此处清除通知栏的消息和通知缓存
                try {
                    // Failures are logged and not rethrown, so the screen still opens.
                    PushNotifier.clearNotification(this, 8872);
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                }
            } else if (from.equals(getString(R.string.xn_praise))) {
                SessionManager.getInstance().setPraiseCount(0);
                titleLayout.setTitleText(getString(R.string.xn_praise));
                String url = ResourceUtil.getString(this, R.string.xn_user_praise_aware_url);
                fragment.setUrl(url);
                //此处清除通知栏的消息和通知缓存
                try {
                    PushNotifier.clearNotification(this, 8873);
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                }
            }
            // Posted after the count is reset, so subscribers such as MessageActivity can update
            // their dots.
            EventBus.getDefault().post(new DynamicInfoEvent());
            fragment.setType(0);

            if (fragment == null) {
                showToast(getString(R.string.oc_start_activity_error));
            } else {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // replace removes whatever fragment the container held before adding this one.
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        }
    }
}
