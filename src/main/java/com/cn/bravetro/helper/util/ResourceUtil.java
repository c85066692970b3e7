package com.cn.bravetro.helper.util;

import android.content.Context;

public final class ResourceUtil
{
    /**
     * 获取资源id
     * 
     * @param context
     * @param drawableNm
     *            资源名称
     * @param defType
     *            资源类型
     * @return 资源id
     */
    public static int getResourceId(Context context, String drawableNm, String defType)
    {
        // Returns 0 when no resource has that name and type in the app's own package.
        return context.getResources().getIdentifier(drawableNm, defType, context.getPackageName());
    }

}
