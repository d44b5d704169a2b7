/*
 * Feeds a ListView with rows for three kinds of item held in one list: MessageModel, PushTaskModel
 * and TaskTypeModel. getView reuses rows through a ViewHolder kept as the view's tag. It then
 * picks a branch by the item's runtime type and sets the icon, title, body, time, unread badge,
 * action icon and background. An item of any other type leaves the row as it was last bound. A
 * MessageModel whose type has no fixed icon gets a color from a fixed palette, stored back on the
 * model so the same item keeps that color on later redraws.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

public class MessageAdapter extends ArrayAdapter<Object> {

    LayoutInflater mInflater;
    /**
     * Palette for randomColor; each entry is a packed ARGB int as taken by ColorDrawable.
     */
    private int[] colors = new int[]{-32707, -1329408, -16731406, -16720896, -6075905};

    public MessageAdapter(Context context, List<Object> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached as the tag; otherwise the holder stored there on first inflation is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object obj = getItem(position);

        // The spacer is removed from layout for messages, but for the other two kinds it is kept
        // as blank room that still takes space.
        holder.space.setVisibility(obj instanceof MessageModel ? View.GONE : View.INVISIBLE);

        if (obj instanceof MessageModel) {
            holder.actionIv.setVisibility(View.GONE);
            holder.timeTv.setVisibility(View.VISIBLE);

            // Shows the first character of the sender name as a letter avatar over the photo; for
            // example, a name "Li" shows "L".
            if (!TextUtils.isEmpty(((MessageModel) obj).getSendName()) && ((MessageModel) obj).getSendName().length() > 0) {
                holder.textTv.setText(((MessageModel) obj).getSendName().substring(0, 1));
                holder.textTv.setVisibility(View.VISIBLE);
            }

            // A null type is treated as 0, which falls through to the color branch below.
            int type = null == ((MessageModel) obj).getType() ? 0 : ((MessageModel) obj).getType();
            // Types 6, 7, 8, 11, 17 and 18 each map to their own fixed icon and hide the letter;
            // types 9 and 10 share one icon.
            if (type == 6) {
                holder.photoIv.setImageResource(R.mipmap.ic_stor_item);
                holder.textTv.setVisibility(View.GONE);
            } else if (type == 7) {
                holder.photoIv.setImageResource(R.mipmap.ic_finance_data_turned);
                holder.textTv.setVisibility(View.GONE);
            } else if (type == 8) {
                holder.photoIv.setImageResource(R.mipmap.ic_task_remind);
                holder.textTv.setVisibility(View.GONE);
            } else if (type == 9 || type == 10) {
                holder.photoIv.setImageResource(R.mipmap.ic_feed_back);
                holder.textTv.setVisibility(View.GONE);
            } else if (type == 11) {
                holder.photoIv.setImageResource(R.mipmap.ic_message_comment);
                holder.textTv.setVisibility(View.GONE);
            } else if (type == 17) {
                holder.photoIv.setImageResource(R.mipmap.ic_message_complain);
                holder.textTv.setVisibility(View.GONE);
            }else if(type == 18){
                holder.photoIv.setImageResource(R.mipmap.ic_message_suggestion);
                holder.textTv.setVisibility(View.GONE);
            } else {
                // Any other type shows a solid color behind the letter; the color is chosen once
                // and saved on the model, so rebinding the same item does not change it.
                if (((MessageModel) obj).getColor() == null) {
                    ((MessageModel) obj).setColor(randomColor());
                }
                holder.photoIv.setImageDrawable(new ColorDrawable(((MessageModel) obj).getColor()));
            }

            MessageModel msg = (MessageModel) obj;
            // The badge text is capped: 150 shows "99+" and 42 shows "42"; a count of 0 hides the
            // badge entirely.
            holder.badgeView.setText(msg.getUnReadCount() > 99 ? "99+" : String.valueOf(msg.getUnReadCount()));
            if (msg.getUnReadCount() == 0) {
                holder.badgeView.setVisibility(View.GONE);
            } else {
                holder.badgeView.setVisibility(View.VISIBLE);
            }

            holder.titleTv.setText(((MessageModel) obj).getSendName());
            holder.mesContentTv.setText(((MessageModel) obj).getMesContent());
            holder.timeTv.setText(((MessageModel) obj).getCreateTimeStr());
            // Each branch sets its own background because a recycled row may still carry another
            // kind's background, such as the fixed color set for push tasks.
            convertView.setBackgroundResource(R.drawable.list_item_selector);
        } else if (obj instanceof PushTaskModel) {
            holder.actionIv.setVisibility(View.VISIBLE);
            holder.timeTv.setVisibility(View.GONE);
            holder.badgeView.setVisibility(View.GONE);
            holder.textTv.setVisibility(View.GONE);
            // Universal Image Loader loads the icon from the given URI into photoIv without
            // blocking getView.
            ImageLoader.getInstance().displayImage(((PushTaskModel) obj).getIcon(), holder.photoIv);
            // Push task rows use a fixed string resource as title and the task title as body, with
            // no time, badge or letter.
            holder.titleTv.setText(R.string.msg_msg_1);
            holder.mesContentTv.setText(((PushTaskModel) obj).getTaskTitle());
            convertView.setBackgroundColor(-69720);
        } else if (obj instanceof TaskTypeModel) {
            holder.actionIv.setVisibility(View.GONE);
            holder.timeTv.setVisibility(View.VISIBLE);
            TaskTypeModel model = (TaskTypeModel) obj;
            ImageLoader.getInstance().displayImage(model.getIcon(), holder.photoIv);
            holder.textTv.setVisibility(View.GONE);
            holder.titleTv.setText(model.getTaskTitle());
            holder.mesContentTv.setText(model.getContent());
            holder.timeTv.setText(model.getExeTime1());
            // Same 99+ cap as for messages, but here the badge shows only when the count is above
            // 0.
            holder.badgeView.setText(model.getCount() > 99 ? "99+" : String.valueOf(model.getCount()));
            if (model.getCount() > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
            convertView.setBackgroundResource(R.drawable.list_item_selector);
        }


        return convertView;
    }

    /**
     * Picks an index from 0 to colors.length - 1 with equal chance for each palette entry; a new
     * Random is built on every call.
     */
    private int randomColor() {
        Random random = new Random();
        int temp = random.nextInt(colors.length);
        return colors[temp];
    }

    /**
     * ButterKnife.bind fills these fields through MessageAdapter$ViewHolder_ViewBinding, which
     * throws if any id is absent from list_item_message.
     */
    static class ViewHolder {
        @BindView(R.id.image_photo)
        ImageView photoIv;
        @BindView(R.id.text_image)
        TextView textTv;
        @BindView(R.id.text_title)
        TextView titleTv;
        @BindView(R.id.text_mes_content)
        TextView mesContentTv;
        @BindView(R.id.text_time)
        TextView timeTv;
        @BindView(R.id.view_badge)
        TextView badgeView;
        @BindView(R.id.image_action)
        ImageView actionIv;
        @BindView(R.id.space)
        Space space;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
