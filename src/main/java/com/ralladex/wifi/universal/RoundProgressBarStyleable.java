/*
 * Pairs an eight-entry int array with index constants 0 to 7, one per slot. For example,
 * RoundProgressBar_max is 5, which selects the sixth entry of that array.
 */
package com.ralladex.wifi.universal;

/**
 * 圆环自定义属性
 * 
 * 
 */
public final class RoundProgressBarStyleable {

	public static final int[] RoundProgressBar = { 2130771968,
			2130771969, 2130771970, 2130771971,
			2130771972, 2130771973, 2130771974,
			2130771975 };

	public static final int RoundProgressBar_roundColor = 0;

	public static final int RoundProgressBar_roundProgressColor = 1;

	public static final int RoundProgressBar_roundWidth = 2;

	public static final int RoundProgressBar_textColor = 3;

	public static final int RoundProgressBar_textSize = 4;

	public static final int RoundProgressBar_max = 5;

	public static final int RoundProgressBar_textIsDisplayable = 6;

	public static final int RoundProgressBar_style = 7;

}
