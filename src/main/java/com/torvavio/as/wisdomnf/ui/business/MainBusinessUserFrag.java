/*
 * Shows the business user's profile header and a sectioned menu, and sends menu taps to profile,
 * password, help, about, settings, report and wallet screens. When the view is created and each
 * time the fragment resumes, refreshUI asks AccountManager for the current store's wallet info.
 * handleWalletInfo then rebuilds the shared list from string and icon arrays, using the larger set
 * when the wallet's ishow is "1" or "2". onItemClick uses the icon id of the tapped entry to pick
 * a destination, and the wallet pages also use the walletInfo kept from the last successful reply.
 * Password-change results and the ok button both lead back to LoginActivity and finish the host
 * activity.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.WalletInfoModel;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.AboutActivity;
import com.torvavio.as.wisdomnf.ui.BusinessSettingActivity;
import com.torvavio.as.wisdomnf.ui.LoginActivity;
import com.torvavio.as.wisdomnf.ui.PasswordChangeListActivity;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessUserAdapter;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.util.Function;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainBusinessUserFrag extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Created on a successful non-empty reply, or in the error path when none exists yet; each
     * later successful reply replaces it with a new one.
     */
    MainBusinessUserAdapter adapter;
    /**
     * Menu entries in display order, with null entries as separators; it is cleared and refilled
     * in place on every reply, so an existing adapter keeps seeing the same list object.
     */
    List<MainBusinessUserAdapter.MenuItem> list = new ArrayList<>();
    /**
     * Latest wallet record from a successful non-empty reply; it keeps its last value when a later
     * reply fails or is empty.
     */
    WalletInfoModel walletInfo;
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.image_1)
    ImageView imageView;
    @BindView(R.id.listview)
    MyListView listView;

    /**
     * Request code for the password change screen, matched again in onActivityResult.
     */
    public static final int RESULT_PWD = 20001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so binding happens only on the first
        // inflate. A reused view is first removed from its old parent because a view can have only
        // one parent.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_main_business_user, container, false);
            ButterKnife.bind(this, mainView);
        } else {
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Name, phone and photo are read from the signed-in user only when the view is created;
        // later refreshes touch only the menu.
        textView1.setText(AccountInfo.getInstance().getCurrentUser().getUserBean().getRealName());
        textView2.setText(getString(R.string.msg_main_business_user_frag, AccountInfo.getInstance().getCurrentUser().getUserBean().getCellphone()));
        ImageLoader.getInstance().displayImage(AccountInfo.getInstance().getCurrentUser().getUserBean().getPhoto(), imageView, Constants.MAIN_BUSINESS_USER_OPTIONS);
        refreshUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so amounts are current after returning from the wallet or bond
        // pages; on first display this follows the call in onViewCreated, so two requests go out.
        refreshUI();
    }

    private synchronized void refreshUI() {
        // The store id is sent as a string, and the reply comes back through the Function
        // callback, cast to Response before handling.
        AccountManager.walletInfo(getActivity(), String.valueOf(AccountInfo.getInstance().getCurrentUser().getUserBean().getStoreId()), new Function() {
            @Override
            public void apply(Object o) {
                handleWalletInfo((Response) o);
            }
        });
    }

    void handleWalletInfo(Response response) {
        // Only a success code with a non-empty info list rebuilds the menu from wallet data; a
        // success with an empty or null list leaves list and adapter unchanged.
        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
            List<WalletInfoModel> list1 = (List<WalletInfoModel>) response.info;
            if (list1 != null && list1.size() > 0) {
                walletInfo = list1.get(0);
                String[] names = getResources().getStringArray(R.array.msg_main_business_user1);
                TypedArray arr = getResources().obtainTypedArray(R.array.main_business_user_int1);
                // An ishow of "1" or "2" switches to the arrays without the 1 suffix; any other
                // value, null included, keeps the suffixed pair. Names and icons are read by the
                // same index, so each pair of arrays must match in length and order.
                if (TextUtils.equals("1", walletInfo.getIshow()) || TextUtils.equals("2", walletInfo.getIshow())) {
                    names = getResources().getStringArray(R.array.msg_main_business_user);
                    arr = getResources().obtainTypedArray(R.array.main_business_user_int);
                }
                list.clear();
                // With seven names the list becomes 0, 1, 2, null, 3, 4, 5, null, 6, which is nine
                // rows; i always indexes names and icons, never the list position.
                for (int i = 0; i < names.length; i++) {
                    // a null entry separates every group of three menu items
                    if (i != 0 && i % 3 == 0) {
                        list.add(null);
                    }
                    if (walletInfo != null && (TextUtils.equals("1", walletInfo.getIshow()) || TextUtils.equals("2", walletInfo.getIshow()))) {
                        String balance = walletInfo.getBalance();
                        String bond = walletInfo.getBond();
                        // With ishow "2" both amounts are blanked, so no figure is shown. With "1"
                        // the wallet's balance and bond are shown, and an empty value from the
                        // reply is also shown as blank.
                        if (TextUtils.equals("2", walletInfo.getIshow())) {
                            balance = "";
                            bond = "";
                        }
                        if (TextUtils.isEmpty(walletInfo.getBalance())) {
                            balance = "";
                        }
                        if (TextUtils.isEmpty(walletInfo.getBond())) {
                            bond = "";
                        }
                        // Name positions 3 and 4 carry the balance and bond text, and every other
                        // entry gets null as its extra text.
                        if (i == 3) {
                            list.add(new MainBusinessUserAdapter.MenuItem(arr.getResourceId(i, 0), names[i], balance));
                        } else if (i == 4) {
                            list.add(new MainBusinessUserAdapter.MenuItem(arr.getResourceId(i, 0), names[i], bond));
                        } else {
                            list.add(new MainBusinessUserAdapter.MenuItem(arr.getResourceId(i, 0), names[i], null));
                        }
                    } else {
                        list.add(new MainBusinessUserAdapter.MenuItem(arr.getResourceId(i, 0), names[i], null));
                    }
                }
                // A new adapter is built on each successful reply, and the click listener is set
                // again each time.
                adapter = new MainBusinessUserAdapter(getActivity(), list);
                listView.setAdapter(adapter);
                listView.setHeaderDividersEnabled(false);
                listView.setFooterDividersEnabled(false);
                listView.setOnItemClickListener(this);
            }
        } else {
            // On any error code the menu falls back to the suffixed arrays with no amounts, and an
            // existing adapter is only notified because list was refilled in place.
            String[] names = getResources().getStringArray(R.array.msg_main_business_user1);
            TypedArray arr = getResources().obtainTypedArray(R.array.main_business_user_int1);
            list.clear();
            for (int i = 0; i < names.length; i++) {
                if (i != 0 && i % 3 == 0) {
                    list.add(null);
                }
                list.add(new MainBusinessUserAdapter.MenuItem(arr.getResourceId(i, 0), names[i], null));
            }
            if (adapter == null) {
                adapter = new MainBusinessUserAdapter(getActivity(), list);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
            listView.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null entries such as the separators are skipped by the null check below.
        MainBusinessUserAdapter.MenuItem item = (MainBusinessUserAdapter.MenuItem) parent.getItemAtPosition(position);
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (null != item) {
            // The icon resource id identifies the entry, so editing the icon arrays changes which
            // screen an entry opens; an icon with no case does nothing.
            switch (item.resId) {
                case R.mipmap.ic_main_business_user_1:
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case R.mipmap.ic_main_business_user_2:
                    startActivityForResult(new Intent(getActivity(), PasswordChangeListActivity.class), RESULT_PWD);
                    break;
                case R.mipmap.ic_main_business_user_3:
                    WebView1Activity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue() + "2.0/help.html", null);
                    break;
                case R.mipmap.ic_main_business_user_4:
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case R.mipmap.ic_main_business_user_5:
                    startActivity(new Intent(getActivity(), BusinessSettingActivity.class));
                    break;
                case R.mipmap.ic_main_business_user_6:
                    startActivity(new Intent(getActivity(), AnalysisReportListActivity.class));
                    break;
                case R.mipmap.ic_main_business_user_7:
                    // The wallet, bond and bill pages get the store id and the ishow value of the
                    // last wallet record as query parameters.
                    WebViewActivity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue() + "businessApp/wallet.jsp?storeId=" + loginInfo.getUserBean()
                            .getStoreId() + "&ishow=" + walletInfo.getIshow(), 0);
                    break;
                case R.mipmap.ic_main_business_user_8:
                    WebViewActivity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue() + "businessApp/bond.jsp?storeId=" + loginInfo.getUserBean()
                            .getStoreId() + "&ishow=" + walletInfo.getIshow(), 0);
                    break;
                case R.mipmap.ic_main_business_user_9:
                    WebViewActivity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue() + "businessApp/bill_list.jsp?storeId=" + loginInfo
                            .getUserBean().getStoreId() + "&ishow=" + walletInfo.getIshow(), 0);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the password request is handled, and only with RESULT_OK and non-null data; the
        // info extra then picks the path.
        if (requestCode == RESULT_PWD && resultCode == getActivity().RESULT_OK && null != data) {
            String info = data.getStringExtra("info");
            if (info != null) {
                // For "pwd" a one-button dialog is set up that cannot be cancelled by an outside
                // touch. Its ok button opens login, dismisses the dialog and finishes the host
                // activity. For "logout" login opens directly.
                if (info.equals("pwd")) {
                    final NormalDialog1 dialog1 = new NormalDialog1(getActivity(), 1);
                    dialog1.setContentText(R.string.account_invalidate);
                    dialog1.setRightBtnText(R.string.btn_ok);
                    dialog1.setRightBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            dialog1.dismiss();
                            getActivity().finish();
                        }
                    });
                    dialog1.setCanceledOnTouchOutside(false);
                } else if (info.equals("logout")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }
        }
    }

    @OnClick(R.id.btn_ok)
    void onOkBtnClick() {
        // Logs out before starting login with the logout extra set to true, and finishes the host
        // activity so it is not left behind login.
        AccountManager.logout();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
        getActivity().finish();
    }
}
