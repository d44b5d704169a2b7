/*
 * Builds the accounts menu each time the fragment resumes: a turnover row always, plus wallet,
 * bond and bill rows when the store's wallet info allows them. onResume fetches the wallet info,
 * keeps the first record in walletInfo and rebuilds the list. onItemClick opens the tapped row's
 * web page and reads walletInfo for the wallet rows.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.model.WalletInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessUserAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账目页：营业额，开通钱包（ishow 为 1 或 2）的门店另有钱包、保证金、账单，均为网页
 */
public class MainBusinessAccountsFrag extends BaseFragment implements AdapterView.OnItemClickListener {

    /** 与 text_main_business_accounts 按序对应 */
    static final int[] ICONS = {
            R.mipmap.ic_main_business_message_3_1,
            R.mipmap.ic_main_business_user_7,
            R.mipmap.ic_main_business_user_8,
            R.mipmap.ic_main_business_user_9,
    };
    /**
     * Web pages by row position, aligned with ICONS. Position 0 is null because that row opens the
     * income page instead.
     */
    static final String[] PAGES = {null, "businessApp/wallet.jsp", "businessApp/bond.jsp", "businessApp/bill_list.jsp"};

    @BindView(R.id.listview)
    ListView listView;

    MainBusinessUserAdapter adapter;
    List<MainBusinessUserAdapter.MenuItem> list = new ArrayList<>();
    /**
     * Set by the wallet request in onResume and read by onItemClick for the page's ishow
     * parameter.
     */
    WalletInfoModel walletInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_main_business_accounts, container, false);
            ButterKnife.bind(this, mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MainBusinessUserAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] names = getResources().getStringArray(R.array.text_main_business_accounts);
        AccountManager.walletInfo(getActivity(), String.valueOf(AccountInfo.getInstance().getCurrentUser().getUserBean().getStoreId()), o -> {
            Response response = (Response) o;
            // Reset first, so that a failed or empty reply hides the wallet rows instead of
            // keeping old data.
            walletInfo = null;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null
                    && !((List) response.info).isEmpty()) {
                walletInfo = ((List<WalletInfoModel>) response.info).get(0);
            }
            // Wallet rows appear only for ishow "1" or "2". For example, "2" gives four rows,
            // while any other value, no record or an error gives just the turnover row.
            boolean wallet = walletInfo != null
                    && (TextUtils.equals("1", walletInfo.getIshow()) || TextUtils.equals("2", walletInfo.getIshow()));
            list.clear();
            for (int i = 0; i < (wallet ? ICONS.length : 1); i++) {
                // ICONS and names are read at the same index, so the string array needs at least
                // as many entries as rows built.
                list.add(new MainBusinessUserAdapter.MenuItem(ICONS[i], names[i], null));
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserModel user = AccountInfo.getInstance().getCurrentUser().getUserBean();
        // The turnover row opens the income page for the user's department.
        if (position == 0) {
            WebView1Activity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue()
                    + "indexAbout/income.jsp?deptId=" + user.getDepartmentId(), null);
        } else {
            // Rows after position 0 exist only when walletInfo was set. For example, position 2
            // opens bond.jsp with the store id and ishow.
            WebViewActivity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue() + PAGES[position]
                    + "?storeId=" + user.getStoreId() + "&ishow=" + walletInfo.getIshow(), 0);
        }
    }
}
