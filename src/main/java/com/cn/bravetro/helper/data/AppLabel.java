/*
 * Holds one mutable static tag string, shared by every reader.
 */
package com.cn.bravetro.helper.data;

public final class AppLabel {
    public static String labelAppTag = "label_app";
}
