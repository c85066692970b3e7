/*
 * Carries the activity, used for screen metrics, and the image path prefix to LocalImageGetter.
 */
package com.cn.bravetro.helper.html;

import android.app.Activity;

public final class ImageGetterParams {
    Activity activity;
    String imagePath;
    String tag = "MyImageGetter";

    public ImageGetterParams(Activity context, String imagepath) {
        activity = context;
        imagePath = imagepath;
    }
}
