package com.cn.bravetro.helper.data;

/**
 * Holder for one quiz row; fields default to null or 0 until set.
 */
public final class ItemInfo {
	public String title, explanation, content, answer;
	public int num, id, quizType;
}
