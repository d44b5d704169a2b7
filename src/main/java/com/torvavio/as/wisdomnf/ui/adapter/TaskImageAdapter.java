/*
 * Shows attachment images in a grid, optionally followed by one capture placeholder cell, with the
 * total cell count capped. enableEmpty turns the placeholder on with a cap and disableEmpty turns
 * it off. getCount and getItem together map positions past the real list to the shared
 * EMPTY_ATTACHMENT, which getView draws as a capture icon instead of loading a URL.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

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

public class TaskImageAdapter extends ArrayAdapter<Attachment> {

    /**
     * Shared sentinel compared by reference in getView, so an equal but distinct Attachment never
     * counts as the placeholder.
     */
    public static final Attachment EMPTY_ATTACHMENT = new Attachment("");
    boolean mShowEmpty;
    int mMaxSize;

    LayoutInflater mInflater;

    public TaskImageAdapter(Context context, List<Attachment> objects) {
        super(context, 0,objects);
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
        if (mShowEmpty){
            // Adds one slot for the placeholder, capped at mMaxSize: 3 images with a maximum of 9
            // give 4 cells, while 9 images with a maximum of 9 give 9, so the placeholder
            // disappears once the cap is reached.
            count = Math.min(++count, mMaxSize);
        }

        return count;
    }

    @Override
    public Attachment getItem(int position) {
        return position < super.getCount()?super.getItem(position):EMPTY_ATTACHMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Attachment attachment = getItem(position);
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.grid_item_image_task_commit, parent, false);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);
        if (attachment == EMPTY_ATTACHMENT){
            // Cancels any pending load on this recycled ImageView so it cannot overwrite the
            // capture icon later.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.mipmap.ic_task_commit_capture);
        }else {
            ImageLoader.getInstance().displayImage(attachment.getUrl(), imageView);
        }

        return convertView;
    }
}
