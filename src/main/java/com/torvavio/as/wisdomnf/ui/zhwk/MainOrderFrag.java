/*
 * Shows an ordering screen with three goods tabs in a pager and keeps one cart of chosen goods
 * shared by all of them, with the cart's item count and total price in a bottom bar. Each tab
 * fragment reports its choices through a listener. The choices are merged into list_chosen by
 * goods id, and then initPayView redraws the bar. refreshData queries the goods for the selected
 * tab and hands the result, together with the cart, to that tab's fragment as a Bundle. The cart
 * icon opens a dialog over the cart, and the finish button starts PayActivity1, whose successful
 * result clears the cart.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.GoodsManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.model.zhwk.GoodsType;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.MainOrderAdapter;
import com.torvavio.as.wisdomnf.ui.zhwk.dialog.ShopDialog;
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.torvavio.as.wisdomnf.widget.LinkageListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainOrderFrag extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.image_1)
    ImageView shopIv;      // 购物车按钮
    @BindView(R.id.text_1)
    TextView priceTv;      // 总价
    @BindView(R.id.text_2)
    TextView okBtn;        // 完成按钮

    /**
     * Badge drawn over the cart icon with the summed amounts; initPayView shows it only while the
     * cart has entries.
     */
    BadgeView badgeView;

    MainOrderAdapter adapter;

    /**
     * GoodsFrag instances in tab order, so a selected tab position indexes straight into this list
     * when routing refresh bundles.
     */
    List<Fragment> fragments = new ArrayList<>();

    public static final int REQUEST_COMPLETE = 30001;

    /**
     * When false, the next refreshData call skips the query and only resets this flag to true.
     * onActivityResult clears it for REQUEST_DISPLAY, so the onResume that follows that result
     * does not reload the tab.
     */
    boolean refresh = true;
    /**
     * True while the cart is non-empty; both click handlers do nothing while it is false.
     */
    boolean payViewEnable = false;

    /**
     * Cart shared across tabs. After each merge it holds one entry per goods id and no zero
     * amounts. The same list object is handed to ShopDialog and put into bundles, so it is
     * refilled in place rather than replaced.
     */
    List<Goods> list_chosen = new ArrayList<>();
    List<GoodsType> list_attr = new ArrayList<>();

    /**
     * Keeps tab-selection events from querying before the first onResume, which does the first
     * load itself.
     */
    boolean firstLoad = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The inflated view is kept across view recreation. On reuse it is detached from its old
        // parent below, because a view cannot be added to a second parent.
        if (null == mainView) {

            mainView = inflater.inflate(R.layout.frag_main_order, container, false);
            ButterKnife.bind(this, mainView);

            badgeView = new BadgeView(getActivity(), shopIv);
            // Opaque yellow in ARGB.
            badgeView.setBadgeBackgroundColor(0xffffff00);
            badgeView.setTextColor(getResources().getColor(R.color.black));
            badgeView.setBadgeMargin(0);

            String[] titles = getResources().getStringArray(R.array.text_main_order);

            for (int i = 0; i < 3; i++) {

                GoodsFrag goodsFrag = new GoodsFrag();
                Bundle bundle = new Bundle();
                // The type argument runs 1 to 3, the same value refreshData sends as the category
                // (selected position + 1).
                bundle.putInt("type", i + 1);

                goodsFrag.setArguments(bundle);
                goodsFrag.setListChosenChangeListener(list ->
                {
                    Map<String, Goods> map = (Map<String, Goods>) list;
                    // Cart entries go in first and the tab's entries second under the same id
                    // keys, so the tab's latest amount wins while the earlier insertion order
                    // stays. For example, cart {5:2} with tab {5:0, 7:1} gives {5:0, 7:1}, which
                    // becomes {7:1} after zero amounts are dropped.
                    Map<String, Goods> map_final = new LinkedHashMap<>();
                    for (Goods goods : list_chosen) {
                        map_final.put(String.valueOf(goods.getGoodsId()), goods);
                    }

                    for (Goods goods : map.values()) {
                        map_final.put(String.valueOf(goods.getGoodsId()), goods);
                    }

                    // Removal goes through the iterator so the map can change while it is being
                    // walked without a ConcurrentModificationException.
                    Iterator<Goods> iterator = map_final.values().iterator();
                    while (iterator.hasNext()) {
                        Goods goods_t = iterator.next();
                        if (goods_t.getAmount() == 0) {
                            iterator.remove();
                        }
                    }

                    list_chosen.clear();
                    list_chosen.addAll(map_final.values());

                    initPayView();
                });

                fragments.add(goodsFrag);
            }

            adapter = new MainOrderAdapter(getFragmentManager(), fragments, Arrays.asList(titles));
            viewPager.setAdapter(adapter);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Switching tabs reloads the newly selected tab once the first resume has
                    // happened.
                    if (!firstLoad)
                        refreshData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Called after the adapter is set, so the tabs are built from the adapter's titles.
            tabLayout.setupWithViewPager(viewPager);
        } else {

            if (mainView.getParent() != null) {
                ((ViewGroup)mainView.getParent()).removeView(mainView);
            }
        }

        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshData();

        // Cleared only after the first load, so later tab switches trigger their own queries.
        firstLoad = false;
    }

    void refreshGoodsAttr() {

    }

    @Override
    public void refreshData(Bundle bundle) {

    }

    @Override
    public void refreshData() {

        if (refresh) {
            // The account string is parsed as an int, which throws NumberFormatException if it is
            // not numeric.
            GoodsManager.queryGoodsList(getActivity(),
                    Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()),
                    tabLayout.getSelectedTabPosition() + 1, result -> {

                        Response response = (Response) result;
                        Bundle bundle = new Bundle();

                        // On success, an empty or null list sends only "message", and a non-empty
                        // list sends "list" plus the current cart so the tab can show amounts
                        // already chosen. On failure, "success" is false and "message" is set.
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            bundle.putBoolean("success", true);

                            if (response.info == null || ((ArrayList) response.info).size() == 0) {
                                bundle.putString("message", response.getMessage());
                            } else {
                                bundle.putSerializable("list", (ArrayList) response.info);
                                bundle.putSerializable("list_chosen", (ArrayList) list_chosen);
                            }
                        } else {
                            bundle.putBoolean("success", false);
                            bundle.putString("message", response.getMessage());
                        }

                        // The target fragment is picked from whichever tab is selected when the
                        // response arrives.
                        BaseFragment fragment = (BaseFragment) fragments.get(tabLayout.getSelectedTabPosition());
                        fragment.refreshData(bundle);

                    });
        } else {
            refresh = true;
        }
    }


    @OnClick(R.id.text_2)
    void onTextView2Click() {
        if (payViewEnable) {
            Intent intent = new Intent(getActivity(), PayActivity1.class);
            intent.putExtra("list", (ArrayList) list_chosen);
            // Started through the activity, so the result goes to the host activity's
            // onActivityResult first.
            getActivity().startActivityForResult(intent, REQUEST_COMPLETE);
        }
    }

    @OnClick(R.id.image_1)
    void onShopIvClick() {
        if (payViewEnable) {
            ShopDialog dialog = new ShopDialog(getActivity(), list_chosen);
            // After the dialog closes, the tab gets a bundle with only the cart so it can resync
            // its amounts, and then the bar is recomputed.
            dialog.setOnDismissListener(new ShopDialog.OnDismissListener() {
                @Override
                public void onDismiss() {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list_chosen", (ArrayList) list_chosen);

                    BaseFragment fragment = (BaseFragment) fragments.get(tabLayout.getSelectedTabPosition());
                    fragment.refreshData(bundle);

                    initPayView();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LinkageListView.REQUEST_DISPLAY) {
            refresh = false;
        }

        // A completed payment flow empties the cart and greys out the bar.
        if (requestCode == REQUEST_COMPLETE && resultCode == Activity.RESULT_OK) {
            list_chosen.clear();
            initPayView();
        }

        // Every result, whatever its request code, is also forwarded to each tab fragment.
        for (Fragment fragment : fragments) {
            if (null != fragment)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    void initPayView() {

        payViewEnable = false;

        payViewEnable = list_chosen.size() > 0;

        // count sums the amounts, not the lines, so 2 of one goods and 3 of another badge as 5.
        int count = 0;
        BigDecimal perf = new BigDecimal(0);
        for (Goods model : list_chosen) {
            // Price goes through its shortest decimal form, so a price like 1.15 carries no binary
            // error into the rounding to one decimal afterwards, e.g. 3 x 2.35 shows 7.1.
            perf = perf.add(new BigDecimal(model.getAmount()).multiply(BigDecimal.valueOf(model.getPrice().doubleValue())));
            count += model.getAmount();
        }
        perf = perf.setScale(1, RoundingMode.HALF_UP);

        if (payViewEnable) {
            badgeView.setText(count+"");
            if (!badgeView.isShown()) badgeView.show();
        } else {
            if (badgeView.isShown()) badgeView.hide();
        }

        // The text comes from doubleValue, so a total of 7 shows as "7.0".
        priceTv.setText(getString(R.string.text_money_1, perf.doubleValue() + ""));

        // A non-empty cart gets the active button style and icon, and an empty one gets grey
        // colours and the other icon.
        if (payViewEnable) {
            okBtn.setBackgroundResource(R.drawable.click_main_color);
            okBtn.setTextColor(getResources().getColor(R.color.white));
            shopIv.setImageResource(R.mipmap.ic_main_order_1_1);
        } else {
            okBtn.setBackgroundColor(0xffb3b3b3);
            okBtn.setTextColor(0xff494846);
            shopIv.setImageResource(R.mipmap.ic_main_order_1_2);
        }
    }
}
