/*
 * Fills a list with one row per InfoArticle, showing the article's caption in the tvName view of
 * an item_list_info row.
 */
package com.pelnoza.avocado.util.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;

import java.util.ArrayList;

/**
 * One row per info article, showing its caption.
 */
public class InfoAdapter extends ArrayAdapter<InfoArticle> {

    private final BaseActivity context;
    private final ArrayList<InfoArticle> items;

    public InfoAdapter(BaseActivity context, ArrayList<InfoArticle> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated, because a recycled row already holds tvName; passing
        // false leaves attaching the row to the list itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_info, parent, false);
        }

        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(items.get(position).getCaption());

        return convertView;
    }
}
