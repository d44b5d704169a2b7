/*
 * Shows a list of Integral records as rows of four text columns: type name, target value,
 * completed value and reward. getView inflates a new row on every call, picking a separate layout
 * for the final position. It then binds a ViewHolder to that row and fills the columns from the
 * item at that position. Target and completed values go through Utils.doubleToStr with 0, and the
 * reward with 2.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Integral;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class IntegralStatisticsAdapter extends ArrayAdapter<Integral> {

    LayoutInflater mInflater;

    /**
     * Passing 0 as the layout resource is harmless here because getView inflates its own rows and
     * never uses the parent's default inflation.
     */
    public IntegralStatisticsAdapter(Context context, List<Integral> list) {
        super(context, 0, list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The last row uses a different layout, so views are never recycled
        if(position+1!=getCount()){
            convertView = mInflater.inflate(R.layout.adapter_integral_statistics_detail_1,parent,false);
        }else{
            convertView = mInflater.inflate(R.layout.adapter_integral_statistics_detail_2,parent,false);
        }

        // The holder is not kept as a tag, because convertView was just replaced and is never
        // reused.
        ViewHolder holder = new ViewHolder(convertView);
        Integral model = getItem(position);
        holder.textView1.setText(model.getTypeName());
        String text = Utils.doubleToStr(model.getTargetVal(),0);
        holder.textView2.setText(text);
        text = Utils.doubleToStr(model.getCompleteVal(),0);
        holder.textView3.setText(text);
        holder.textView4.setText(Utils.doubleToStr(model.getReward(),2));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;
        @BindView(R.id.text_4)
        TextView textView4;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
