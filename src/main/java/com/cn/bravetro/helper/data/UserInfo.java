package com.cn.bravetro.helper.data;

/**
 * Plain holder with a start and end position plus two text fields.
 */
public final class UserInfo {
    public int startPos, endPos;
	public String label, source;
}
