/*
 * Shows a user's profile built from the uid, nick and disabletalk extras of the intent that opens
 * it. The mute button is driven by a GagManager that starts from the disabletalk value, and a dot
 * shows new favourites, reset on every resume. Only on the signed-in user's own profile does the
 * avatar take clicks: a click opens the image picker, and the picked image is uploaded as the
 * avatar. The screen is registered on the event bus from content setup until destroy, and a login
 * status event loads the session's avatar into the view.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ResourceUtil;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.AvatarUploadView;
import com.eltevio.dgc.c.binding.MuteButtonView;
import com.eltevio.dgc.c.binding.VisibilityTextView;
import com.eltevio.dgc.c.input.FavCountPresenter;
import com.eltevio.dgc.c.input.GagManager;
import com.eltevio.dgc.c.input.ImageUploader;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.util.ImagePicker;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.dgc.widget.custom.OCTitleLayout;

import ibuger.yeseok.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A user's profile, opened with the user's uid and nick; it mutes and unmutes the user, marks the
 * signed-in user's new favourites, and on the signed-in user's own profile a tap on the avatar
 * uploads a picked image as the avatar.
 */
public class PersonalMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private PersonalMainApi personalApi;
    private GagManager gagManager;
    private FavCountPresenter favPresenter;
    private ImageView avatarView;
    private ImageUploader avatarUploader;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal_main);
        // Registered in the first setup step and unregistered in onDestroy, so events reach the
        // screen for its whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        // A missing disabletalk extra counts as "0".
        personalApi = new PersonalMainApi(getIntent().getStringExtra("uid"), getIntent().getStringExtra("nick"),
                getIntent().hasExtra("disabletalk") ? getIntent().getStringExtra("disabletalk") : "0");
        ((OCTitleLayout) findViewById(R.id.custom_title_layout)).setTitleText(personalApi.getNick());
        Button gagButton = (Button) findViewById(R.id.personal_gag_btn);
        gagButton.setOnClickListener(this);
        gagManager = new GagManager(this, new MuteButtonView(gagButton), personalApi);
        favPresenter = new FavCountPresenter(new VisibilityTextView((TextView) findViewById(R.id.personal_fav_dot_tv)));
        avatarView = (ImageView) findViewById(R.id.personal_avatar_iv);
        // The avatar gets its click listener only when the session uid is set and equals the
        // profile's uid, so the avatar branch of onClick runs only on one's own profile.
        if (SessionManager.getInstance().getUid() != null && SessionManager.getInstance().getUid().equals(personalApi.getUid())) {
            avatarView.setOnClickListener(this);
        }
        avatarUploader = new ImageUploader(this, new AvatarUploadView(this, avatarView));
    }

    @Override
    protected void initData() {
        // Sets the mute button from the disabletalk value read at start.
        gagManager.applyGagState(personalApi.getDisabletalk());
    }

    @Override
    protected void onResume() {
        super.onResume();
        favPresenter.applyDefault();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v == avatarView) {
            // Opens the image picker with request code 1.
            startActivityForResult(ImagePicker.intent(), 1);
        } else {
            // The only other view with this listener is the mute button, which opens the mute
            // dialog for this user.
            gagManager.showGagDialog(personalApi.getUid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Any OK result that carries data is taken as the avatar pick, and the image's path is
            // uploaded under the "avatar" tag.
            avatarUploader.uploadImage(ImagePicker.getPath(this, data), "avatar");
        }
    }

    /**
     * The avatar changed: shows the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusEvent event) {
        // Builds the avatar image URL from the format string and the session's avatar id, so it
        // shows the avatar the session holds now.
        Glide.with(this).load(ResourceUtil.getFormattedString(this, R.string.comm_cut_img_url, SessionManager.getInstance().getAvatarId())).into(avatarView);
    }
}
