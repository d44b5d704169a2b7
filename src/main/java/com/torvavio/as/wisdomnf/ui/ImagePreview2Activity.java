/*
 * Displays a full-screen, swipeable set of attachment images with a page indicator, loading each
 * image by URL through the shared ImageLoader. The pager adapter reuses one PhotoView per image
 * index from a cache, and it wires each view so a tap closes the screen and a long press opens a
 * "save-image" action sheet. The activity listens to that sheet itself and, on the save button,
 * loads the current image's bitmap synchronously and inserts it into the device gallery, showing a
 * toast when no bitmap comes back.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.HeadViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreview2Activity extends AppCompatActivity implements ActionSheet.ActionSheetListener {
    private static final String TAG = "ImagePreview2Activity";
    /**
     * Intent extra keys; the page key is optional and defaults to the first page.
     */
    public static final String PARAM_CURRENT_PAGE = "ImagePreview2Activity:index";
    public static final String PARAM_IMAGES = "ImagePreview2Activity:images";

    /**
     * Both views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.view_pager)
    HeadViewPager mViewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;

    ImagePagerAdapter mAdapter;
    ArrayList<Attachment> mImages = new ArrayList<>();
    /**
     * PhotoView cache keyed by image index; views removed from the pager stay here and are reused
     * when that page is built again.
     */
    private SparseArray<PhotoView> mViews = new SparseArray<>();

    /**
     * Launches with a one-image list and no page extra, so the pager opens on page 0.
     */
    public static void startPreview(Context context, Attachment photo) {
        ArrayList<Attachment> photos = new ArrayList<>();
        photos.add(photo);

        Intent intent = new Intent(context, ImagePreview2Activity.class);
        intent.putParcelableArrayListExtra(PARAM_IMAGES, photos);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ButterKnife.bind(this);


        ArrayList<Attachment> list = getIntent().getParcelableArrayListExtra(PARAM_IMAGES);
        // The images extra must be present, because addAll on a null list throws
        // NullPointerException.
        mImages.addAll(list);
        int page = getIntent().getIntExtra(PARAM_CURRENT_PAGE, 0);

        mAdapter = new ImagePagerAdapter(mImages);

        mViewPager.setAdapter(mAdapter);

        if (mImages.size() > 0) {
            // The adapter count here is only the list size, so the requested page is opened
            // directly.
            mIndicator.setViewPager(mViewPager, page);
        } else {
            // With no images the indicator is still attached at the requested page.
            mIndicator.setViewPager(mViewPager, page);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The tag must be non-null for equals to work; only the sheet created on long press
        // carries "save-image".
        if (actionSheet.getTag().equals("save-image")) {
            int position = mViewPager.getCurrentItem();
            // While the count equals the list size, the modulo leaves an in-range page unchanged,
            // for example 2 % 3 = 2.
            Attachment model = mImages.get(position % mAdapter.getCount());
            // loadImageSync blocks the calling thread until the image is loaded, and it returns
            // null on failure, which takes the toast branch.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(model.getUrl());
            if (bitmap != null) {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        bitmap, null, null);
            } else {
                Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Holds the same list as mImages, so getCount follows that list, while instantiateItem reads
     * mImages directly.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        List<Attachment> mAttachments;

        private ImagePagerAdapter(List<Attachment> attachments) {
            this.mAttachments = attachments;
        }

        @Override
        public int getCount() {
            return mAttachments.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // The key is the page wrapped by the list size, for example page 4 with 3 images uses
            // slot 1.
            PhotoView view = mViews.get(position % mImages.size());
            if (view == null) {
                view = new PhotoView(container.getContext());

                mViews.put(position % mImages.size(), view);
            }

            // The image is displayed again even on a cached view, so a reused view is always
            // refreshed.
            ImageLoader.getInstance().displayImage(mImages.get(position % mImages.size()).getUrl(),
                    view);

            // Both listeners are set on every build and replace those from the view's earlier use.
            view.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    ImagePreview2Activity.this.finish();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActionSheet.createBuilder(ImagePreview2Activity.this, getSupportFragmentManager())
                            .setTag("save-image")
                            .setCancelButtonTitle(R.string.btn_cancel)
                            .setOtherButtonTitles(getString(R.string.save_to_gallery))
                            .setCancelableOnTouchOutside(true).setListener(ImagePreview2Activity.this).show();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

            // The added view is itself the page key returned to the pager, which isViewFromObject
            // then matches by identity.
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Only detaches the view; the cached copy in mViews is kept for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object md) {

            return view == md;
        }
    }

}
