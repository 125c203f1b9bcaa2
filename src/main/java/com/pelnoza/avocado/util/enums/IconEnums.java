/*
 * Maps a lesson result index from 0 to 2 onto an icon drawable id; other indexes throw
 * ArrayIndexOutOfBoundsException.
 */
package com.pelnoza.avocado.util.enums;

import com.pelnoza.avocado.R;

public class IconEnums {

	public static int getLessonResult(int indexResult) {
		int[] icons = new int[]{
						R.drawable.ic_lesson_bad,
						R.drawable.ic_lesson_normal,
						R.drawable.ic_lesson_good
		};

		return icons[indexResult];
	}

}
