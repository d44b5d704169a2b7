/*
 * Shows the image files in the app's album folder as a grid and lets the user open, multi-select,
 * delete or share them. The list is filled once in onCreate from the folder's file list, and the
 * adapter shows that same list, so removing items and then calling notifyDataSetChanged updates
 * the grid. The isEditable flag switches the title buttons and item taps between browsing and
 * selecting. Outside edit mode, a tap opens one image for result; if it returns RESULT_OK with a
 * path, that item is dropped and its file deleted. In edit mode, the delete and share buttons act
 * on the checked items.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.view_btn)
    View btnView;

    @BindView(R.id.gridview)
    GridView gridView;

    Adapter mAdapter;
    /**
     * Shared with the adapter; each entry pairs a file path with its selection state.
     */
    List<MenuItem> list = new ArrayList<>();

    /**
     * The right and left title buttons and item taps all read this flag and behave differently
     * when it is set.
     */
    boolean isEditable = false;

    /**
     * The request code used when opening a single image; onActivityResult matches results on it.
     */
    final int REQUEST_PHOTO = 20001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_album);
        setTitle(R.string.activity_video_album);
        ButterKnife.bind(this);
        setRightText(R.string.btn_edit_1);
        setRightTextSize(20);
        setLeftTextSize(20);
        // The delete and share buttons stay hidden until edit mode is entered.
        btnView.setVisibility(View.GONE);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press enters edit mode. Later presses toggle select-all: if every item
                // is checked, all are unchecked, otherwise all are checked. For example, with two
                // of three items checked the flag ends false and all three become checked. An
                // empty list leaves the flag true, and the call then changes nothing.
                if (!isEditable) {
                    setRightText(R.string.btn_all);
                    setLeftText(R.string.btn_cancel);

                    isEditable = !isEditable;
                    btnView.setVisibility(View.VISIBLE);
                } else {
                    boolean flag = true;
                    for (MenuItem menuItem : list) {
                        if (!menuItem.isChecked) {
                            flag = false;
                        }
                    }
                    selectAll(!flag);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode this is the back button; inside it, it cancels, clearing every
                // check and restoring the title buttons.
                if (!isEditable) {
                    onBackPressed();
                } else {
                    isEditable = !isEditable;
                    setLeftImage(R.mipmap.ic_back);
                    setRightText(R.string.btn_edit_1);
                    selectAll(false);
                    mAdapter.notifyDataSetChanged();
                    btnView.setVisibility(View.GONE);
                }
            }
        });

        // Each path from the album folder becomes an unchecked item.
        list.addAll(getList(Utils.getFileList(PublicDefine.getAlbumPath())));
        mAdapter = new Adapter(this, list);
        gridView.setAdapter(mAdapter);

        gridView.setOnItemClickListener(this);
    }

    @OnClick(R.id.btn_delete)
    void deleteViewClick() {
        // The loop only checks whether anything is selected, and the break shows at most one
        // dialog. With nothing checked, no dialog appears.
        for (MenuItem menuItem : list) {
            if (menuItem.isChecked) {
                final NormalDialog1 dialog1 = new NormalDialog1(this, 2);
                dialog1.setContentText(R.string.delete_image_confirm);

                dialog1.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An iterator is used so checked items can be removed during the scan
                        // without a ConcurrentModificationException. Each removed item's file is
                        // deleted from storage as well.
                        Iterator<MenuItem> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            MenuItem item = iterator.next();
                            if (item.isChecked) {
                                String path = item.path;
                                iterator.remove();
                                Utils.deleteFile(path);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            }
        }

    }

    @OnClick(R.id.btn_share)
    void shareViewClick() {
        List<Uri> list1 = new ArrayList<>();
        for (MenuItem menuItem : list) {
            if (menuItem.isChecked) {
                list1.add(Uri.fromFile(new File(menuItem.path.replace("file://", ""))));
            }
        }
        // With nothing checked, a toast is shown instead of starting a share.
        if (list1.size() == 0) {
            ToastHelper.show(this, R.string.error_choose_image);
        } else {
            Utils.share(this, list1);
        }
    }

    void selectAll(boolean f) {
        for (MenuItem menuItem : list) {
            menuItem.isChecked = f;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("path");
                // Every item whose path equals the returned path is removed and its file deleted.
                Iterator<MenuItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    MenuItem item = iterator.next();
                    if (path.equals(item.path)) {
                        iterator.remove();
                        Utils.deleteFile(path);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem menuItem = (MenuItem) parent.getItemAtPosition(position);
        // In edit mode a tap only flips that item's check; otherwise it opens the image with
        // REQUEST_PHOTO.
        if (isEditable) {
            menuItem.isChecked = !menuItem.isChecked;
            mAdapter.notifyDataSetChanged();
        } else {
            VideoAlbumSelectActivity.startActivityForResult(this, menuItem.path, REQUEST_PHOTO);
        }
    }

    public List<MenuItem> getList(List<String> list) {
        List<MenuItem> list_t = new ArrayList<>();
        for (String s : list) {
            MenuItem item = new MenuItem(s);
            list_t.add(item);
        }
        return list_t;
    }

    /**
     * isChecked is kept per item rather than per cell, so a selection survives when cells are
     * recycled.
     */
    class MenuItem {
        String path;
        boolean isChecked;

        public MenuItem(String path) {
            this(path, false);
        }

        public MenuItem(String path, boolean isChecked) {
            this.path = path;
            this.isChecked = isChecked;
        }
    }



    /*gridview adapter*/
    class Adapter extends ArrayAdapter<MenuItem> {

        LayoutInflater mInflater;

        public Adapter(Context context, List<MenuItem> list) {
            // Resource id 0 is passed because getView inflates its own layout and never uses
            // ArrayAdapter's default view.
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the holder stored in their tag, so the views are looked up only
            // once per cell.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_video_album, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MenuItem menuItem = getItem(position);
            ImageLoader.getInstance().displayImage(menuItem.path, holder.imageView);

            // Visibility is set both ways every time, since a recycled cell may still show the
            // previous item's check mark.
            holder.checkIv.setVisibility(menuItem.isChecked ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.image_1)
            ImageView imageView;
            @BindView(R.id.image_check)
            ImageView checkIv;

            public ViewHolder(View view) {
                // Fills imageView and checkIv from the cell's layout through the matching binding
                // class.
                ButterKnife.bind(this, view);
            }
        }

    }

}
