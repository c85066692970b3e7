package com.cn.bravetro.helper.data;

/**
 * Plain item holder; fields default to null or 0 until set.
 */
public final class ItemInfo {
	public String itemName, link, icon, description;
	public int level, width, height;
}
