/*
 * Lists payment options, each drawn as an icon, a title and a choice indicator. getView reuses a
 * recycled row when one is passed and finds its holder in the view tag. It then repaints every
 * field from the MenuItem at that position, so nothing from an earlier row survives. MenuItem
 * carries the resource ids and flags, which the adapter reads but never changes.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

import java.util.List;

public class PayAdapter2 extends ArrayAdapter<PayAdapter2.MenuItem> {

    LayoutInflater inflater;

    public PayAdapter2(@NonNull Context context, List<MenuItem> list) {
        super(context, 0, list);

        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when nothing is recycled. The holder is stored as the tag so
        // later calls fetch it instead of looking the views up again.
        if(convertView==null) {
            convertView=inflater.inflate(R.layout.adapter_pay_2_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem item = getItem(position);
        holder.imageView1.setImageResource(item.resId);
        // isChosen picks one of two indicator icons. The icon is set on every call, so a recycled
        // row shows the current item's choice.
        holder.imageView2.setImageResource(item.isChosen? R.mipmap.ic_pay_2_1_1:R.mipmap.ic_pay_2_1_2);
        holder.text_1.setText(item.titleResId);
        // A disabled item shows its title in the gray color instead of black. Only the text color
        // depends on enable here.
        holder.text_1.setTextColor(getContext().getResources().getColor(item.enable?R.color.black:R.color.zhwk_gray_5));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView1;
        @BindView(R.id.text_1)
        TextView text_1;
        @BindView(R.id.image_2)
        ImageView imageView2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain data for one option: resId and titleResId are resource ids for the icon and the title
     * string, isChosen picks the indicator icon, and enable picks the title color.
     */
    public static class MenuItem {
        public int resId;
        public int titleResId;
        public boolean isChosen;
        public boolean enable;
        public int payType;

        public MenuItem(int resId, int titleResId, boolean isChosen, boolean enable, int payType) {
            this.resId = resId;
            this.titleResId = titleResId;
            this.isChosen = isChosen;
            this.enable = enable;
            this.payType = payType;
        }
    }
}
