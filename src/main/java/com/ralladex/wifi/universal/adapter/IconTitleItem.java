package com.ralladex.wifi.universal.adapter;

/**
 * One row of IconTitleAdapter: a drawable id and its title.
 */
public class IconTitleItem {
	public int iconRes;
	public String title;
}
