package com.cn.bravetro.helper.app;

/**
 * Where a library book's zips are downloaded from. The system property cdn.base.url points the
 * downloads at another server.
 */
public final class CdnUrls {
	static String baseUrl() {
		return System.getProperty("cdn.base.url", "http://cdn.bravetro.cn/books");
	}

	public static String getMediaUrl(String bookId, int level) {
		// For example, book "b1" at level 2 gives baseUrl()/2/b1/media.zip. The level comes before
		// the book id.
		return baseUrl() + "/" + level + "/" + bookId + "/media.zip";
	}

	public static String getDbUrl(String bookId, int level) {
		return baseUrl() + "/" + level + "/" + bookId + "/data_android.zip";
	}
}
