/*
 * Shows a list of Message objects as rows of three TextViews: the content, a time and a status
 * label. getView reuses recycled rows through a ViewHolder kept in each view's tag. Each row is
 * inflated and bound once, then only refilled with a new item's data.
 */
package com.torvavio.as.wisdomnf.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.Message;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class MsgListAdapter extends ArrayAdapter<Message> {

    LayoutInflater mInflater;

    public MsgListAdapter(Context context, List<Message> objects) {
        // Resource id 0 is passed because getView below inflates its own layout instead of using
        // the adapter's default view.
        super(context, 0, objects);
        // Created once here and reused on every getView call.
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView) {

            convertView = mInflater.inflate(R.layout.adapter_expandlist_child_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            // The cast holds because every row handed back was created in the branch above, with a
            // ViewHolder set as its tag.
            holder = (ViewHolder) convertView.getTag();

        }

        Message obj = getItem(position);

        // Turns each two-character sequence backslash-n into a real line break, so content stored
        // as Hi\nthere shows on two lines. getMesContent must not be null.
        holder.textView1.setText(obj.getMesContent().replace("\\n", "\n"));
        // Parses the modify-time string with Utils.toDate and passes the pattern HH:mm to
        // Utils.getDate, so only hours and minutes are shown.
        holder.textView2.setText(Utils.getDate(Utils.toDate(obj.getModifyTimeStr()), "HH:mm"));

        // getStatus is compared with ==, so a null boxed status would throw on unboxing. Status 1
        // sets textView3 and status 2 clears it; other statuses keep what a recycled row last showed.
        if (obj.getStatus() == 1) {
            holder.textView3.setText(getContext().getString(R.string.msg_msg_1));
            // The colour is set only in this branch. The status-2 branch clears the text but
            // leaves the colour as it was.
            holder.textView3.setTextColor(0xffd0121b);
        } else if (obj.getStatus() == 2) {
            holder.textView3.setText("");
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are package-private so the
     * binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.text_1)
        TextView textView1;
        @BindView(R.id.text_2)
        TextView textView2;
        @BindView(R.id.text_3)
        TextView textView3;

        public ViewHolder(View v) {
            // Fills the three fields from v through the matching binding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, v);
        }
    }
}
