/*
 * Feeds a grid of image attachments and can append one extra add-picture cell after them. When
 * that cell is enabled, getCount adds it but caps the total at mMaxSize, and getItem returns the
 * shared EMPTY_ATTACHMENT for any position past the real list. getView loads real attachments
 * through the ImageLoader and draws the add icon for the placeholder.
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

public class ImageAdapter  extends ArrayAdapter<Attachment> {
    
    LayoutInflater mInflater;
    boolean mShowEmpty;
    int mMaxSize;
    
    /**
     * getView compares against this by identity, so only this exact instance marks the placeholder
     * cell.
     */
    public final static Attachment EMPTY_ATTACHMENT = new Attachment("");
    
    public ImageAdapter(Context context, List<Attachment> objects) {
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
            count++;
            // Example: 3 images with mMaxSize 4 gives 4 cells, the last one empty; 4 images with
            // mMaxSize 4 gives 4 cells and no add cell.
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
        Attachment att = getItem(position);
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.grid_item_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);
        if(att == EMPTY_ATTACHMENT){
            // Cancelling any pending load stops an earlier image request from later replacing the
            // add icon on a reused cell.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.mipmap.ic_picture_add);
        } else {
            ImageLoader.getInstance().displayImage(att.getUrl(), imageView);
        }
        return convertView;
    }

}
