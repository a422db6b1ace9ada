/*
 * Backs a menu grid from two parallel arrays: position i shows names[i] with the drawable
 * icons[i]. Both the item count and the item itself come from names.
 */
package com.calderel.divyapay.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderel.divyapay.R;

/**
 * Grid cells of a menu: names[i] with icons[i].
 */
public class MenuItemHomeAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    /**
     * Must be at least as long as names, since getView indexes it by the same position.
     */
    private final Integer[] icons;

    public MenuItemHomeAdapter(Context context, String[] names, Integer[] icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its text and image are overwritten. So
        // every cell of this adapter must use the item_operator layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_operator, parent, false);
        ((TextView) view.findViewById(R.id.item_text)).setText(names[position]);
        ((ImageView) view.findViewById(R.id.item_image)).setImageResource(icons[position]);
        return view;
    }
}
