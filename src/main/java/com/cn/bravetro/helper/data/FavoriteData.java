package com.cn.bravetro.helper.data;

/**
 * Holder for favorite data; favoriteTag is shared by every instance.
 */
public final class FavoriteData {
	public int favoriteCount;
	public String favoriteTitle;
	public int favoriteType;
	public static String favoriteTag = "favorite";
}
