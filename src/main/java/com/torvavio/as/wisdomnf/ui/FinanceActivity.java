/*
 * Shows a finance menu: an image loaded from a URL passed in the intent, followed by three fixed
 * entries for turned, pay and remind. Callers open it through startActivity(Activity, String),
 * which stores the URL under PARAM_IMAGEURL for onCreate to read back. The three entries are built
 * locally, with no server request. A tap picks the target screen by entry and by the current
 * user's identity value: identity 1 opens the area screen of that entry, and any other value opens
 * the personal screen.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融画面.
 *
 */
public class FinanceActivity extends BaseListActivity {

  /**
   * Extra key that links startActivity to onCreate; both must use this same constant.
   */
  public static final String PARAM_IMAGEURL = "FinanceActivity:imageUrl";
  @BindView(R.id.image_1)
  ImageView imageView1;
  FinanceAdapter mAdapter;
  /**
   * Backing list shared with mAdapter, so changes to it appear only after notifyDataSetChanged().
   */
  List<FinanceAdapter.FinanceItem> list = new ArrayList<>();

  public static void startActivity(Activity activity, String imageUrl) {
    Intent intent = new Intent(activity, FinanceActivity.class);
    intent.putExtra(PARAM_IMAGEURL, imageUrl);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout id is set before super.onCreate, and ButterKnife.bind runs after it, because
    // binding looks the views up in the inflated window.
    setLayoutId(R.layout.activity_finance);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    setTitle(R.string.activity_finance);
    String imageUrl = getIntent().getStringExtra(PARAM_IMAGEURL);
    // ImageLoader fetches the image asynchronously into imageView1.
    ImageLoader.getInstance().displayImage(imageUrl, imageView1);

    mAdapter = new FinanceAdapter(this, list);
    getPullRefreshListView().setAdapter(mAdapter);

    // Each item pairs an icon with two string resources; the order added here is the order of the
    // click cases below.
    FinanceAdapter.FinanceItem item1 = new FinanceAdapter.FinanceItem(R.mipmap.ic_finance_turned, R.string.msg_finance_turned_1, R.string.msg_finance_turned_2);
    list.add(item1);
    FinanceAdapter.FinanceItem item2 = new FinanceAdapter.FinanceItem(R.mipmap.ic_finance_pay, R.string.msg_finance_pay_1, R.string.msg_finance_pay_2);
    list.add(item2);
    FinanceAdapter.FinanceItem item3 = new FinanceAdapter.FinanceItem(R.mipmap.ic_finance_remind, R.string.msg_finance_remind_1, R.string.msg_finance_remind_2);
    list.add(item3);
    // The items are added after the adapter is attached, so this notify is what makes them appear.
    mAdapter.notifyDataSetChanged();

    // Ends any refresh indicator and shows the list straight away, because the content is local
    // and nothing needs to load.
    getPullRefreshListView().onRefreshComplete();
    setListShown(true);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    //登录信息.
    LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();

    // Cases 1, 2 and 3 open the turned, pay and remind screens respectively; any other position
    // falls through and does nothing.
    switch (position) {
      case 1:
        // An identity of 1 opens the area screen; every other identity value opens the personal
        // screen.
        if (loginInfo.getUserIdentity() == 1) {
          //FinanceTurned中心画面
          startActivity(new Intent(FinanceActivity.this, FinanceTurnedAreaActivity.class));
        } else {
          //FinanceTurned个人画面
          startActivity(new Intent(FinanceActivity.this, FinanceTurnedActivity.class));
        }
        break;
      case 2:
        if (loginInfo.getUserIdentity() == 1) {
          //FinancePay中心画面
          startActivity(new Intent(FinanceActivity.this, FinancePayAreaActivity.class));
        } else {
          //FinancePay个人画面
          startActivity(new Intent(FinanceActivity.this, FinancePayActivity.class));
        }
        break;
      case 3:
        if (loginInfo.getUserIdentity() == 1) {
          //FinanceRemind中心画面
          startActivity(new Intent(FinanceActivity.this, FinanceRemindAreaActivity.class));
        } else {
          //FinanceRemind个人画面
          startActivity(new Intent(FinanceActivity.this, FinanceRemindActivity.class));
        }
        break;
    }
  }
}
