/*
 * Reports the free space, in whole megabytes, of the system root directory and of external
 * storage, read through StatFs, and whether external storage is mounted.
 */
package com.cn.bravetro.helper.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

public final class StorageUtil
{
    
    private static String TAG = "StorageHelper";
    
    public static long getRootFreeSize()
    {
        return getFreeSizeOfPath(Environment.getRootDirectory().getPath());
    }
    
    public static long getExternalFreeSize()
    {
        return getFreeSizeOfPath(Environment.getExternalStorageDirectory().getPath());
    }
    
    public static boolean isExternalMounted()
    {
        boolean isMounted = false;
        String externalStorageState = Environment.getExternalStorageState();
        // Only the exact MEDIA_MOUNTED state counts, so read-only external storage returns false.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED))
        {
            isMounted = true;
        }
        
        return isMounted;
    }
    
    private static long getFreeSizeOfPath(String filePath)
    {
        StatFs stat = new StatFs(filePath);
        // The block figures are stored as long, so the byte products below are computed in long
        // arithmetic.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        
        Log.d(TAG, "block大小:" + blockSize + ",block数目:" + totalBlocks + ",总大小:" + (totalBlocks * blockSize / 1024 / 1024) + "MB");
        Log.d(TAG, "可用的block数目：:" + availableBlocks + ",可用大小:" + (availableBlocks * blockSize / 1024 / 1024) + "MB");
        
        // Integer division rounds down: 1000 blocks of 4096 bytes are 4,096,000 bytes, which gives
        // 3 MB.
        return availableBlocks * blockSize / 1024 / 1024;
    }
    
}
