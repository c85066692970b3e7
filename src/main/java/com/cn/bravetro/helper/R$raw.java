package com.cn.bravetro.helper;

/**
 * Raw resource IDs of type 0x7f02, opened through Resources.openRawResource. The file bytes are
 * packed unchanged, and the name is the file name without its extension.
 */
public final class R$raw {
	public static final int data_android = 2131034112;
	public static final int media = 2131034113;
}
