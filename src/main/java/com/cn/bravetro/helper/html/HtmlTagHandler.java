package com.cn.bravetro.helper.html;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.xml.sax.XMLReader;

/**
 * When the parsed HTML closes, makes each image of the text tappable: a tap shows the image
 * file from the image folder at full size.
 */
public final class HtmlTagHandler implements Html.TagHandler {
	final Activity activity;
	final String imagePath;

	public HtmlTagHandler(Activity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// Html hands the document's own html and body tags to this handler; the body's end is the
		// end of the text.
		if (opening || !tag.equalsIgnoreCase("body")) {
			return;
		}
		// Each image span's source is the img tag's src. The file is the image folder plus that
		// src, so imagePath must end with a separator.
		for (ImageSpan image : output.getSpans(0, output.length(), ImageSpan.class)) {
			// The click span covers the image's characters. EXCLUSIVE_EXCLUSIVE keeps it from
			// growing when text is added at either end.
			output.setSpan(new ImageClickSpan(activity, imagePath + image.getSource()),
					output.getSpanStart(image), output.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
