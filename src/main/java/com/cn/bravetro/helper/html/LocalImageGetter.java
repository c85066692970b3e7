package com.cn.bravetro.helper.html;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.io.File;

final class LocalImageGetter implements Html.ImageGetter {
	LocalImageGetter(ImageGetterParams params) {
		this.params = params;
	}

	final ImageGetterParams params;


	@Override
	public final Drawable getDrawable(String imgurl) {
        Drawable d = null;

		// The image name is joined as plain text, so imagePath must end with a path separator.
		imgurl = this.params.imagePath + imgurl;
		
		Log.d(this.params.tag, "getImage path:" + imgurl);
		
        File file = new File(imgurl);
        // A missing file, or one that cannot be decoded, gives null, which Html shows as a
        // placeholder instead of an image.
        if (file.exists()) {
			d = Drawable.createFromPath(imgurl);
			if (d == null) {
				return null;
			}

            final Display defaultDisplay = this.params.activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			defaultDisplay.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			
			// images are shown at three times their size, scaled down to fit the screen width
			int imageWidth = d.getIntrinsicWidth() * 3;
			int imageHeight = d.getIntrinsicHeight() * 3;
			if(imageWidth > screenWidth)
			{
				// Height is multiplied before dividing so integer division keeps the aspect ratio
				// without losing precision first.
				imageHeight = screenWidth * imageHeight / imageWidth;
				imageWidth = screenWidth;
			}
			
			d.setBounds(0, 0, imageWidth, imageHeight);
		}
		
		return d;
	}
}
