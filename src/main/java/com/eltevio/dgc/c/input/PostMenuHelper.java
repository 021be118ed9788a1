/*
 * Keeps a PageView's title bar in step with whichever fragment is showing and decides what the
 * post button does. updateToolbar sets button visibility and the title by fragment type.
 * onPostClicked reloads a post list, refreshes drafts, or opens the new-post screen, and shows a
 * PostDialog instead when no user id is stored. Login is judged only by the session's user id
 * being non-empty.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.eltevio.dgc.activity.PostedNewActivity;
import com.eltevio.dgc.fragment.ArticleFragment;
import com.eltevio.dgc.fragment.DraftFragment;
import com.eltevio.dgc.fragment.HomeFragment;
import com.eltevio.dgc.fragment.PostListFragment;
import com.eltevio.dgc.c.view.PageView;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.dgc.widget.PostDialog;

import ibuger.yeseok.R;

/**
 * 根据当前的fragment更新标题栏，并处理发帖按钮的点击。
 */
public class PostMenuHelper {
    private Context context;
    private PageView view;

    public PostMenuHelper(Context context, PageView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * ArticleFragment hides the post button, and every other fragment shows it.
     */
    public void updateToolbar(Fragment fragment, String curTitle) {
        if (fragment instanceof ArticleFragment) {
            view.setPostButtonVisibility(View.GONE);
        } else {
            view.setPostButtonVisibility(View.VISIBLE);
        }
        // HomeFragment always shows the app name and ignores curTitle.
        if (fragment instanceof HomeFragment) {
            view.setTitle(context.getString(R.string.app_name));
        } else {
            // Concatenating with "" turns a null curTitle into the text "null" rather than passing
            // null.
            view.setTitle(curTitle + "");
        }
        // The messages button is shown first, so only a post-list fragment hides it.
        view.setMessageButtonVisibility(-1, View.VISIBLE);
        // There are three cases for the shortcuts. A post list also updates shortcut 2 by login
        // state, a draft fragment shows shortcut 4, and any other fragment passes -1.
        if (fragment instanceof PostListFragment) {
            view.setMessageButtonVisibility(-1, View.GONE);
            updateDraftButton();
        } else if (fragment instanceof DraftFragment) {
            view.setShortcutVisibility(4, View.VISIBLE);
        } else {
            view.setShortcutVisibility(-1, View.VISIBLE);
        }
    }

    /**
     * Shortcut 2 is shown only for a non-null, non-empty user id. updateToolbar also calls this
     * for post lists.
     */
    public void updateDraftButton() {
        //只有登录了才显示该按钮
        String uid = SessionManager.getInstance().getUserId();
        int visible = View.VISIBLE;
        if (uid == null || uid.length() <= 0) {
            visible = View.GONE;
        }
        view.setShortcutVisibility(2, visible);
    }

    public void onPostClicked(Fragment curFragment) {
        // A null fragment makes the click do nothing.
        if (curFragment != null) {
            if (curFragment instanceof PostListFragment) {
                // On a post list, a click while loading only hides the loading indicator.
                // Otherwise it hides the indicator and reloads the fragment.
                if (view.isLoading()) {
                    view.hideLoading();
                } else {
                    view.hideLoading();
                    view.reloadFragment(curFragment);
                }
            } else if (curFragment instanceof DraftFragment) {
                ((DraftFragment) curFragment).refresh();
            } else {
                String uid = SessionManager.getInstance().getUserId();
                if (uid != null && uid.length() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(context, PostedNewActivity.class);
                    context.startActivity(intent);
                } else {
                    //未登录时弹出对话框
                    PostDialog quBaoDialog = new PostDialog(context);
                    quBaoDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    // The dialog is given the "post_page" page with two null arguments before it
                    // is shown.
                    quBaoDialog.loadPage("post_page", null, null);
                    quBaoDialog.show();
                }

            }
        }
    }

}
