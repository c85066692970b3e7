package com.cn.bravetro.helper.data;

/**
 * Plain download entry holder; fields default to null or 0.
 */
public final class DownloadInfo {
    public int count, rank;
    public String icon, name, url;
}
