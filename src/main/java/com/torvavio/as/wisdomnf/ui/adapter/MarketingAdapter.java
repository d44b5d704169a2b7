/*
 * Shows a grid or list of marketing entries, each built from an icon resource and two string
 * resources. Rows are inflated once and reused through a ViewHolder stored in the row's tag. The
 * tip badge is shown only on the activity center entry, and only while the hosting
 * MarketingActivity reports unread items.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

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
import com.torvavio.as.wisdomnf.ui.MarketingActivity;
import com.torvavio.as.wisdomnf.widget.TipView;

import java.util.List;

public class MarketingAdapter extends ArrayAdapter<MarketingAdapter.MarketingItem> {

    LayoutInflater mInflater;

    public MarketingAdapter(@NonNull Context context, @NonNull List<MarketingItem> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent but without attaching lets the parent's layout params
            // apply while the list still adds the row itself.
            convertView = mInflater.inflate(R.layout.list_item_marketing, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarketingItem item = getItem(position);
        holder.imageView.setImageResource(item.iconResId);
        // Both text fields hold string resource ids, so setText(int) resolves them through the
        // context's resources.
        holder.textView1.setText(item.text1ResId);
        holder.textView2.setText(item.text2ResId);

        // The activity center row is recognised by its icon id, so the badge follows whichever
        // item uses that icon.
        if (item.iconResId == R.mipmap.ic_logo_activity_center) {
            // This cast requires the adapter to be created with a MarketingActivity context. Any
            // other context throws ClassCastException when this row is bound.
            MarketingActivity context = (MarketingActivity) getContext();
            if (context.ACTIVITY_UNREAD_COUNT > 0) {
                holder.tipView.setVisibility(View.VISIBLE);
            } else {
                holder.tipView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Every other row hides the badge explicitly, because a recycled view may come from
            // the activity center row with the badge still visible.
            holder.tipView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Each value is a resource id that getView passes straight to setImageResource or setText.
     */
    public static class MarketingItem {
        public int iconResId;//图标
        public int text1ResId;//第一个标题
        public int text2ResId;//第二个标题

        public MarketingItem(int iconResId, int text1ResId, int text2ResId) {
            this.iconResId = iconResId;
            this.text1ResId = text1ResId;
            this.text2ResId = text2ResId;
        }
    }

    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.view_tip_1)
        TipView tipView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
