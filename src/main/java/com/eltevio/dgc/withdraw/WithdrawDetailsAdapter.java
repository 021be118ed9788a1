/*
 * Renders withdrawal progress steps as a vertical timeline in a ListView. The connecting lines of
 * each row depend on its position, and its dot style and description depend on its status. Status
 * 2 shows a red dot with the reason, status 1 shows the order number and a small dot, and any
 * other value is drawn gray as in progress. A large pulsing dot marks a rejected step, the last
 * completed step, or a completed step just before a final pending one. Rows are recycled through a
 * view holder that also keeps the running alpha animator, so the animator can be stopped on
 * rebinding.
 */
package com.eltevio.dgc.withdraw;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.WithdrawDetailsEntity;

import ibuger.yeseok.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包提现记录时间线列表适配器
 */

public class WithdrawDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced wholesale by setEntities; the adapter keeps the caller's list rather than copying
     * it.
     */
    private List<WithdrawDetailsEntity> entities;

    /**
     * 构造方法
     */
    public WithdrawDetailsAdapter(Context context) {
        super();
        this.context = context;
        this.entities = new ArrayList<WithdrawDetailsEntity>();
    }

    /**
     * 设置数据源
     */
    public void setEntities(List<WithdrawDetailsEntity> entities){
        // A null list is ignored, keeping the current rows and skipping the redraw.
        if(entities != null){
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailsViewHolder viewHolder  = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_details_item_layout,parent,false);
            viewHolder = new DetailsViewHolder();

            viewHolder.topLine = convertView.findViewById(R.id.timeline_top_v);
            viewHolder.bottomLine = convertView.findViewById(R.id.timeline_bottom_v);
            viewHolder.bigOval = convertView.findViewById(R.id.timeline_big_oval_v);
            viewHolder.smallOval = convertView.findViewById(R.id.timeline_small_oval_v);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.timeline_text_tv);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.timeline_time_tv);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.timeline_text_desc_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (DetailsViewHolder) convertView.getTag();
        }
        // 处理时间线头部和尾部的竖线
        viewHolder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE );
        // The last row hides its bottom line; with one entry, position 0 is both first and last,
        // so both lines are hidden.
        viewHolder.bottomLine.setVisibility(position == entities.size() -1 ? View.GONE :View.VISIBLE);

        WithdrawDetailsEntity entity = entities.get(position);
        // Concatenating with "" turns a null title into the text "null" rather than passing null.
        viewHolder.titleView.setText(entity.getTitle() + "");
        viewHolder.timeView.setText(entity.getTime()+"");
        if(entity.getStatus() == 2){//申请拒绝
            viewHolder.descView.setVisibility(View.VISIBLE);
            // The reason is wrapped in a red font tag and rendered as HTML.
            viewHolder.descView.setText( Html.fromHtml ( "<font color=\"#ff0000\">"+ entity.getReason() +"</font>"));//拒绝原因
            viewHolder.bigOval.setVisibility(View.VISIBLE);
            viewHolder.bigOval.setBackgroundResource(R.drawable.withdraw_record_details_red_oval_bg_drawable);
            viewHolder.smallOval.setVisibility(View.VISIBLE);
            viewHolder.smallOval.setBackgroundResource(R.drawable.withdraw_record_details_red_oval_drawable);
        }else if(entity.getStatus() == 1){//申请成功
            // equals is called on the order number, so it must not be null here; an empty string
            // hides the description.
            if(entity.getOrder_sn().equals("")){
                viewHolder.descView.setVisibility(View.GONE);
            }else{
                viewHolder.descView.setVisibility(View.VISIBLE);
                viewHolder.descView.setText(""+ entity.getOrder_sn()); //流水号
            }
            //默认不显示大圆点，显示小圆点
            viewHolder.bigOval.setVisibility(View.GONE);
            viewHolder.smallOval.setVisibility(View.VISIBLE);
            viewHolder.smallOval.setBackgroundResource(R.drawable.withdraw_record_details_oval_drawable);

            //如果是最后一个条目
            if(position == entities.size() - 1 ){
                viewHolder.bigOval.setVisibility(View.VISIBLE);
                viewHolder.bigOval.setBackgroundResource(R.drawable.withdraw_record_details_oval_bg_drawable);
            }else{
                viewHolder.bigOval.setVisibility(View.GONE);
            }
            //如果当前条目的后一个条目是status 0 的话
            if(position == entities.size() - 2   && entities.get(position + 1).getStatus() == 0 ){
                viewHolder.bigOval.setVisibility(View.VISIBLE);
                viewHolder.bigOval.setBackgroundResource(R.drawable.withdraw_record_details_oval_bg_drawable);
            }

        }else { //处理中
            viewHolder.descView.setVisibility(View.GONE);
            // Overrides the plain title and time set above with gray HTML text.
            viewHolder.titleView.setText(Html.fromHtml("<font color=\"#787878\">"+entity.getTitle() + "</font>"));
            viewHolder.timeView.setText(Html.fromHtml("<font color=\"#787878\">"+entity.getTime() + "</font>"));
            viewHolder.bigOval.setVisibility(View.GONE);
            viewHolder.smallOval.setVisibility(View.VISIBLE);
            viewHolder.smallOval.setBackgroundResource(R.drawable.withdraw_record_details_gray_oval_drawable);
        }

        //设置大圆点的动画，复用的条目先停掉上次绑定时的动画
        if(viewHolder.animator != null){
            viewHolder.animator.cancel();
            viewHolder.animator = null;
        }
        if(viewHolder.bigOval.getVisibility() == View.VISIBLE){
            // Alpha goes from 1 to 0.5 and back to 1 over 800 ms and repeats until it is cancelled
            // on the next bind.
            ObjectAnimator objectAnimator =  ObjectAnimator.ofFloat(viewHolder.bigOval, "alpha", new float[]{1.0f,0.5f,1.0f});
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(800);
            objectAnimator.start();
            viewHolder.animator = objectAnimator;
        }

        return convertView;
    }

    /**
     * Cached child views of one row, plus the animator currently running on its large dot.
     */
    class DetailsViewHolder{
        View topLine,bottomLine,bigOval,smallOval;
        TextView titleView,timeView,descView;
        ObjectAnimator animator;
    }
}
