/*
 * Lists ETCR9000AEntity readings, one row each with an item number and a value formatted in A or
 * mA according to the reading's unit. addData filters and appends entries and notifies the
 * RecyclerView, clearData empties the list and refreshes it, and onBindViewHolder turns each entry
 * into text from string resources. An entry with ID 0 is rendered as a placeholder row saying
 * there is no data.
 */
package com.example.bluetoothTool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bluetoothTool.R;
import com.example.bluetoothTool.entity.ETCR9000AEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能：ETCR9000记录单条RecycleView的Adapter
 */
public class RecycleAdapter9000 extends RecyclerView.Adapter<RecycleAdapter9000.Holder> {

    private List<ETCR9000AEntity> mDatalist;

    private Context context;

    public RecycleAdapter9000(Context context) {
        this.context = context;
        mDatalist = new ArrayList<>();
    }

    //清空数据
    public void clearData(){
        mDatalist.clear();
        notifyDataSetChanged();
    }

    //填数据
    public void addData(ETCR9000AEntity data){
        // Entries with ID -1 are dropped, and an ID 0 entry is dropped when the list holds exactly
        // one entry that also has ID 0; e.g. adding ID 0 to [ID 0] is ignored, while adding ID 0
        // to [ID 0, ID 3] appends it.
        if(data.getID() == -1 || (mDatalist.size() == 1 && mDatalist.get(0).getID() == 0 && data.getID() == 0))
            return;
        mDatalist.add(data);
        notifyItemInserted(mDatalist.size() - 1);
    }

    @Override
    public RecycleAdapter9000.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleAdapter9000.Holder(LayoutInflater.from(context).inflate(R.layout.etcr9000_item_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleAdapter9000.Holder holder, int position) {
        ETCR9000AEntity entity = mDatalist.get(position);
        // ID 0 marks the no-data row: the number is blanked, the placeholder string is shown, and
        // unit formatting is skipped.
        if(entity.getID() == 0){
            holder.mItem_num.setText("");
            holder.mItem_data.setText(context.getResources().getString(R.string.ETCR9000_chart_not_data));
            return;
        }
        // The item number is formatted from a string resource with the entry's ID as its argument.
        holder.mItem_num.setText(String.format(context.getResources().getString(R.string.etcr9000a_item_num), entity.getID()));
        // Unit 1 uses the A format string and unit 2 the mA one; for any other unit no data text
        // is set here.
        if(entity.getUnit() == 1){
            holder.mItem_data.setText(String.format(context.getResources().getString(R.string.ETCR9000_data_A), entity.getData()));
        }else if(entity.getUnit() == 2){
            holder.mItem_data.setText(String.format(context.getResources().getString(R.string.ETCR9000_data_mA), entity.getData()));
        }
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    static class Holder extends RecyclerView.ViewHolder{
        TextView mItem_num;
        TextView mItem_data;
        Holder(View view){
            super(view);
            mItem_num = view.findViewById(R.id.etcr9000a_item_num);
            mItem_data = view.findViewById(R.id.etcr9000a_item_data);
        }
    }

}
