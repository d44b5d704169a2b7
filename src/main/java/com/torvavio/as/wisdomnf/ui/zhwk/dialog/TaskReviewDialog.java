/*
 * Shows a dialog listing task review items by name, with a fixed title and a close image. The
 * constructor shows the dialog at once, puts in its own layout, sets up the list spacing, copies
 * the given items and attaches the inner Adapter. setListener passes a callback down to the
 * adapter, which reports the position of the tapped name. The dialog closes through the close
 * image or dismiss().
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewDialog{
    private Dialog dialog;
    MyListView listView;
    TextView textView;
    ImageView imageView;
    List<TaskReview> list = new ArrayList<>();

    public TaskReviewDialog(Context context, List<TaskReview> list){
        // show() must come before setting the content view: an AlertDialog installs its own layout
        // when first shown, which would replace content set earlier.
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_task_review);

        listView = (MyListView) dialog.getWindow().findViewById(R.id.listview);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // Rows are separated by a transparent 5 dp gap; header and footer dividers are turned off.
        listView.setDividerHeight(Utils.dpTopx(context, 5));

        textView = (TextView) dialog.getWindow().findViewById(R.id.text_title);
        textView.setText(R.string.msg_task_review_1);

        imageView = (ImageView) dialog.getWindow().findViewById(R.id.image_1);
        // clickListener is a field initializer, which runs before this constructor body, so it is
        // already set here.
        imageView.setOnClickListener(clickListener);

        // Copies the caller's items into this dialog's own list, so later adds or removes on the
        // caller's list do not change the rows.
        this.list.addAll(list);

        adapter = new Adapter(context, this.list);
        listView.setAdapter(adapter);
    }

    Adapter adapter;

    /**
     * Works whenever called, since the constructor always creates the adapter; a listener set
     * after the list is shown still applies, because clicks read it at tap time.
     */
    public void setListener(OnClickListener listener){
        adapter.setListener(listener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public void setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public class Adapter extends ArrayAdapter<TaskReview> {

        public Adapter(Context context, List<TaskReview> objects) {
            super(context, 0, objects);
            mInflater = LayoutInflater.from(context);
        }

        LayoutInflater mInflater;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_task_review_dialog, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TaskReview model = getItem(position);
            viewHolder.textView1.setText(model.getItemName());
            // Set again on every bind because rows are recycled; the closure keeps this bind's
            // position and does nothing while no listener is set.
            viewHolder.textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(position);
                }
            });
            return convertView;
        }

        OnClickListener listener;

        public void setListener(OnClickListener listener) {
            this.listener = listener;
        }

        class ViewHolder {
            @BindView(R.id.text_1) TextView textView1;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnClickListener{
        void onClick(int position);
    }
}
