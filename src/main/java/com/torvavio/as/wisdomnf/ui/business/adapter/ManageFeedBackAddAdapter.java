/*
 * Feeds a grid of attachment thumbnails that can end with an extra add cell. After enableEmpty,
 * getCount reports one more than the list holds, capped at the given maximum. getItem answers
 * positions past the real list with the shared EMPTY_ATTACHMENT sentinel, which getView draws as a
 * fixed add icon instead of loading a URL.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ManageFeedBackAddAdapter extends ArrayAdapter<Attachment>{
    /**
     * getView compares against this by identity, so only this exact instance marks the add cell.
     */
    public static final Attachment EMPTY_ATTACHMENT = new Attachment("");

    boolean mShowEmpty;
    int mMaxSize;
    LayoutInflater mInflater;

    public ManageFeedBackAddAdapter(Context context, List<Attachment> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public void disableEmpty(){
        mShowEmpty = false;
    }

    public void enableEmpty(int maxSize){
        mShowEmpty = true;
        mMaxSize = maxSize;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if(mShowEmpty){
            count ++;
            // Example: 2 attachments with a max of 3 give a count of 3, including the add cell.
            // With 3 attachments the count stays 3, so the add cell drops out once the list is
            // full. With 5 attachments the count is 3, so the later ones are not shown.
            count = Math.min(count, mMaxSize);
        }
        return count;
    }

    @Override
    public Attachment getItem(int position) {
        return position < super.getCount() ? super.getItem(position) : EMPTY_ATTACHMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Attachment item = getItem(position);

        if(convertView == null){
            convertView = mInflater.inflate(R.layout.grid_item_manage_feedback_add, parent, false);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);

        if(item == EMPTY_ATTACHMENT){
            // Cancelling any pending load keeps a task started earlier on this recycled view from
            // replacing the add icon.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.mipmap.ic_feedback_add);
        }else {
            ImageLoader.getInstance().displayImage(item.getUrl(), imageView);
        }

        return convertView;
    }
}
