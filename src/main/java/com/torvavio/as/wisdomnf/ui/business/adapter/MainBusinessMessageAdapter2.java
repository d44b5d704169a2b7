/*
 * Lists MessageModel messages; each row has an icon, sender, time, content and an unread badge.
 * getView reuses a tagged row or inflates a new one, then picks the icon from the message type.
 * Listed type codes map to fixed images, and any other type gets a color block from colors with
 * the sender's first character as a label. The chosen color is stored back on the MessageModel, so
 * it stays the same across redraws. A null item hides its row instead of filling it.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.torvavio.as.wisdomnf.widget.TipView;

import java.util.List;
import java.util.Random;

public class MainBusinessMessageAdapter2 extends ArrayAdapter<MessageModel> {
    LayoutInflater inflater;
    /**
     * Palette for messages that have no fixed icon; randomColor picks one of these five entries.
     */
    int[] colors=new int[]{
            0xFFFF803D,
            0xFFEB6C00,
            0xFF00B2F2,
            0xFF00DC00,
            0xFFA349FF,
    };
    /**
     * Keeps the same list that is passed to the base class, so getCount can report its size
     * directly.
     */
    List<MessageModel> list;
    public MainBusinessMessageAdapter2(Context context, List<MessageModel> objects) {
        super(context, 0, objects);
        list=objects;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public MessageModel getItem(int position) {
        // Only delegates to the base class. The result is marked nullable, and getView handles a
        // null item by hiding the row.
        return super.getItem(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frag_item_main_business_message_2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view without a tag is replaced by a newly inflated row rather than
            // reused, so the holder cast below never gets a null tag.
            if(convertView.getTag()==null){
                convertView = inflater.inflate(R.layout.frag_item_main_business_message_2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }
        MessageModel messageModel = getItem(position);
        // The visible branch sets VISIBLE again because the recycled row may have been hidden by
        // an earlier null item.
        if (messageModel != null) {
            convertView.setVisibility(View.VISIBLE);
            // The first character of the sender name becomes the label text; for example, "Admin"
            // gives "A". An empty or null name leaves the label unchanged.
            if (!TextUtils.isEmpty(messageModel.getSendName())&& messageModel.getSendName().length()>0) {
                viewHolder.textTv.setText(messageModel.getSendName().substring(0, 1));
                viewHolder.textTv.setVisibility(View.VISIBLE);
            }
            // Message type codes select a fixed icon; other types get a random color block
            if (messageModel.getType().intValue() == 6) {
                // Each fixed-icon branch also hides the letter label so only the image shows.
                // getType must not be null, because every branch unboxes it with intValue.
                viewHolder.imageView1.setImageResource(R.mipmap.ic_stor_item);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 7) {
                viewHolder.imageView1.setImageResource(R.mipmap.ic_finance_data_turned);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 8) {
                viewHolder.imageView1.setImageResource(R.mipmap.ic_task_remind);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 9
                    || messageModel.getType().intValue() == 10
                    || messageModel.getType().intValue() == 16) {
                // Types 9, 10 and 16 share this one icon.
                viewHolder.imageView1.setImageResource(R.mipmap.ic_main_business_manage_4);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 12) {
                viewHolder.imageView1.setImageResource(R.mipmap.ic_main_business_message_3);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 13) {
                viewHolder.imageView1.setImageResource(R.mipmap.ic_main_business_message_7);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 14) {
                viewHolder.imageView1.setImageResource(R.mipmap.ic_main_business_message_6);
                viewHolder.textTv.setVisibility(View.GONE);
            } else if (messageModel.getType().intValue() == 15) {
                viewHolder.imageView1.setImageResource(R.mipmap.ic_main_business_message_5);
                viewHolder.textTv.setVisibility(View.GONE);
            } else {
                // The color is picked once per message and saved on the model. For example, if the
                // first draw picks index 2, every later draw of that message reuses the stored
                // color instead of picking again.
                if (messageModel.getColor() == null) {
                    messageModel.setColor(randomColor());
                }
                // With no fixed icon, the letter label set above stays visible together with this
                // color block.
                viewHolder.imageView1.setImageDrawable(new ColorDrawable(messageModel.getColor()));
            }
            // A null or zero count hides the badge, and a count of 3 shows "3". show and hide run
            // only when isShown differs from the wanted state.
            if (messageModel.getUnReadCount() != null && messageModel.getUnReadCount() > 0) {
                viewHolder.badgeView.setText("" + messageModel.getUnReadCount());
                if(!viewHolder.badgeView.isShown()){
                    viewHolder.badgeView.show();
                }
            } else {
                if(viewHolder.badgeView.isShown()){
                    viewHolder.badgeView.hide();
                }
            }
            // The tip view is hidden on every visible row, whatever the message type.
            viewHolder.tipView.hide();
            viewHolder.textView1.setText(messageModel.getSendName());
            viewHolder.textView3.setText(messageModel.getMesContent());
            viewHolder.textView2.setText(messageModel.getCreateTimeStr());
            // The selector background is set on each bind, so every visible row gets it, including
            // a recycled one.
            convertView.setBackgroundResource(R.drawable.list_item_selector);
        } else {
            // The row stays GONE until a later bind of a non-null item sets it back to VISIBLE.
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private int randomColor() {
        // A new Random is made on each call; nextInt(colors.length) returns 0 to 4 for the
        // five-entry palette, so 2 returns the third color.
        Random random = new Random();
        int temp = random.nextInt(colors.length);
        return colors[temp];
    }

    /**
     * Its fields are filled by ButterKnife in the constructor and are then reused for every bind
     * of the same row.
     */
    static class ViewHolder {
        @BindView(R.id.image_1)
        ImageView imageView1;
        @BindView(R.id.text_image)
        TextView textTv;
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;
        @BindView(R.id.view_tip)
        TipView tipView;
        @BindView(R.id.view_badge)
        BadgeView badgeView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
