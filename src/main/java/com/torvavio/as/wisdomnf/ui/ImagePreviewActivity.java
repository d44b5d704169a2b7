/*
 * Pages through a list of attachment images and titles the screen "current/total". When the delete
 * button is enabled, a confirm dialog removes the current image from the list shared with the
 * adapter, and the screen then sets RESULT_OK with the remaining list. Because the adapter reports
 * every page as changed, the pager rebuilds its pages after each removal. The screen closes once
 * the list is empty.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.widget.HeadViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.MyPhotoView;

public class ImagePreviewActivity extends BaseActivity {
    public static final String PARAM_CURRENT_PAGE = "ImagePreviewActivity:index";
    public static final String PARAM_IMAGES = "ImagePreviewActivity:images";
    public static final String PARAM_IS_SHOW_DELETE_BTN = "ImagePreviewActivity:isShowDeleteBtn";
    public static final String RESULT_IMAGES = "images";
    HeadViewPager mViewPager;
    SamplePagerAdapter mAdapter;
    ArrayList<Attachment> mImages = new ArrayList<>();

    /**
     * A negative request code makes startActivityForResult behave like a plain start, so no result
     * is delivered to the caller.
     */
    public static void startActivity(Activity activity, ArrayList<Attachment> list, int index, boolean isShowDeleteBtn) {
        startActivityForResult(activity, list, index, -1, isShowDeleteBtn);
    }

    public static void startActivityForResult(Activity activity, ArrayList<Attachment> list, int index, int requestCode, boolean isShowDeleteBtn) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(PARAM_IMAGES, list);
        intent.putExtra(PARAM_CURRENT_PAGE, index);
        intent.putExtra(PARAM_IS_SHOW_DELETE_BTN, isShowDeleteBtn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        ArrayList<Attachment> list = getIntent().getParcelableArrayListExtra(PARAM_IMAGES);
        // The images extra is required, because addAll on null throws NullPointerException.
        mImages.addAll(list);
        mViewPager = (HeadViewPager) findViewById(R.id.view_pager);
        mAdapter = new SamplePagerAdapter(this, mImages);
        mViewPager.setAdapter(mAdapter);
        // -1 means that no page was requested, so the pager stays on page 0.
        int position = getIntent().getIntExtra(PARAM_CURRENT_PAGE, -1);
        if (position != -1) {
            mViewPager.setCurrentItem(position);
        }
        // Both launchers always pass this flag, so the default of true only applies to other
        // launches.
        boolean isShowDeleteBtn = getIntent().getBooleanExtra(PARAM_IS_SHOW_DELETE_BTN, true);
        // The title is 1-based, for example item 0 of 3 shows "1/3".
        setTitle((mViewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The title is kept in step with swipes using the same 1-based format.
                setTitle((i + 1) + "/" + mAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (isShowDeleteBtn) {
            setRightImage(R.mipmap.ic_menu_delete);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteConfirmDialogFrag fragment = new DeleteConfirmDialogFrag();
                    fragment.show(getSupportFragmentManager(), "delete-confirm");
                }
            });
        }
    }

    /**
     * Removes by index from the list that the adapter also holds, then rebuilds the pages and the
     * title. For example, deleting item 0 of 3 leaves two images and shows "1/2".
     */
    void deleteCurrentItem() {
        mImages.remove(mViewPager.getCurrentItem());
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(RESULT_IMAGES, mImages);
        // The result is replaced on every deletion, so the caller receives the latest remaining
        // list.
        setResult(RESULT_OK, intent);
        mAdapter.notifyDataSetChanged();
        setTitle((mViewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());
        // The result with the empty list is already set, so the caller still learns that every
        // image was removed.
        if (mImages.isEmpty()) {
            finish();
        }
    }

    /**
     * Public and static, so the fragment manager can recreate it. It casts its host to
     * ImagePreviewActivity, so it may only be shown from that screen.
     */
    public static class DeleteConfirmDialogFrag extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(R.string.delete_image_confirm)
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ImagePreviewActivity) getActivity()).deleteCurrentItem();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }
    }

    /**
     * Static, with no reference to the activity; it reads the list reference passed in, so
     * removals in mImages show up here.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        Context context;
        private List<Attachment> mList;


        public SamplePagerAdapter(Context context, List<Attachment> list) {
            this.context = context;
            mList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // A new view is built for every page, with no caching.
            MyPhotoView view = new MyPhotoView(container.getContext());
            ImageLoader.getInstance().displayImage(mList.get(position).getUrl(), view, Constants.TASK_INFO_OPTIONS);

            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object md) {

            return view == md;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so pages rebind to the shifted indices after a removal.
            return POSITION_NONE;
        }


    }
}
