/*
 * Maps an index from 0 to 2 onto a calendar cell background drawable id; any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.pelnoza.avocado.util.enums;

import com.pelnoza.avocado.R;

public class BackgroundEnums {

	public static int getCalendarCell(int indexCellBackground) {
		int[] data = new int[]{
						R.drawable.calendar_cell_standard,
						R.drawable.calendar_cell_medium,
						R.drawable.calendar_cell_hard

		};

		return data[indexCellBackground];
	}
}
