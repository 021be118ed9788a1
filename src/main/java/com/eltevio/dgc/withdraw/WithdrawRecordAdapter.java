/*
 * Lists withdrawal records with the amount, the creation time, a status-dependent flag and arrival
 * text, and opens a record's detail screen when its row is tapped. The adapter owns its list:
 * setItems clears it and copies in the new records, while addItems appends records for paging. The
 * status strings "0", "1" and "2" choose the row layout. Each row also gets a click listener bound
 * to its record, which passes the draw id to WithDrawRecordDetailsActivity.
 */
package com.eltevio.dgc.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.wallet.WithDrawRecordDetailsActivity;
import com.eltevio.dgc.entity.WithDrawRecordInfo;
import com.eltevio.dgc.util.format.NumberFormatUtil;

import ibuger.yeseok.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包提现记录列表适配器
 */

public class WithdrawRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never reassigned after construction; setItems and addItems copy into it, so later changes to
     * a caller's list do not affect the adapter.
     */
    private List<WithDrawRecordInfo> items ;

    /**
     * @param context the component's context
     * @Description: 构造方法
     */
    public WithdrawRecordAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<WithDrawRecordInfo>();
    }

    /** 设置数据源 */
    public void setItems( List<WithDrawRecordInfo> items ) {
        // Clearing happens before the null check, so a null argument empties the list.
        this.items.clear();
        if (items != null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据源
     * */
    public void addItems(List<WithDrawRecordInfo> items){
        // Appends the next page; notifies even when items is null, which only redraws.
        if (items != null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        RecordViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_item_layout,parent,false);
            holder = new RecordViewHolder();
            holder.numView = (TextView) convertView.findViewById(R.id.withdraw_record_num_tv);
            holder.flagView = (ImageView) convertView.findViewById(R.id.withdraw_record_flag_iv);
            holder.timeView = (TextView) convertView.findViewById(R.id.withdraw_record_time_tv);
            holder.arrivalTimeView = (TextView) convertView.findViewById(R.id.withdraw_record_arrival_time_tv);
            holder.arrivalTextView = (TextView) convertView.findViewById(R.id.withdraw_record_arrival_time_text);
            convertView.setTag(holder);
        }else {
            //获取ViewHolder
            holder = (RecordViewHolder) convertView.getTag();
        }

        // 设置item数据
        WithDrawRecordInfo info = items.get(position);
        String draw_money = info.getDraw_money();
        // The amount is formatted only when present.
        if(draw_money != null){
            holder.numView.setText("" + NumberFormatUtil.format(2, draw_money, ""));
        }
        holder.timeView.setText(info.getCreate_time() + "");

        String status = info.getStatus();
        // Reset to the normal color first, because status 2 turns it red and row views are
        // recycled.
        holder.arrivalTimeView.setTextColor(context.getResources().getColor(R.color.withdraw_text_color));
        // Status 0 hides the flag and shows the arrival time. Status 1 shows the processing flag
        // with an estimated time. Status 2 shows the fail flag and the red reason in place of the
        // time. Other values, including null, leave the flag and texts as the view last had them.
        if (status != null && (status.equals("0"))){
            holder.flagView.setVisibility(View.GONE);
            holder.arrivalTextView.setVisibility(View.VISIBLE);
            holder.arrivalTextView.setText("到账时间");
            holder.arrivalTimeView.setText(info.getEstimate_time());
        }else if(status != null && status.equals("1")){
            holder.flagView.setBackgroundResource(R.drawable.wallet_withdraw_record_process);
            holder.flagView.setVisibility(View.VISIBLE);
            holder.arrivalTextView.setVisibility(View.VISIBLE);
            holder.arrivalTextView.setText("预计到账");
            holder.arrivalTimeView.setText(info.getEstimate_time());
        }else if(status !=null && status.equals("2")){
            holder.flagView.setBackgroundResource(R.drawable.wallet_withdraw_record_fail);
            holder.flagView.setVisibility(View.VISIBLE);
            holder.arrivalTextView.setVisibility(View.GONE);
            holder.arrivalTimeView.setTextColor(context.getResources().getColor(R.color.red));
            // A null reason clears the text a recycled row showed before.
            if(info.getReason() != null){
                holder.arrivalTimeView.setText(info.getReason());
            }else{
                holder.arrivalTimeView.setText("");
            }
        }
        // A new listener is set on each bind, so a recycled view opens the record now at this
        // position.
        convertView.setOnClickListener(new RecordClickListener(position,info));
        return convertView;
    }

    /**
     * @Description: WithdrawRecordAdapter的ViewHolder类，用于显示元素
     */
    class RecordViewHolder{
        TextView numView,timeView,arrivalTimeView,arrivalTextView;
        ImageView flagView;
    }

    /**
     * @Description: WithdrawRecordAdapter的Item的点击监听器类：
     *      当点击某个item时跳转到WithDrawRecordDetailsActivity
     */
    private class RecordClickListener implements View.OnClickListener {

        private int position;
        private WithDrawRecordInfo info;
        public RecordClickListener(int position ,WithDrawRecordInfo info) {
            super();
            this.position = position;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(v.getContext() , WithDrawRecordDetailsActivity.class);
            // The extra key is this adapter's class name, so the detail activity must read the
            // draw id under that same key.
            intent.putExtra(WithdrawRecordAdapter.class.getName() , info.getDraw_id());
            v.getContext().startActivity(intent);
        }

    }
}
