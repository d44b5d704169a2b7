/*
 * Shows goods in two linked lists: a narrow left ListView of category names and a right ListView
 * of goods, where the first goods row of each category shows a header. initData refills the shared
 * titles and list fields that the two adapters wrap. Tapping a category jumps the right pane to
 * that category's first row. Scrolling the right pane moves the left highlight to the category now
 * at the top. Add and reduce taps on a goods row go out through OnRightClickListener with the row
 * position.
 */
package com.torvavio.as.wisdomnf.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.zhwk.Goods;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.ui.ImagePreviewActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LinkageListView extends RelativeLayout implements AdapterView.OnItemClickListener {

    private ListView listView1;//左侧标题listview
    private ListView listView2;//右侧内容listview
    /**
     * Request code passed to the image preview activity when a goods picture is tapped.
     */
    public static int REQUEST_DISPLAY = 20001;

    ImageView emptyImageView;//异常显示imageview

    TextView emptyTextView;//异常显示textview

    LeftAdapter leftAdapter;//左侧adapter

    RightAdapter rightAdapter;//右侧adapter

    private OnRightClickListener rightClickListener;//店铺--->商品--->添加点击事件接口

    /**
     * Read by LeftAdapter to highlight one title. It is set by left taps and by right-pane
     * scrolling.
     */
    public int currentLeftItem;//当前左侧选中position

    /**
     * Holds both the last top-visible right row seen while scrolling and the last tapped right
     * row. It is reset to 0 when the data is replaced.
     */
    public int currentRightItem;//当前右侧选中position

    List<String> titles = new ArrayList<>();//左侧标题list

    private List<Goods> list = new ArrayList<>();//右侧商品list

    /**
     * Set by the scroll listener and true only in scroll state 0 (idle). Left taps are ignored
     * while it is false, and scroll syncing runs only while it is false.
     */
    boolean listViewEnable = true;//右侧listview是否处于静止状态

    public LinkageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The data is loaded before init builds the adapters, so both lists open already filled. The
     * field initializers of titles and list have run by this point.
     */
    public LinkageListView(Context context, List<Goods> list) {
        super(context);
        initData(list);//初始化数据
        init(context);//创建视图

    }

    /**
     * Builds every child view in code. The ids from generateViewId are what the RIGHT_OF and BELOW
     * rules refer to, so each id is set before the rule that uses it.
     */
    public void init(Context context) {
        listView1 = new ListView(context);
        listView1.setId(generateViewId());
        LayoutParams params1 = new LayoutParams(Utils.dpTopx(context, 84),
                ViewGroup.LayoutParams.MATCH_PARENT);
        listView1.setLayoutParams(params1);
        listView1.setVerticalScrollBarEnabled(false);
        listView1.setOnItemClickListener(this);

        listView2 = new ListView(context);
        listView2.setId(generateViewId());
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params2.addRule(RIGHT_OF, listView1.getId());
        listView2.setLayoutParams(params2);

        leftAdapter = new LeftAdapter(context, titles);
        listView1.setAdapter(leftAdapter);
        rightAdapter = new RightAdapter(context, list);
        listView2.setAdapter(rightAdapter);
        listView2.setOnItemClickListener(this);
        listView2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                listViewEnable = scrollState == 0 ? true : false;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Returns early when the top row has not changed. It also returns when the list is
                // idle, as after a setSelection jump from a left tap, so that jump does not feed
                // back into the left pane.
                if (firstVisibleItem == currentRightItem || listViewEnable) {
                    return;
                }
                // Only a change of category name between the old and new top row moves the left
                // highlight. For example, with rows [A,A,B] and titles [A,B], moving the top from
                // row 1 to row 2 sets currentLeftItem to 1.
                if (!list.get(firstVisibleItem).getCategoryName().equals(
                        list.get(currentRightItem).getCategoryName())) {
                    currentLeftItem = titles.indexOf(list.get(firstVisibleItem).getCategoryName());
                    listView1.setSelection(currentLeftItem);
                    leftAdapter.notifyDataSetChanged();
                }
                currentRightItem = firstVisibleItem;
            }
        });
        addView(listView1);
        addView(listView2);

        emptyImageView = new ImageView(context);
        emptyImageView.setId(generateViewId());
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params3.addRule(CENTER_HORIZONTAL);
        params3.topMargin = Utils.dpTopx(context, 100);
        emptyImageView.setLayoutParams(params3);
        emptyImageView.setImageResource(R.mipmap.ic_frag_good_1);
        emptyImageView.setVisibility(View.GONE);
        addView(emptyImageView);

        emptyTextView = new TextView(context);
        emptyTextView.setId(generateViewId());
        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params4.addRule(BELOW, emptyImageView.getId());
        params4.addRule(CENTER_HORIZONTAL);
        params4.topMargin = Utils.dpTopx(context, 20);
        emptyTextView.setTextColor(context.getResources().getColor(R.color.black));
        emptyTextView.setTextSize(15);
        emptyTextView.setVisibility(View.GONE);
        emptyTextView.setLayoutParams(params4);
        addView(emptyTextView);

    }

    /**
     * 显示异常文本
     */
    public void showEmptyText(boolean show) {
        emptyImageView.setVisibility(show ? VISIBLE : GONE);
        emptyTextView.setVisibility(show ? VISIBLE : GONE);
        listView1.setVisibility(show ? GONE : VISIBLE);
        listView2.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * 显示异常文本
     */
    public void setEmptyText(String text) {
        emptyTextView.setText(text);
        showEmptyText(true);
    }

    /**
     * 显示异常文本
     */
    public void setEmptyText(int textResId) {
        emptyTextView.setText(textResId);
        showEmptyText(true);
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A left tap is acted on only while the right list is idle and is dropped during a fling.
        // It jumps the right pane to the category's first goods row, keeps the tapped title in
        // view and redraws the highlight.
        if (adapterView.equals(listView1) && listViewEnable) {
            listView2.setSelection(getRightPositionByLeftPosition(position));
            listView1.setSelection(position);
            currentLeftItem = position;
            leftAdapter.notifyDataSetChanged();
        }
        // RightAdapter's row views do not read currentRightItem, so a right tap only updates the
        // value that the scroll listener compares against.
        if (adapterView.equals(listView2)) {
            currentRightItem = position;
            rightAdapter.notifyDataSetChanged();
        }
    }

    //通过左侧标题位置，返回右侧第一个商品的位置
    private int getRightPositionByLeftPosition(int leftPostion) {
        // Returns the first index whose category name equals the tapped title and that is marked
        // isFirst. For example, goods [A,A,B,C] give titles [A,B,C], so left position 1 maps to 2.
        // Returns -1 when no row matches.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCategoryName().equals(titles.get(leftPostion)) && list.get(i).isFirst()) {
                return i;
            }
        }
        return -1;
    }

    private void initData(List<Goods> list) {
        titles.clear();//左侧标题
        this.list.clear();//右侧商品
        // LinkedHashMap keeps first-seen order and ignores repeated names, so titles follow the
        // order in which categories first appear in the goods list.
        Map<String, Integer> map = new LinkedHashMap<>();
        // Marker value used before any category id is seen. The first goods row is marked as a
        // header unless its id equals -1.
        Integer currentType = -1;
        for (Goods model : list) {
            if (!map.containsKey(model.getCategoryName())) {
                map.put(model.getCategoryName(), 0);
            }
        }
        titles.addAll(map.keySet());
        for (int i = 0; i < list.size(); i++) {
            // Header rows are chosen by a change of category id between neighbouring rows, while
            // titles use names. For example, ids [1,1,2] mark rows 0 and 2.
            if (!currentType.equals(list.get(i).getCategoryId())) {//每个类型第一次出现时，设为true
                list.get(i).setFirst(true);
                currentType = list.get(i).getCategoryId();
            }
            // Filling the existing list keeps the same instance the right adapter was built on.
            // Assigning a new list would leave the adapter showing the old data.
            this.list.add(list.get(i));
        }
    }

    /**
     * Replaces the data and redraws both panes. The right selection index is reset; the left one is
     * not.
     */
    public void notifyDataSetChanged(List<Goods> list) {
        initData(list);
        currentRightItem = 0;
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws both panes from the current titles and goods without rebuilding them or touching
     * either selection index.
     */
    public void notifyDataSetChanged() {
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    public class LeftAdapter extends ArrayAdapter<String> {

        private LayoutInflater inflater;

        public LeftAdapter(Context context, List<String> list) {
            super(context, 0, list);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LeftViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adatper_linkagelistview_left_item, parent, false);
                holder = new LeftViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LeftViewHolder) convertView.getTag();
            }
            // Both branches set the background and the text colour, so a recycled row never keeps
            // a stale highlight.
            if (currentLeftItem == position) {
                holder.textView.setBackgroundResource(R.color.linkagelist_left_item_selected);
                holder.textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.color.linkagelist_left_item_normal);
                holder.textView.setTextColor(getResources().getColor(R.color.black_1));
            }
            holder.textView.setText(getItem(position));
            return convertView;
        }

        class LeftViewHolder {
            @BindView(R.id.text_1)
            TextView textView;

            public LeftViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public class RightAdapter extends ArrayAdapter<Goods> {
        private LayoutInflater inflater;

        public RightAdapter(Context context, List<Goods> list) {
            super(context, 0, list);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RightViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adatper_linkagelistview_right_item, parent, false);
                holder = new RightViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RightViewHolder) convertView.getTag();
            }
            final Goods item = getItem(position);

            holder.nameTv.setText(item.getName());
            // The numeric amount is turned into a String first, because an int passed to setText
            // would be read as a string resource id.
            holder.countTv.setText(item.getAmount() + "");
            holder.numTv.setText(getResources().getString(R.string.msg_main_order_right_1, item.getSales())
                    + item.getUnit());
            holder.priceTv.setText(getResources().getString(R.string.text_money_1,
                    item.getPrice().doubleValue() + ""));

            // The count and the reduce button appear only when the amount is above zero. At zero,
            // only the add button shows.
            if (item.getAmount() > 0) {
                holder.countTv.setVisibility(VISIBLE);
                holder.reduceIv.setVisibility(VISIBLE);
            } else {
                holder.countTv.setVisibility(GONE);
                holder.reduceIv.setVisibility(GONE);

            }
            // Listeners are attached again on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            holder.addIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(position, true);
                    }
                }
            });
            holder.reduceIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(position, false);
                    }
                }
            });

            ImageLoader.getInstance().displayImage(item.getImage(), holder.imageView, Constants.GOODS_INFO_OPTIONS);

            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Attachment> list = new ArrayList<>();
                    Attachment attachment = new Attachment(item.getImage());
                    list.add(attachment);
                    // The cast requires the context given to this adapter, which is the
                    // LinkageListView's context, to be an Activity.
                    ImagePreviewActivity.startActivityForResult((Activity) getContext(),
                            list, 0, REQUEST_DISPLAY, false);
                }
            });

            if (item.isFirst()) {//当前项显示标题view
                holder.view1.setVisibility(VISIBLE);
                holder.titleTv.setText(item.getCategoryName());

                // Measuring with UNSPECIFIED specs gives the header's natural width. That width is
                // copied to the divider so the line spans just the header. The divider's parent
                // must be a LinearLayout for the params cast below.
                holder.view1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
                params.width = holder.view1.getMeasuredWidth();
                holder.divider.setLayoutParams(params);

            } else {
                // Non-first rows must hide the header, because a recycled row may still be showing
                // one.
                holder.view1.setVisibility(View.GONE);
            }

            return convertView;
        }

        class RightViewHolder {
            @BindView(R.id.view_1)
            View view1;

            @BindView(R.id.divider)
            View divider;

            @BindView(R.id.text_title)
            TextView titleTv;

            @BindView(R.id.text_name)
            TextView nameTv;

            @BindView(R.id.text_price)
            TextView priceTv;

            @BindView(R.id.text_num)
            TextView numTv;

            @BindView(R.id.image_add)
            ImageView addIv;

            @BindView(R.id.image_reduce)
            ImageView reduceIv;

            @BindView(R.id.text_count)
            TextView countTv;

            @BindView(R.id.image_1)
            ImageView imageView;

            public RightViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //店铺--->商品--->添加点击事件接口
    public interface OnRightClickListener {
        /**
         * position is the right-pane row index. isAdd is true for the add button and false for the
         * reduce button.
         */
        void onClick(int position, boolean isAdd);
    }
}
