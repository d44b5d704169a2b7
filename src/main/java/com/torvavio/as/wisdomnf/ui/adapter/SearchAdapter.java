/*
 * A generic list adapter whose rows each hold one text view. It inflates and recycles
 * adapter_search, then passes the ViewHolder and the row's item to a caller-supplied
 * SetItemInterface, which does all the filling. The same class therefore serves any item type.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;

import java.util.List;

/**
 * 搜索结果: 每行一个文字, 内容由调用方通过 SetItemInterface 填写.
 */
public class SearchAdapter<T> extends ArrayAdapter<T> {

    LayoutInflater mInflater;
    /**
     * Must be set before the list draws its first row, because getView calls it with no null
     * check.
     */
    SetItemInterface<T> setItemInterface;

    public SearchAdapter(Context context, List<T> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public void setSetItemInterface(SetItemInterface<T> setItemInterface) {
        this.setItemInterface = setItemInterface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setItemInterface.setValue(holder, getItem(position));
        return convertView;
    }

    public interface SetItemInterface<T> {
        void setValue(ViewHolder holder, T item);
    }

    /**
     * The class and its field are public so that SetItemInterface implementations outside this
     * package can write to nameIv.
     */
    public static class ViewHolder {
        @BindView(R.id.text_1)
        public TextView nameIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
