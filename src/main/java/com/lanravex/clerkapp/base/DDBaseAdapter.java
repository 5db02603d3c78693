/*
 * List adapter that binds the items of mData to holders, reusing a row's holder through the view
 * tag that BaseHolder sets.
 */
package com.lanravex.clerkapp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter基类
 */
public abstract class DDBaseAdapter<T, H extends BaseHolder> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;

    public DDBaseAdapter(List<T> data) {
        mData = data;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDataAndRefresh(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created with null and filled later
        // through setDataAndRefresh.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        // A recycled row gives back the holder stored in its tag. dataBindView runs for every row,
        // new or recycled, so it must set every field it shows.
        if (convertView == null) {
            holder = getHolder();
            convertView = holder.getRootView();
        } else {
            holder = (H) convertView.getTag();
        }
        dataBindView(holder, getItem(position), position);
        return convertView;
    }

    public abstract H getHolder();

    protected abstract void dataBindView(H holder, T t, int position);
}
