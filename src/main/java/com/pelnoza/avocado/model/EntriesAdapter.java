/*
 * Turns a list of Entry objects into list rows: getView reuses a recycled row or inflates the
 * subclass's layout, then passes the row and its Entry to the subclass's render.
 */
package com.pelnoza.avocado.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pelnoza.avocado.BaseActivity;

import java.util.ArrayList;

/**
 * List adapter for Entry rows. Subclasses name the row layout and fill each row from its Entry.
 */
public abstract class EntriesAdapter extends ArrayAdapter<Entry> {

    protected final BaseActivity context;
    protected final ArrayList<Entry> items;

    public EntriesAdapter(BaseActivity context, ArrayList<Entry> items) {
        // The layout id passed to ArrayAdapter is 0, because getView inflates getViewLayout()
        // itself.
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getViewLayout(), parent, false);
        }

        // Recycled rows still show an earlier Entry, so render must set every view it fills.
        render(convertView, items.get(position));

        return convertView;
    }

    protected abstract int getViewLayout();

    protected abstract void render(View container, Entry entry);
}
