/*
 * Shows the channel type summaries as swipeable cards in a dialog 80% of the screen wide, opening
 * on a given page, with a dot row that follows the current page. newInstance packs the list and
 * start index into the arguments, onCreate reads them back, and onViewCreated builds the pager
 * adapter, sets up the dots and selects the start page. Each card's create button gets a
 * SummaryClickListener that closes the dialog and hands that card's summary to the hosting
 * activity. A card's background color is looked up in SelectSectionFragment.channelColors by page
 * index, so the list must be ordered like that array and hold no more than its seven entries.
 */
package com.eltevio.dgc.fragment.channel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.entity.content.ChannelSummary;
import com.eltevio.xiaonei.widget.DotView;
import com.waychel.tools.util.DensityUtil;

import ibuger.util.ScreenUtil;
import ibuger.yeseok.R;

import java.util.ArrayList;

public class ChannelSummaryDialog extends DialogFragment {

    ViewPager viewPager;
    ArrayList<ChannelSummary> summaries;
    DotView dotView;
    /**
     * Page to open first; it also seeds the dot row before the pager reports any selection.
     */
    private int position;

    /**
     * The list goes in as a Serializable ArrayList so it can be read back after the fragment is
     * recreated from its arguments.
     */
    public static ChannelSummaryDialog newInstance(ArrayList<ChannelSummary> summaries,int position) {
        ChannelSummaryDialog fragment = new ChannelSummaryDialog();
        Bundle b = new Bundle();
        b.putSerializable("infos",summaries);
        b.putInt("position",position);
        fragment.setArguments(b);
        return fragment;
    }

    public ChannelSummaryDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of what newInstance stored; a dialog built with the bare constructor has
        // no arguments, and this line then fails.
        summaries = (ArrayList<ChannelSummary>) getArguments().getSerializable("infos");
        position = getArguments().getInt("position");
        if(summaries == null || summaries.size() == 0){
            // dismiss only queues the removal: the view is still built, from an empty list
            summaries = new ArrayList<>();
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the sizing is skipped
        // then. On a 1080 px wide screen the window becomes 864 px wide, with its height wrapping
        // the content.
        if(dialog != null) {
            int width = ScreenUtil.getScreenWidth(getActivity());
            dialog.getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the window's content is set, which is why
        // this runs here rather than after the view exists; the transparent background lets the
        // layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_channel_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.vp_viewpager);
        dotView = (DotView) view.findViewById(R.id.dotview);
        // The adapter keeps its own copy of the list, filled by setSummaries.
        SummaryPagerAdapter adapter = new SummaryPagerAdapter(getActivity());
        adapter.setSummaries(summaries);
        // Sizes are given in dp and turned into pixels for the device density, e.g. 5 dp becomes
        // 15 px at density 3.
        dotView.setCircleRadius(DensityUtil.dp2px(getContext(),5));
        dotView.setReachedColor(Color.WHITE);
        dotView.setUnreachedColor(getResources().getColor(R.color.line_909090));
        dotView.setGap(DensityUtil.dp2px(getContext(),5));
        // One dot per card; an empty list gives zero dots.
        dotView.setDotCount(summaries.size());
        dotView.setStrokeWidth(DensityUtil.dp2px(getContext(),1));
        dotView.setCurPostion(position);
        // The dots are already on the start page, so they stay right even when setCurrentItem
        // fires no onPageSelected, as when the start page is 0.
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    /**
     * Only the page selection matters here: it moves the highlighted dot to the new page.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            dotView.setCurPostion(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Exposes owner and its copied summaries so SummaryClickListener can reach the dialog and the
     * clicked card's data.
     */
    class SummaryPagerAdapter extends PagerAdapter{
        final ChannelSummaryDialog owner = ChannelSummaryDialog.this;
        private Context context;
        ArrayList<ChannelSummary> summaries;

        private SummaryPagerAdapter(Context context) {
            this.context = context;
            summaries = new ArrayList<>();
        }

        /**
         * Clears and refills rather than replacing the list, so a null argument leaves an empty
         * pager; notifyDataSetChanged makes the pager re-read the count.
         */
        public void setSummaries(ArrayList<ChannelSummary> summaries) {
            this.summaries.clear();
            if(summaries != null) {
                this.summaries.addAll(summaries);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return summaries.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the page's view itself, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated unattached and added to the container by hand, since the pager
            // expects instantiateItem to add it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_create_section_detail,container,false);
            ImageView ivSectionImg  = (ImageView) view.findViewById(R.id.iv_section_img);
            TextView tvSectionName = (TextView) view.findViewById(R.id.tv_section_name);
            TextView tvSectionDesc = (TextView) view.findViewById(R.id.tv_section_desc);
            TextView tvSectionCreate = (TextView) view.findViewById(R.id.tv_section_create);
            // The background is mutated before recoloring so each card gets its own drawable and
            // coloring one card does not recolor the others built from the same resource.
            FrameLayout flBg = (FrameLayout) view.findViewById(R.id.fl_bg);
            ((GradientDrawable)flBg.getBackground().mutate()).setColor(getResources().getColor(SelectSectionFragment.channelColors[position]));
            ChannelSummary summary = summaries.get(position);
            // The image field holds a drawable resource id (SelectSectionFragment fills it from
            // channelIcons); handing Glide an Integer makes it load that resource.
            Glide.with(context).load(Integer.valueOf(summary.getImg())).into(ivSectionImg);
            tvSectionName.setText(summary.getName());
            tvSectionDesc.setText(summary.getDesc());
            container.addView(view);
            // The listener keeps this adapter and the page index, and looks up the summary only
            // when clicked.
            tvSectionCreate.setOnClickListener(new SummaryClickListener(this,position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page objects are views, so removing the object from the container is enough.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
