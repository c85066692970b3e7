/*
 * Reads quiz rows from a per-account table, named by joining the account to "quiz", and renders
 * one row as HTML. countQuizzes asks CacheService for a stored total first and queries the table
 * only when none comes back, then saves the count it found. queryQuizzes turns matching rows into
 * ItemInfo objects, passing each text column through TextUtil.processText. The static toHtml then
 * builds markup from one such item using the withLineBreak and prefixWithLineBreak helpers.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.ItemInfo;
import com.cn.bravetro.helper.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public final class QuizService extends BaseService
{
    /**
     * Holds only the suffix until the constructor adds the account, so account "u1" gives
     * "u1_quiz".
     */
    private String tableName = "quiz";

    public QuizService(String account)
    {
        tableName = account + "_" + tableName;
    }
    
    @Override
    public String getTableName()
    {
        return tableName;
    }
    
    /**
     * 获取指定类型的问答总数
     * 
     * @param database
     * @param cacheDb
     * @param quizType 问答类型
     * @param account
     * @return 试题总数
     */
    public int countQuizzes(SQLiteDatabase database, SQLiteDatabase cacheDb, int quizType, String account)
    {
        int count = 0;
        
        // A non-null cache entry skips the database entirely, and its value string is parsed as
        // the count.
        ChannelInfo cacheItem = CacheService.getQuizTotal(cacheDb, account, tableName, quizType);
        if (cacheItem == null)
        {
            if (database != null)
            {
                String sql = "select count(*) num from " + tableName + " where quiz_type = " + quizType;
                Log.d("QuizService", sql);
                
                Cursor c = database.rawQuery(sql, null);
                
                if (c.moveToNext())
                {
                    count = c.getInt(c.getColumnIndex("num"));
                }
                c.close();
            }
            
            // Called even when database is null, and in that case the total stored is 0.
            CacheService.saveQuizTotal(cacheDb, account, tableName, quizType, count);
        }
        else
        {
            // trim() removes surrounding whitespace before parsing; a non-numeric value makes
            // parseInt throw NumberFormatException.
            count = Integer.parseInt(cacheItem.value.trim());
        }
        
        return count;
    }
    
    /**
     * 获取指定类型指定数字列表的所有问答
     * 
     * @param database
     * @param quizType 问答类型
     * @param inNumber 编号列表
     * @return 该编号的所有问答
     */
    public List<ItemInfo> queryQuizzes(SQLiteDatabase database, int quizType, String inNumber)
    {
        // Stays null when database is null, so callers can tell that case apart from an empty
        // list, which means no rows matched.
        List<ItemInfo> list = null;
        
        if (database != null)
        {
            list = new ArrayList<ItemInfo>();
            
            // inNumber is placed verbatim between the parentheses, so it must already be a
            // comma-separated list such as "3,7,12".
            String sql = "select * from " + tableName + " where quiz_type = " + quizType + " and num in ("
                    + inNumber + ")";
            Log.d("QuizService", sql);
            
            Cursor c = database.rawQuery(sql, null);
            
            while (c.moveToNext())
            {
                ItemInfo item = new ItemInfo();
                
                item.id = c.getInt(c.getColumnIndex("id"));
                item.quizType = c.getInt(c.getColumnIndex("quiz_type"));
                item.num = c.getInt(c.getColumnIndex("num"));
                item.title = TextUtil.processText(getStringColumn(c, "title"));
                item.content = TextUtil.processText(getStringColumn(c, "content"));
                item.answer = TextUtil.processText(getStringColumn(c, "answer"));
                item.explanation = TextUtil.processText(getStringColumn(c, "explanation"));
                
                list.add(item);
            }
            c.close();
        }
        
        return list;
    }
    
    /**
     * 生成指定问答的显示内容
     * 
     * @param item 需要显示的试题
     * @param title 是否显示标题
     * @return 生成的Html内容
     */
    public static String toHtml(ItemInfo item, boolean title)
    {
        // A null item yields an empty string.
        String html = "";
        
        if (item != null)
        {
            String header = "";
            if (title)
            {
                header = withLineBreak(item.title);
            }
            
            // prefixWithLineBreak is called even when title is false, in which case header is
            // still the empty string.
            header = prefixWithLineBreak(header, "<font color='#77787b'><big>题目：</big></font><br />");
            
            // Only the title and the options (content) are rendered. The answer
            // and explanation are left out.
            html = header + "<font color='#77787b'><big>选项：</big></font><br />"
                    + withLineBreak(item.content);
        }
        
        return html;
    }
    
}
