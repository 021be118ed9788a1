/*
 * Lets the user pick one of seven channel types. The parallel static arrays hold, per index, a
 * type name, description, icon, type value and color; each button gets a ChannelTypeClickListener
 * carrying its index, and buildSummaries turns the arrays into the summaries list in the same
 * order. A click shows the loading dialog and asks the service whether that type value may be
 * created; SectionRequestSubscriber then opens ChannelSummaryDialog on the same index, whose cards
 * take their color from channelColors by index. Index, card and color line up only while all five
 * arrays keep the same length and order.
 */
package com.eltevio.dgc.fragment.channel;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.content.ChannelSummary;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;

import ibuger.yeseok.R;

import java.util.ArrayList;

public class SelectSectionFragment extends BaseFragment implements View.OnClickListener{
    public static final int[] channelTypeNames = {R.string.oc_channel_type_gongzhong,R.string.oc_channel_type_quanzi,R.string.oc_channel_type_tupian,
            R.string.oc_channel_type_yuyin,R.string.oc_channel_type_fufei,R.string.oc_channel_type_jifen,R.string.oc_channel_type_niming};
    public static final int[] channelDescNames = {R.string.oc_channel_desc_public,R.string.oc_channel_desc_group,R.string.oc_channel_desc_picture,
                R.string.oc_channel_desc_video,R.string.oc_channel_desc_money,R.string.oc_channel_desc_integral,R.string.oc_channel_desc_anonymity};
    private static final int[] channelIcons = {R.drawable.channel_public,R.drawable.channel_group,R.drawable.channel_picture,
                R.drawable.channel_video,R.drawable.channel_money,R.drawable.channel_integral,R.drawable.channel_anonymous};
    /**
     * Type values sent to the service and stored as the summary kind; 32 (index 4) and 64 (index
     * 5) are the ones CreateChannelFragment and ProfitStepFragment treat as four-step flows. Its
     * length sets how many summaries are built.
     */
    public static final int[] channelTypeValues = {8,0,2,4,32,64,1};
    public static final int[] channelColors = {R.color.background_febf0b,R.color.background_5ec9fa,R.color.background_78c951,
                                           R.color.background_a174d4,R.color.background_6296dd,R.color.background_fa5278,R.color.background_a7a7a7};


    /**
     * Rebuilt each time the view is created; SectionRequestSubscriber passes it to the dialog.
     */
    ArrayList<ChannelSummary> summaries;

    /**
     * Shown by a type click and hidden by SectionRequestSubscriber.
     */
    LoadingDialog loadingDialog;

    public SelectSectionFragment() {
        // Required empty public constructor
    }

    public static SelectSectionFragment newInstance(){
        return new SelectSectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_section_create, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvPublic = (TextView) view.findViewById(R.id.tv_channel_public);
        TextView tvGroup = (TextView) view.findViewById(R.id.tv_channel_group);
        TextView tvPicture = (TextView) view.findViewById(R.id.tv_channel_picture);
        TextView tvVoice = (TextView) view.findViewById(R.id.tv_channel_voice);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_channel_money);
        TextView tvIntegral = (TextView) view.findViewById(R.id.tv_channel_integral);
        TextView tvAnonymity = (TextView) view.findViewById(R.id.tv_channel_anonymity);
        // The indices 0 to 6 pick each button's entries in the static arrays, so they must follow
        // the array order.
        tvPublic.setOnClickListener(new ChannelTypeClickListener(0));
        tvGroup.setOnClickListener(new ChannelTypeClickListener(1));
        tvPicture.setOnClickListener(new ChannelTypeClickListener(2));
        tvVoice.setOnClickListener(new ChannelTypeClickListener(3));
        tvMoney.setOnClickListener(new ChannelTypeClickListener(4));
        tvIntegral.setOnClickListener(new ChannelTypeClickListener(5));
        tvAnonymity.setOnClickListener(new ChannelTypeClickListener(6));
        // The list exists before any click can hand it to the dialog.
        buildSummaries();
        ((GradientDrawable)tvPublic.getBackground().mutate()).setColor(getResources().getColor(channelColors[0]));
        ((GradientDrawable)tvGroup.getBackground().mutate()).setColor(getResources().getColor(channelColors[1]));
        ((GradientDrawable)tvPicture.getBackground().mutate()).setColor(getResources().getColor(channelColors[2]));
        ((GradientDrawable)tvVoice.getBackground().mutate()).setColor(getResources().getColor(channelColors[3]));
        ((GradientDrawable)tvMoney.getBackground().mutate()).setColor(getResources().getColor(channelColors[4]));
        ((GradientDrawable)tvIntegral.getBackground().mutate()).setColor(getResources().getColor(channelColors[5]));
        ((GradientDrawable)tvAnonymity.getBackground().mutate()).setColor(getResources().getColor(channelColors[6]));
        loadingDialog = new LoadingDialog(getActivity());
    }

    private void buildSummaries(){
        summaries = new ArrayList<>();
        // For example i = 4 gives the oc_channel_type_fufei name, the channel_money icon and kind
        // 32.
        for (int i = 0; i < channelTypeValues.length; i++) {
            ChannelSummary summary = new ChannelSummary();
            summary.setName(getString(channelTypeNames[i]));
            summary.setDesc(getString(channelDescNames[i]));
            summary.setImg(channelIcons[i]);
            summary.setK_status(channelTypeValues[i]);
            summaries.add(summary);
        }
    }

    /**
     * owner lets SectionRequestSubscriber reach this fragment's summaries and loading dialog.
     */
    class ChannelTypeClickListener implements View.OnClickListener{
        final SelectSectionFragment owner = SelectSectionFragment.this;

        int index = 0;
        public ChannelTypeClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // The dialog is shown before the request starts; only the subscriber hides it again.
            loadingDialog.showLoading(getResources().getString(R.string.loading_now));
            // The request carries the ibg_kind string resource and the type value for this
            // button's index.
            ServiceProvider.getOtherService().getCreateKindLimit(getResources().getString(R.string.ibg_kind),channelTypeValues[index])
                    .compose(RxSchedulers.getSchedulerTransformer())
                    .subscribe(new SectionRequestSubscriber(this));
        }
    }

    @Override
    public void onClick(View view) {
    }
}
