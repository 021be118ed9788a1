/*
 * Hosts the channel-creation flow in one container: SelectSectionFragment goes in first,
 * selectChannelType swaps in CreateChannelFragment for the chosen type, and onSummaryReady sends
 * the finished summary to the server's createChannel call on the io scheduler. The server's
 * message is toasted on every answer, only a successful result closes the screen, and a failure
 * toasts the exception's detail.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.ChannelSummary;
import com.eltevio.dgc.entity.content.CreateChannelResult;
import com.eltevio.dgc.fragment.channel.CreateChannelFragment;
import com.eltevio.dgc.fragment.channel.SelectSectionFragment;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;

import ibuger.yeseok.R;

/**
 * Creating a channel: the user picks a type, fills in the wizard for it, and the collected
 * summary is sent to the server; a created channel ends the screen.
 */
public class CreateSectionActivity extends BaseFragmentActivity implements CreateChannelFragment.SummaryListener {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_create_section);
    }

    @Override
    protected void initViews() {
        // Checking the container first keeps the fragment the manager restores after the activity
        // is recreated, e.g. on rotation, instead of adding a second selection fragment over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, SelectSectionFragment.newInstance()).commit();
        }
    }

    @Override
    protected void initData() {
    }

    public void selectChannelType(ChannelSummary summary) {
        // No back-stack entry is added, so the selection fragment is not kept to return to.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, CreateChannelFragment.newInstance(summary.getK_status())).commit();
    }

    @Override
    public void onSummaryReady(ChannelSummary summary) {
        // The app has no location here, so the location fields go empty.
        ServiceProvider.getOtherService().createChannel(getString(R.string.ibg_kind), SessionManager.getInstance().getUserId(),
                summary.getName(), summary.getDesc(), summary.getImgID(), summary.getK_status(), summary.getRates(), "", "", "")
                .compose(RxSchedulers.<CreateChannelResult>getSchedulerTransformer())
                .subscribe(new ApiSubscriber<CreateChannelResult>() {
                    @Override
                    public void onNext(CreateChannelResult result) {
                        // Concatenating with "" makes a null message the text "null" instead of
                        // passing null on.
                        showToast("" + result.getMsg());
                        if (result.isRet()) {
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // ApiSubscriber has already filled a missing detail from the cause's
                        // message; if neither has one, the detail here is null.
                        showToast(e.getDetail());
                    }
                });
    }
}
