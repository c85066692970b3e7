/*
 * Turns an HTML string into styled text, resolving image sources under imagepath through
 * LocalImageGetter and handing other tags to HtmlTagHandler.
 */
package com.cn.bravetro.helper.html;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;

public final class HtmlFactory {

    public static Spanned buildHtml(String htmlString, String imagepath, Activity rootActivity) {

        ImageGetterParams params = new ImageGetterParams(rootActivity, imagepath);
        HtmlTagHandler htmlTagHandler = new HtmlTagHandler(rootActivity, imagepath);
        // The two trailing breaks leave space after the last line.
        String htmlFormat = htmlString + "<br /><br />";
        return Html.fromHtml(htmlFormat, new LocalImageGetter(params), htmlTagHandler);

    }

}
