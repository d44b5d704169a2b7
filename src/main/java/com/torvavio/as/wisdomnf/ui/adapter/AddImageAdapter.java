/*
 * Feeds a grid of image attachments and can add a trailing placeholder cell for adding another
 * image. getCount decides whether that extra cell exists. getItem returns the shared
 * EMPTY_ATTACHMENT for any position past the real items. getView shows the placeholder drawable
 * for that item and loads every other item's URL through the ImageLoader singleton. enableEmpty
 * and disableEmpty switch the extra cell, and the grid needs a refresh afterwards for the change
 * to show.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AddImageAdapter extends ArrayAdapter<Attachment> {
    /**
     * This is a sentinel that getView recognises by identity (==). Any other Attachment with an
     * empty URL is still treated as a real image.
     */
    public static final Attachment EMPTY_ATTACHMENT = new Attachment("");

    LayoutInflater mInflater;

    /**
     * Starts false, so until enableEmpty is called the count is just the list size.
     */
    boolean mShowEmpty;

    int mMaxSize;

    private List<Attachment> objects;

    public AddImageAdapter(Context context, List<Attachment> image_urls) {
        super(context, 0, image_urls);
        this.objects = image_urls;
        mInflater = LayoutInflater.from(context);
    }

    public void disableEmpty() {
        mShowEmpty = false;
    }

    public void enableEmpty(int maxSize) {
        mShowEmpty = true;
        mMaxSize = maxSize;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        if (mShowEmpty) {
            count++;
            // The extra cell is dropped once the cap is reached. With maxSize 9, 3 images give 4
            // cells and 9 images give 9 cells, with no placeholder. Calling enableEmpty(0) yields
            // no cells at all.
            count = Math.min(count,mMaxSize);
        }else{
            count = objects.size();
        }
        return count;
    }

    @Override
    public Attachment getItem(int position) {
        return (position < super.getCount()) ? super.getItem(position) : EMPTY_ATTACHMENT;
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        Attachment attachment = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
        if (attachment == EMPTY_ATTACHMENT) {
            // A recycled cell may still have a pending load for an earlier URL, so that load is
            // cancelled before the placeholder is set.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.drawable.bg_box);
        } else {
            ImageLoader.getInstance().displayImage(attachment.getUrl(), imageView);
        }
        return convertView;
    }
}
