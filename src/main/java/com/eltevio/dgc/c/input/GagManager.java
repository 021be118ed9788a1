/*
 * Manages muting and unmuting a user from their profile. showGagDialog picks the dialog from the
 * profile's disable-talk field, where "1" means already gagged: a confirmation that leads to
 * cancelGag, or a GagFragment time picker that leads to addGag. Both requests go through
 * ApiRequest with a callback that resets the requesting flag and, on success, updates the view and
 * that field, so the next dialog matches the new state. A second request is skipped while
 * requesting is set.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.fragment.GagFragment;
import com.eltevio.dgc.c.view.VisibilityView;
import com.eltevio.dgc.util.net.ApiRequest;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.dgc.widget.custom.ConfirmDialog;

import ibuger.yeseok.R;

/**
 * 禁言的增加、取消禁言等动作管理
 */
public class GagManager {
    Context context;
    VisibilityView view;
    PersonalMainApi personalApi;
    /**
     * Set when a request is sent and cleared by GagAddCallback or GagCancelCallback; while it is
     * true, addGag and cancelGag do nothing.
     */
    boolean requesting = false;

    public GagManager(Context context, VisibilityView view, PersonalMainApi personalApi) {
        this.context = context;
        this.view = view;
        this.personalApi = personalApi;
    }

    /**
     * "1" shows the enabled state. Any other value shows the disabled state, and on the signed-in
     * user's own profile it also calls setEnabledWithFlag(false, true). disableTalk must not be
     * null.
     */
    public void applyGagState(String disableTalk) {
        if (disableTalk.equals("1")) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
            if(personalApi.getUid() != null && personalApi.getUid().equals(SessionManager.getInstance().getUid())) {
                view.setEnabledWithFlag(false, true);
            }
        }
    }

    public void showGagDialog(String uid) {
        // 未登录状态，不能执行禁言等操作
        if (SessionManager.getInstance().getLoginStatus() == -1) {
            return;
        }

        if (personalApi.getDisabletalk().equals("1")) {

            ConfirmDialog dialog = new ConfirmDialog(context);

            dialog.getTitleView().setText(context.getString(R.string.oc_gag_dialog_title));

            dialog.setOnConfirmClickListener(new GagDialogClickListener(this, dialog, uid));
        } else {
            GagFragment dialog = GagFragment.newInstance(uid, personalApi.getNick());
            // The context must be a FragmentActivity, or this cast throws ClassCastException.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "gag_framgent");

            dialog.setOnTimeSelectedListener(new GagTimeSelectListener(this, uid));
        }
    }

    final void addGag(String uid, String nick, int time) {

        if (! requesting) {
            requesting = true;
            String url = ResourceUtil.getUrl(context, R.string.gag_add_url);
            ApiRequest request = new ApiRequest(new GagAddCallback(this));

            // app_uid is the target user and uid is the signed-in user, who is also named in the
            // msg text; disable_time is the value chosen in GagFragment.
            request.send(url, false, "app_kind", context.getString(R.string.ibg_kind), "app_uid", uid, "uid", SessionManager.getInstance().getUid(), "user_name", nick, "disable_time", time, "msg", "gag from " + SessionManager.getInstance().getUid());
        }
    }

    final void cancelGag(String uid) {

        if (!requesting) {
            requesting = true;

            String url = ResourceUtil.getUrl(context, R.string.gag_cancel_url);
            ApiRequest request = new ApiRequest(new GagCancelCallback(this));

            request.send(url, false, "app_kind", context.getString(R.string.ibg_kind),"app_uid", uid,"uid",SessionManager.getInstance().getUid());
        }
    }
}
