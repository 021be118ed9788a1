/*
 * Holds four pages in a ViewPager under a title bar whose post, draft and messages buttons act on
 * them. The screen is the PageView for the post menu helper: on start and on every page change the
 * helper gets the selected page and its title and sets the title, buttons and loading mark through
 * this screen's PageView methods. The message badge goes back to its default on every resume and
 * is cleared when the messages screen is opened.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.BadgeCountView;
import com.eltevio.dgc.c.input.PostMenuHelper;
import com.eltevio.dgc.c.input.TotalCountPresenter;
import com.eltevio.dgc.c.view.PageView;
import com.eltevio.dgc.fragment.ArticleFragment;
import com.eltevio.dgc.fragment.DraftFragment;
import com.eltevio.dgc.fragment.HomeFragment;
import com.eltevio.dgc.fragment.PostListFragment;
import com.eltevio.dgc.pindao.PindaoManager;

import ibuger.yeseok.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the home, posts, drafts and articles pages under a title bar with the messages,
 * draft and post buttons.
 */
public class MainActivity extends BaseFragmentActivity implements PageView, View.OnClickListener {
    /**
     * Position of the drafts page, which the draft button opens.
     */
    private static final int DRAFT_PAGE = 2;
    /**
     * The order here gives the page positions: 0 home, 1 posts, 2 drafts (DRAFT_PAGE), 3 articles;
     * titles must list the same pages in the same order.
     */
    List<Fragment> fragments = new ArrayList<>();
    ViewPager viewPager;
    private String[] titles;
    private TextView titleView;
    private View postButton, draftButton, messageButton, loadingView;
    private PostMenuHelper menuHelper;
    private TotalCountPresenter countPresenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        titles = getResources().getStringArray(R.array.main_page_titles);
        titleView = (TextView) findViewById(R.id.main_title_tv);
        postButton = findViewById(R.id.main_post_btn);
        draftButton = findViewById(R.id.main_draft_btn);
        messageButton = findViewById(R.id.main_message_btn);
        loadingView = findViewById(R.id.main_loading_pb);
        postButton.setOnClickListener(this);
        draftButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        countPresenter = new TotalCountPresenter(new BadgeCountView((TextView) findViewById(R.id.main_message_badge_tv)));
        menuHelper = new PostMenuHelper(this, this);

        fragments.add(new HomeFragment());
        fragments.add(new PostListFragment());
        fragments.add(new DraftFragment());
        fragments.add(new ArticleFragment());
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // A limit equal to the page count keeps all four pages alive while others are shown, so
        // switching pages does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The adapter hands out the fragments built above, one fixed instance per position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only fires on a change, not for the page shown first, so initData updates the
                // toolbar for page 0 itself.
                menuHelper.updateToolbar(fragments.get(position), titles[position]);
            }
        });
    }

    @Override
    protected void initData() {
        PindaoManager.getInstance(getApplicationContext()).refresh();
        menuHelper.updateToolbar(fragments.get(0), titles[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first start.
        countPresenter.applyDefault();
        PindaoManager.getInstance(getApplicationContext()).syncSectionNews();
    }

    @Override
    public void onClick(View v) {
        if (v == postButton) {
            // The post button acts on the page shown now, passed as its fragment.
            menuHelper.onPostClicked(fragments.get(viewPager.getCurrentItem()));
        } else if (v == draftButton) {
            viewPager.setCurrentItem(DRAFT_PAGE);
        } else {
            // Any click that is neither the post nor the draft button is taken as the messages
            // button; the badge is cleared before the messages open.
            countPresenter.clearAmount();
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    /**
     * Shows or hides the post button.
     */
    @Override
    public void setPostButtonVisibility(int visibility) {
        postButton.setVisibility(visibility);
    }

    /**
     * Shows or hides the messages button; from is the page the change starts at, -1 for the current.
     */
    @Override
    public void setMessageButtonVisibility(int from, int visibility) {
        messageButton.setVisibility(visibility);
    }

    /**
     * Reloads a page, showing the loading mark until the page hides it.
     */
    @Override
    public void reloadFragment(Fragment fragment) {
        // Shows the loading mark, which stays until the reloaded page calls hideLoading; isLoading
        // reports it through the mark's visibility.
        loadingView.setVisibility(View.VISIBLE);
        // Detaching and attaching the same fragment rebuilds its view without making a new
        // fragment.
        getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
    }

    @Override
    public void setTitle(String value) {
        titleView.setText(value);
    }

    @Override
    public boolean isLoading() {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the shortcut button to the given page (only the drafts page has one) with the given
     * visibility, and hides it for any other page.
     */
    @Override
    public void setShortcutVisibility(int page, int visibility) {
        // Only the drafts page has a shortcut: page 2 with VISIBLE shows the draft button, while
        // page 1 with VISIBLE hides it.
        draftButton.setVisibility(page == DRAFT_PAGE ? visibility : View.GONE);
    }
}
