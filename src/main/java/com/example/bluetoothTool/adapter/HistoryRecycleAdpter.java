/*
 * Shows a list of HistoryEntity records as rows, each with two text fields whose content depends
 * on the record's version code. Callers fill the list with setmData and empty it with clearData,
 * and the RecyclerView pulls rows through getItemCount, onCreateViewHolder and onBindViewHolder.
 * Binding casts each record's payload to the entity class that matches its version string and
 * attaches a click handler that passes the record to the listener registered with
 * setOnHistoryClickListener. Neither setmData nor clearData notifies the RecyclerView, so
 * refreshing the list after a change is left to the caller.
 */
package com.example.bluetoothTool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.entity.ETCR3100CEntity;
import com.example.bluetoothTool.entity.ETCR3200Entity;
import com.example.bluetoothTool.entity.ETCR3250Entity;
import com.example.bluetoothTool.entity.ETCR3300Entity;
import com.example.bluetoothTool.entity.ETCR6640Entity;
import com.example.bluetoothTool.entity.ETCR6670Entity;
import com.example.bluetoothTool.entity.HistoryEntity;
import com.example.bluetoothTool.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能：历史记录的Adapter
 */
public class HistoryRecycleAdpter extends RecyclerView.Adapter<HistoryRecycleAdpter.Holder> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater mLayoutInflater;

    /**
     * Backing list in insertion order; a row's position is its index here.
     */
    private List<HistoryEntity> mDatalist;

    /**
     * Used to resolve the gear text for version "00" rows.
     */
    private Context context;

    /**
     * Null until setOnHistoryClickListener is called; a row click reads it at click time, so a
     * listener registered later still reaches rows already bound.
     */
    private onHistoryClickListener onHistoryClickListener;

    public HistoryRecycleAdpter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatalist = new ArrayList<>();
    }

    @Override
    public HistoryRecycleAdpter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new Holder(mLayoutInflater.inflate(R.layout.activity_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryRecycleAdpter.Holder holder, int position) {
        HistoryEntity data = mDatalist.get(position);
        // The version string picks the entity class for the cast; a payload of another class for
        // that version throws ClassCastException. Versions "03" and "09" share one arrangement of
        // fields.
        switch (data.getVersion()){
            case "00":
                ETCR3200Entity etcr3200Entity = (ETCR3200Entity) data.getEntity();
                holder.mTV_history_time.setText(etcr3200Entity.getTime());
                holder.mTV_history_fun.setText(SystemUtil.checkRecv_gearByEn(etcr3200Entity.getGear(),context));
                break;
            case "03":
            case "09":
                ETCR3100CEntity etcr3100cEntity = (ETCR3100CEntity) data.getEntity();
                // For these versions the first field shows the gear rather than a time.
                holder.mTV_history_time.setText(etcr3100cEntity.getGear());
                // A data value of -1 is shown as "OL"; any other value, e.g. 12, is shown as its
                // decimal text "12".
                holder.mTV_history_fun.setText(etcr3100cEntity.getData() == -1 ? "OL":String.valueOf(etcr3100cEntity.getData()));
                break;
            case "01":
                ETCR3300Entity etcr3300Entity = (ETCR3300Entity)data.getEntity();
                holder.mTV_history_time.setText(etcr3300Entity.getTime());
                holder.mTV_history_fun.setText(etcr3300Entity.getTest_work());
                break;
            case "10":
                ETCR6640Entity etcr6640Entity = (ETCR6640Entity) data.getEntity();
                // Versions "10" and "11" show the zero-based row position instead of a time, so
                // the first row shows "0".
                holder.mTV_history_time.setText(String.valueOf(position));
                holder.mTV_history_fun.setText(etcr6640Entity.getTestTime());
                break;
            case "11":
                ETCR6670Entity etcr6670Entity = (ETCR6670Entity) data.getEntity();
                holder.mTV_history_time.setText(String.valueOf(position));
                holder.mTV_history_fun.setText(etcr6670Entity.getTestTime());
                break;
            case "06":
                ETCR3250Entity etcr3250Entity = (ETCR3250Entity) data.getEntity();
                holder.mTV_history_time.setText(etcr3250Entity.getTestTime());
                holder.mTV_history_fun.setText(etcr3250Entity.getGear());
        }
        // The listener is rebuilt on every bind so it captures the position the holder is bound to
        // now.
        holder.mLL_history_select.setOnClickListener(getHistoryClick(position));

    }

    /**
     *  以下是对外-历史记录
     */
    // 历史记录-对外-点击
    private View.OnClickListener getHistoryClick(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the record at the captured position only when clicked, so the list must
                // still hold that index.
                onHistoryClickListener.onHistoryItemClick(v,mDatalist.get(position));
            }
        };
    }
    //-- 点击监听接口
    public interface onHistoryClickListener{
        /**
         * obj is the HistoryEntity of the clicked row, passed as Object.
         */
        void onHistoryItemClick(View view, Object obj);
    }
    //-- 注册历史记录点击监听器
    public void setOnHistoryClickListener(onHistoryClickListener onHistoryClickListener) {
        this.onHistoryClickListener = onHistoryClickListener;
    }


    /**
     * 清空数据
     */
    public void clearData(){
        mDatalist.clear();
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public void setmData(HistoryEntity data){
        // Appends to the end; duplicates are kept.
        mDatalist.add(data);
    }


    /**
     * Caches the three row views, looked up once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder{
        TextView mTV_history_time;
        TextView mTV_history_fun;
        LinearLayout mLL_history_select;
        Holder(View view){
            super(view);
            mTV_history_time = view.findViewById(R.id.history_time);
            mTV_history_fun = view.findViewById(R.id.history_fun);
            mLL_history_select = view.findViewById(R.id.history_select);
        }
    }

}
