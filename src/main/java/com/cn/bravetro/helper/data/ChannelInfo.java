/*
 * Plain holder of a name and value pair, both null until assigned.
 */
package com.cn.bravetro.helper.data;

public final class ChannelInfo {
	public String name, value;
}
