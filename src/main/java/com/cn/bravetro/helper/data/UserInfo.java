package com.cn.bravetro.helper.data;

/**
 * Holder for one append row: its id and type, key (label) and value.
 */
public final class UserInfo {
    public int id, type;
	public String label, value;
}
