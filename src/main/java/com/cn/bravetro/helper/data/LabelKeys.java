/*
 * Holds one mutable static tag string, shared by every reader.
 */
package com.cn.bravetro.helper.data;

public final class LabelKeys {
    public static String labelTag = "label";
}
