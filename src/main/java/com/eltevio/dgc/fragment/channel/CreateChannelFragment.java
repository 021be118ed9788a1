/*
 * Runs the channel creation wizard as a pager of step fragments that move between pages through
 * ChannelStepCallback calls. Kinds 32 and 64 get four steps (name, image, description with a next
 * button, profit split); any other kind gets three, where the description step publishes.
 * onNextStep reads each step's getter into a ChannelSummary and passes it to the hosting activity,
 * which must implement SummaryListener or onAttach throws. The step list is read by index, so the
 * order 0 name, 1 image, 2 description, 3 profit is relied on by the casts here and by the
 * goToStep targets inside the steps.
 */
package com.eltevio.dgc.fragment.channel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.adapter.pager.ChannelFragmentAdapter;
import com.eltevio.dgc.entity.content.ChannelSummary;
import com.eltevio.dgc.widget.SlideControlViewPager;
import com.eltevio.xiaonei.widget.DotView;
import com.waychel.tools.util.DensityUtil;

import ibuger.yeseok.R;

import java.util.ArrayList;

public class CreateChannelFragment extends Fragment implements ChannelStepCallback{
    SlideControlViewPager viewPager;

    DotView dotView;

    /**
     * Set in onAttach and cleared in onDetach, so a summary built after detaching goes nowhere.
     */
    private SummaryListener summaryListener;

    ArrayList<Fragment> fragments;
    ChannelFragmentAdapter<Fragment> adapter;

    /**
     * Stays 0 when no arguments were given, which picks the three-step flow.
     */
    private int kind;

    public CreateChannelFragment() {
    }

    public static CreateChannelFragment newInstance(int kind) {
        CreateChannelFragment fragment = new CreateChannelFragment();
        Bundle args = new Bundle();
        args.putInt("kind",kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            kind = getArguments().getInt("kind");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_channel_create, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (SlideControlViewPager) view.findViewById(R.id.vp_viewpager);
        // With at most four steps, a limit of 4 keeps every step's view alive, so onNextStep can
        // read the inputs of pages that are not on screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setSlideStop(true);
        dotView = (DotView) view.findViewById(R.id.dotview);
        initPages();
    }

    private void initPages(){
        fragments = new ArrayList<>();
        // Each step is looked up by page position so that after a recreation the fragment the
        // pager already holds is the one wired to this callback.
        NameStepFragment stepFragment1 = (NameStepFragment) restoredStep(0, NameStepFragment.newInstance());
        stepFragment1.setListener(this);
        ImageStepFragment stepFragment2 = (ImageStepFragment) restoredStep(1, ImageStepFragment.newInstance());
        stepFragment2.setListener(this);
        fragments.add(stepFragment1);
        fragments.add(stepFragment2);
        // 32 and 64 are the money and points values in SelectSectionFragment.channelTypeValues;
        // ProfitStepFragment receives the kind itself and refuses any other value.
        if(kind == 32 || kind == 64) {
            // Description type 1 labels its button as next and sends the user on to the profit
            // page.
            DescStepFragment stepFragment3 = (DescStepFragment) restoredStep(2, DescStepFragment.newInstance(1));
            stepFragment3.setListener(this);
            ProfitStepFragment stepFragment4 = (ProfitStepFragment) restoredStep(3, ProfitStepFragment.newInstance(kind));
            stepFragment4.setListener(this);
            fragments.add(stepFragment3);
            fragments.add(stepFragment4);
        }else {
            // Description type 0 labels its button as publish and finishes the wizard from there.
            DescStepFragment stepFragment3 = (DescStepFragment) restoredStep(2, DescStepFragment.newInstance(0));
            stepFragment3.setListener(this);
            fragments.add(stepFragment3);
        }

        // The adapter uses the child fragment manager, the same one restoredStep searches; the
        // tags it looks for, android:switcher:<pager id>:<position>, follow FragmentPagerAdapter's
        // default naming.
        adapter = new ChannelFragmentAdapter<>(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);
        dotView.setFill(true);
        dotView.setStrokeWidth(0);
        dotView.setDotCount(fragments.size());
        dotView.setReachedColor(getResources().getColor(R.color.text_content_3dbd23));
        dotView.setUnreachedColor(getResources().getColor(R.color.background_dfdfdf));
        dotView.setShapeType(2);
        dotView.setGap(DensityUtil.dp2px(getContext(),7));
        dotView.setRectHeight(DensityUtil.dp2px(getContext(),5));
        dotView.setRectWidth(DensityUtil.dp2px(getContext(),32));
        // The dots start on the first page, where the pager opens.
        dotView.setCurPostion(0);
    }

    /**
     * After a recreation the child manager brings back the steps it held, and the pager shows
     * those: they are used in place of the new ones, so they get the listener and are the ones read.
     */
    private Fragment restoredStep(int position, Fragment step){
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_viewpager + ":" + position);
        return restored != null ? restored : step;
    }

    /**
     * Returns the live list that the adapter also holds, not a copy.
     */
    public ArrayList<Fragment> getFragments(){
        return fragments;
    }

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
     * The dot is set directly as well as through the page listener, because moving to the page
     * already shown fires no selection event.
     */
    private void goToPage(int index){
        viewPager.setCurrentItem(index);
        dotView.setCurPostion(index);
    }

    @Override
    public void goToStep(int index) {
        // Steps pass page indices, so their targets depend on the order set in initPages.
        goToPage(index);
    }

    @Override
    public void onNextStep() {
        ChannelSummary summary = new ChannelSummary();
        // The summary carries the chosen kind so the receiver knows which flow produced it.
        summary.setK_status(kind);
        // The casts depend on the fixed step order; the getters read live input views, which the
        // offscreen limit keeps around.
        NameStepFragment stepFragment1 = (NameStepFragment) fragments.get(0);
        if(stepFragment1 != null){
            summary.setName(stepFragment1.getName());
        }
        ImageStepFragment stepFragment2 = (ImageStepFragment) fragments.get(1);
        if(stepFragment2 != null){
            summary.setImgID(stepFragment2.getImgId());
        }
        DescStepFragment stepFragment3 = (DescStepFragment) fragments.get(2);
        if(stepFragment3 != null){
            summary.setDesc(stepFragment3.getDesc());
        }
        // Only the four-step flow has a rate; a reach ratio of 20 is sent as "20%".
        if(fragments.size() > 3){
            ProfitStepFragment stepFragment4 = (ProfitStepFragment) fragments.get(3);
            if(stepFragment4 != null){
                summary.setRates(stepFragment4.getReachRatio()+"%");
            }
        }
        if(summaryListener != null){
            summaryListener.onSummaryReady(summary);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SummaryListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof SummaryListener) {
            summaryListener = (SummaryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        summaryListener = null;
    }

    /**
     * Implemented by the hosting activity to receive the finished summary.
     */
    public interface SummaryListener {
        void onSummaryReady(ChannelSummary summary);
    }
}
