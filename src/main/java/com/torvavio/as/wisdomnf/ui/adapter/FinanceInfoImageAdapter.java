/*
 * Draws the cells of a grid of finance attachment images using the finance-info cell layout. The
 * sentinel EMPTY_ATTACHMENT item gets the add-picture icon. Every other item's URL is loaded
 * through the ImageLoader singleton into the cell's image view.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FinanceInfoImageAdapter extends ImageAdapter {

    public FinanceInfoImageAdapter(Context context, List<Attachment> image_urls) {
        super(context, image_urls);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Attachment attachment = getItem(position);
        if (convertView == null) {
            // Only a null convertView is inflated, and recycled cells reuse their existing image
            // view.
            convertView = mInflater.inflate(R.layout.grid_item_image_finance_info, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);
        if (attachment == EMPTY_ATTACHMENT) {
            // Cancelling the pending load stops an image from an earlier binding of this recycled
            // cell from replacing the icon.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.mipmap.ic_picture_add);
        } else {
            ImageLoader.getInstance().displayImage(attachment.getUrl(), imageView);
        }
        return convertView;
    }
}
