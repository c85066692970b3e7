package com.cn.bravetro.helper.data;

/**
 * One row of the content table; text fields default to null until read.
 */
public final class TitleItem {
	/**
	 * id stays 0 until the row is read.
	 */
	public int id;
	public String title, title2, content, content2;
	public String label1, label2, label3, label4, label5;
	public String answer, explanation;
}
