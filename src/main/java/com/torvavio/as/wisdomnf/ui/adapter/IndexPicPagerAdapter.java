/*
 * Pages through index pictures, each shown as an image whose tap passes its link URL to
 * WebViewActivity.startActivity. Each page view is inflated once per position and cached in
 * mViews, so instantiateItem reuses it when the pager asks for that page again. destroyItem
 * removes the cached view from the container but keeps it in the cache. The returned view is
 * itself the page key, which isViewFromObject checks by identity.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.IndexPicModel;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class IndexPicPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mInflater;
    protected ArrayList<IndexPicModel> mData;
    /**
     * Keyed by page position. Entries are never removed, so up to getCount views stay in memory.
     */
    private SparseArray<View> mViews;
    
    public IndexPicPagerAdapter(Context context, ArrayList<IndexPicModel> data) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        mViews = new SparseArray<>();
    }
    
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
        IndexPicModel obj = mData.get(position);
        View view = mViews.get(position);
        if(view == null)
        {
            view = mInflater.inflate(R.layout.item_image, container, false);
            mViews.put(position, view);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.image1);
        
        ImageLoader.getInstance().displayImage(obj.getPic(), imageView);
        // The model is stored in the image's tag so the listener reads the item of the page that
        // was actually tapped.
        imageView.setTag(obj);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                IndexPicModel indexPic = (IndexPicModel) view.getTag();
                WebViewActivity.startActivity(mContext, "", indexPic.getLinkUrl(), 0);
            }
        });
        
        container.addView(view);  
        
        return view;  
    }  
  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView(mViews.get(position));
    } 
}
