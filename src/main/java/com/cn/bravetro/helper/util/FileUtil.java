/*
 * Copies a stream into a file and extracts zip archives into a folder, both through a 10 MB read
 * buffer. unzipFile reads the entries in order from a ZipArchiveInputStream that decodes names as
 * GBK. It checks each resolved path with isInsideDir, creates folders for directory entries, and
 * writes file entries from the archive stream. Failures are printed or ignored rather than thrown,
 * so callers get no signal that a copy or extraction failed.
 */
package com.cn.bravetro.helper.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public final class FileUtil
{
    private static String TAG = "FileUtil";

    /**
     * 复制数据流
     * 
     * @param is 输入流
     * @param targetNm 输出流目标
     */
    public static void copyStream(InputStream is, String targetNm)
    {
        int readLen = 0;
        Log.d(TAG, "copy targetFile is: " + targetNm);
        // The try-with-resources closes both the caller's stream and the output file, so is cannot
        // be used after this call; an existing target file is truncated.
        try (is; FileOutputStream fos = new FileOutputStream(targetNm))
        {
            // 10M的缓存   
            byte[] buffer = new byte[10 * 1024 * 1024];
            // read returns -1 at the end of the stream, and the > 0 test ends the loop on that
            // value.
            while ((readLen = is.read(buffer)) > 0)
            {
                fos.write(buffer, 0, readLen);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 解压zip包
     * 
     * @param zipPath 需要解压的zip表
     * @param targetNm 解压后的文件夹
     */
    public static void unzipFile(String zipPath, String targetNm)
    {
        Log.d(TAG, "unzipFile zipFilePath is: " + zipPath);
        Log.d(TAG, "unzipFile targetPath is: " + targetNm);
        
        File zipFile = new File(zipPath);
        File baseDir = new File(targetNm + File.separator);
        // Entry names are decoded as GBK, so names stored in that encoding keep their Chinese
        // characters.
        try (InputStream inputStream = new FileInputStream(zipFile);
                ZipArchiveInputStream zipInputStream = new ZipArchiveInputStream(inputStream, "GBK"))
        {
            ArchiveEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null)
            {
                String innerFileNm = zipEntry.getName();

                // Errors are caught per entry, so a bad entry is skipped and extraction continues
                // with the next one.
                try
                {
                    // Both paths are made canonical before the prefix check, so ".." segments are
                    // resolved first.
                    if (!isInsideDir(baseDir, new File(targetNm + File.separator + innerFileNm)))
                    {
                        // skip entries that resolve outside the target folder
                        continue;
                    }

                    if (zipEntry.isDirectory())
                    {
                        // This zip entry is a directory                      
                        File targetDir = new File(targetNm + File.separator + innerFileNm);
                        if (!targetDir.exists())
                        {
                            targetDir.mkdirs();
                        }

                    }
                    else
                    {
                        // This zip entry is a file
                        File targetFile = new File(targetNm + File.separator + innerFileNm);
                        if (!targetFile.exists())
                        {
                            // Parent folders are created first, because a file entry can come
                            // before its directory entry, or with no directory entry at all.
                            targetFile.getParentFile().mkdirs();
                            targetFile.createNewFile();
                        }

                        try (FileOutputStream fos = new FileOutputStream(targetFile))
                        {
                            // 10M的缓存   
                            byte[] buffer = new byte[10 * 1024 * 1024];
                            
                            int readLen = 0;
                            // The archive stream returns data only for the current entry and stops
                            // at its end, so each file receives only its own bytes.
                            while ((readLen = zipInputStream.read(buffer)) > 0)
                            {
                                fos.write(buffer, 0, readLen);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // skip this zip entry
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDir(File baseDir, File target) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Adding the separator keeps sibling names that share the prefix out: a base of /data/out
        // must not accept /data/outside/x.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The base folder itself counts as inside.
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

}
