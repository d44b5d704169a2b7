/*
 * Shows a static two-row help menu and reacts to row taps by title resource. The first row opens
 * an instructions page in WebViewActivity. The second row builds a two-button dialog whose call
 * button asks for CALL_PHONE and then dials that row's text as a tel: number.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.widget.NormalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助界面
 */
public class HelpActivity extends BaseListActivity {

    MenuAdapter mAdapter;
    List<MenuAdapter.MenuItem> list = new ArrayList<MenuAdapter.MenuItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_help);
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_help);
        // The adapter wraps the same list that is filled below, so the rows only appear after
        // notifyDataSetChanged.
        mAdapter = new MenuAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        MenuAdapter.MenuItem item = new MenuAdapter.MenuItem(R.string.msg_help_item_1, R.mipmap.ic_action, true);
        list.add(item);
        item = new MenuAdapter.MenuItem(R.string.msg_help_item_2, "0000-00000000");
        item.iconResId = R.mipmap.ic_action;
        item.setIsShowRightIcon(true);
        // Kept as given; the value is only read by MenuAdapter.
        item.textPosition = 5;
        list.add(item);

        mAdapter.notifyDataSetChanged();

        // Nothing is loaded here, so any pull-refresh state is ended at once and the list is made
        // visible.
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        final MenuAdapter.MenuItem item = (MenuAdapter.MenuItem) l.getItemAtPosition(position);
        // Rows are dispatched by title resource rather than by position, so reordering the rows
        // does not change what each one does.
        switch (item.titleResId) {
            case R.string.msg_help_item_1:
                // The page path is appended straight onto the base web address, so that value must
                // supply any separating slash.
                WebViewActivity.startActivity(this, getString(R.string.msg_help_item_1), PublicDefine.IP.NFWEBIP.getValue() + "explain/instructions.html", 0);
                break;

            case R.string.msg_help_item_2:
                final NormalDialog dialog1 = new NormalDialog(this, 2);
                dialog1.setTitleText(getString(R.string.msg_help_1));
                dialog1.setContentText(getString(R.string.msg_help_2));
                dialog1.setLeftBtnText(getString(R.string.btn_cancel));
                dialog1.setRightBtnText(getString(R.string.btn_call));
                dialog1.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's text becomes the number, for example text 123 gives the URI
                        // tel:123.
                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.text));
                        // The call is started inside the callback handed to checkPermissions
                        // rather than directly, and the dialog is dismissed right after the
                        // request without waiting for that callback.
                        checkPermissions(new String[]{Manifest.permission.CALL_PHONE}, new Function() {
                            @Override
                            public void apply(Object obj) {
                                startActivity(intent);
                            }
                        });
                        dialog1.dismiss();
                    }
                });
                break;


        }
    }
}
