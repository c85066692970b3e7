/*
 * Record of an id, key and resource id, plus a shared mutable tag string.
 */
package com.cn.bravetro.helper.data;

public final class FavoriteData {
	public int id;
	public String key;
	public int resId;
	public static String favoriteTag = "favorite";
}
