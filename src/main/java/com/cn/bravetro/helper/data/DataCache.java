package com.cn.bravetro.helper.data;

/**
 * One mock test: status 2 marks a finished test, which opens in review.
 */
public final class DataCache {
	public String id, name, timeReadable;
	/**
	 * Until filled, the fields are null or 0, and a status of 0 is not a finished test.
	 */
	public int questionCount, status, score, time, type;
}
