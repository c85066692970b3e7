/*
 * Manages mock tests in a per-account table: counting them, listing them a page at a time,
 * creating one with twenty random question numbers, and recording its result. createTest writes
 * the test row, draws the numbers with randomIds and gives each one to a TestQuestionService built
 * for the same account. Both tables therefore share the test's UUID as their key. updateTest later
 * writes the status, score and time for that id.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.DataCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

public final class TestService extends BaseService
{
    private String tableName = "test";
    /**
     * Kept so that createTest can build a TestQuestionService for the same account.
     */
    private String account = "";

    public TestService(String account)
    {
        this.account = account;
        tableName = this.account + "_" + tableName;
    }

    @Override
    public String getTableName()
    {
        return tableName;
    }
    
    /**
     * 获取模拟考试的总数
     * 
     * @param database
     * @return 模拟考试总数
     */
    @Override
    public int countAll(SQLiteDatabase database)
    {
        int count = 0;
        
        if (database != null)
        {
            // Returns 0 when database is null or the cursor yields no row.
            String sql = "select count(*) num from " + tableName;
            Log.d("TestService", sql);
            
            Cursor c = database.rawQuery(sql, null);
            
            if (c.moveToNext())
            {
                count = c.getInt(c.getColumnIndex("num"));
            }
            c.close();
        }
        
        return count;
    }
    
    /**
     * 获取模拟考试列表
     * 
     * @param database
     * @param page 页码
     * @return 模拟考试列表
     */
    public List<DataCache> queryTests(SQLiteDatabase database, int page)
    {
        List<DataCache> list = null;
        
        if (database != null)
        {
            list = new ArrayList<DataCache>();
            
            // 每次显示11项
            int offset = (page * 11);
            
            // Pages hold 11 rows: page 0 reads rows 0 to 10, and page 2 skips 22 rows. The names
            // are "yyyy-MM-dd HH:mm:ss" strings written by createTest, so descending text order
            // puts the newest test first.
            String sql = "select * from " + tableName + " order by name desc limit " + offset + ",11";
            Log.d("TestService", sql);
            
            Cursor c = database.rawQuery(sql, null);
            
            while (c.moveToNext())
            {
                DataCache test = new DataCache();
                
                test.id = getStringColumn(c, "id");
                test.name = getStringColumn(c, "name");
                test.questionCount = c.getInt(c.getColumnIndex("question_count"));
                test.status = c.getInt(c.getColumnIndex("status"));
                test.score = c.getInt(c.getColumnIndex("score"));
                test.time = c.getInt(c.getColumnIndex("time"));
                test.timeReadable = getStringColumn(c, "time_readable");
                test.type = c.getInt(c.getColumnIndex("type"));
                
                list.add(test);
            }
            c.close();
        }
        
        return list;
    }
    
    /**
     * 创建新的模拟考试，并随机抽取20个问题
     * 
     * @param database
     * @param questionSize 问题总数
     * @param type 考试类型
     * @return 模拟考试实体对象
     */
    public DataCache createTest(SQLiteDatabase database, int questionSize, int type)
    {
        DataCache test = new DataCache();
        // This random UUID string is the key that the question rows share.
        test.id = UUID.randomUUID().toString();
        
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time, in a format whose string order matches time order, becomes the name
        // that queryTests sorts on.
        test.name = format.format(c.getTime());
        test.status = 0;
        // Fixed at 20 to match the number of values randomIds draws.
        test.questionCount = 20;
        test.type = type;
        
        if (database != null)
        {
            String sql = "INSERT INTO " + tableName + " (id, name, question_count, status, type)VALUES ( ?, ?, ?, ?, ?)";
            Log.d("TestService", sql);
            
            database.execSQL(sql, new Object[]
            {
                    test.id, test.name, test.questionCount, test.status, test.type
            });
        }

        // The numbers are drawn even when database is null; insertQuestion then skips each write.
        List<Integer> numbers = randomIds(questionSize);
        
        TestQuestionService questionService = new TestQuestionService(account);
        
        for (int number : numbers)
        {
            questionService.insertQuestion(database, test.id, number);
        }
        
        return test;
    }
    
    /**
     * 从1~maxId中随机抽取20个不重复数字
     * 
     * @param maxId 最大值
     * @return 随机抽取的20个不重复数字
     */
    private static List<Integer> randomIds(int maxId)
    {
        List<Integer> ids = new ArrayList<Integer>();
        
        // maxId must be at least 20, otherwise 20 distinct values cannot be found and the loop
        // does not end.
        while (ids.size() < 20)
        {
            // Maps Math.random() in [0,1) onto 1..maxId; with maxId 50 and a random value of
            // 0.999, the result is 1 + 49 = 50.
            int id = 1 + (int) (Math.random() * maxId);
            // A value already drawn is discarded and drawn again, so the list holds no duplicates.
            if (!ids.contains(id))
            {
                ids.add(id);
            }
        }

        return ids;
    }
    
    /**
     * 更新模拟考试状态、得分等数据
     * 
     * @param database
     * @param test 模拟考试
     */
    public void updateTest(SQLiteDatabase database, DataCache test)
    {
        if (database != null)
        {
            // Only the result fields change; name, type and question_count stay as createTest
            // wrote them.
            String sql = "UPDATE " + tableName + " SET status = ?, score = ?, time = ?, time_readable = ? WHERE id = ?";
            Log.d("TestService", sql);
            
            database.execSQL(sql, new Object[]
            { 
                test.status, test.score, test.time, test.timeReadable, test.id 
            });
        }
    }
    
}
