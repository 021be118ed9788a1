package com.eltevio.dgc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.MuteButtonView;
import com.eltevio.dgc.c.binding.VisibilityTextView;
import com.eltevio.dgc.c.input.FavCountPresenter;
import com.eltevio.dgc.c.input.GagManager;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.widget.custom.OCTitleLayout;

import ibuger.yeseok.R;

/**
 * A user's profile, opened with the user's uid and nick; it mutes and unmutes the user, and marks
 * the signed-in user's new favourites.
 */
public class PersonalMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private PersonalMainApi personalApi;
    private GagManager gagManager;
    private FavCountPresenter favPresenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal_main);
    }

    @Override
    protected void initViews() {
        personalApi = new PersonalMainApi(getIntent().getStringExtra("uid"), getIntent().getStringExtra("nick"),
                getIntent().hasExtra("disabletalk") ? getIntent().getStringExtra("disabletalk") : "0");
        ((OCTitleLayout) findViewById(R.id.custom_title_layout)).setTitleText(personalApi.getNick());
        Button gagButton = (Button) findViewById(R.id.personal_gag_btn);
        gagButton.setOnClickListener(this);
        gagManager = new GagManager(this, new MuteButtonView(gagButton), personalApi);
        favPresenter = new FavCountPresenter(new VisibilityTextView((TextView) findViewById(R.id.personal_fav_dot_tv)));
    }

    @Override
    protected void initData() {
        gagManager.applyGagState(personalApi.getDisabletalk());
    }

    @Override
    protected void onResume() {
        super.onResume();
        favPresenter.applyDefault();
    }

    @Override
    public void onClick(View v) {
        gagManager.showGagDialog(personalApi.getUid());
    }
}
