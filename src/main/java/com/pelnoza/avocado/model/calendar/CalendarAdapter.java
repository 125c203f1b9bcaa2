/*
 * Renders AvocadoCalendar cells in a grid. Each cell becomes a TextView showing its day number.
 * The background is chosen by priority: lesson difficulty first, then water, then challenges,
 * otherwise empty. Days outside the shown month are dimmed and grey, and the active cell is
 * underlined.
 */
package com.pelnoza.avocado.model.calendar;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.enums.BackgroundEnums;

import java.util.ArrayList;

public class CalendarAdapter extends ArrayAdapter<AvocadoCalendar.Cell> {
    private static final float ALPHA_STATIC = 1;
    private static final float ALPHA_OUTRANGED = 0.75f;
    /**
     * The same list handed to the superclass; getView reads cells from it by position.
     */
    private final ArrayList<AvocadoCalendar.Cell> items;
    private final BaseActivity context;

    public CalendarAdapter(BaseActivity context, ArrayList<AvocadoCalendar.Cell> items) {
        // Passes 0 as the layout resource because getView inflates its own layout.
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_calendar, parent, false);
        }

        AvocadoCalendar.Cell cell = items.get(position);
        // The cast requires the root of item_grid_calendar to be a TextView.
        TextView tvCell = (TextView) view;
        tvCell.setText(String.valueOf(cell.getDay()));

        // A lesson outranks water and challenges. hardestLesson is -1 for a day without lessons,
        // so any value from 0 up means at least one lesson. For example, a day with a lesson and
        // water shows the lesson background.
        if (cell.getHardestLesson() >= 0) {
            // BackgroundEnums chooses the drawable from the difficulty value.
            tvCell.setBackgroundResource(BackgroundEnums.getCalendarCell(cell.getHardestLesson()));
        } else if (cell.getWaterDrank() > 0) {
            tvCell.setBackgroundResource(R.drawable.calendar_cell_water);
        } else if (cell.hasChallenges()) {
            tvCell.setBackgroundResource(R.drawable.calendar_cell_challenge);
        } else {
            tvCell.setBackgroundResource(R.drawable.calendar_cell_empty);
        }

        // Set for every cell, since a recycled view keeps the look of the cell it showed before.
        // Out-of-range cells hold no data, so they are always empty ones.
        if (cell.isOutRanged()) {
            tvCell.setTextColor(context.getResources().getColor(R.color.text_grey));
            tvCell.setAlpha(ALPHA_OUTRANGED);
        } else {
            tvCell.setTextColor(context.getResources().getColor(R.color.black_100));
            tvCell.setAlpha(ALPHA_STATIC);
        }

        // The underline marks today's cell. Only that flag is cleared on other cells.
        if (cell.isActive()) {
            tvCell.setPaintFlags(tvCell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tvCell.setPaintFlags(tvCell.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        return view;
    }
}
