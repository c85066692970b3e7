/*
 * Stores the questions drawn for each mock test in a per-account table, one row per test id and
 * question id. insertQuestion creates a row holding only those two keys. updateAnswer later writes
 * the score and answers into it, and queryQuestions reads the rows back as DownloadInfo objects.
 * Each method does nothing, or returns null, when database is null.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public final class TestQuestionService extends BaseService
{
    /**
     * The constructor turns this into "u1_test_question" for account "u1".
     */
    private String tableName = "test_question";
    
    public TestQuestionService(String account)
    {
        tableName = account + "_" + tableName;
    }

    @Override
    public String getTableName()
    {
        return tableName;
    }
    
    /**
     * 根据模拟考试编号查询该次模拟考试的所有问题
     * 
     * @param database
     * @param testId 模拟考试编号
     * @return 该次模拟考试的所有问题
     */
    public List<DownloadInfo> queryQuestions(SQLiteDatabase database, String testId)
    {
        // Null when database is null; an empty list when the test has no rows.
        List<DownloadInfo> list = null;
        
        if (database != null)
        {
            list = new ArrayList<DownloadInfo>();
            
            String sql = "select * from " + tableName + " where test_id = ?";
            Log.d("TestQuestionService", sql);
            
            // testId is bound as a query argument, not spliced into the SQL text.
            Cursor c = database.rawQuery(sql, new String[]
            {testId
            });
            
            while (c.moveToNext())
            {
                DownloadInfo question = new DownloadInfo();
                
                question.testId = getStringColumn(c, "test_id");
                question.questionId = c.getInt(c.getColumnIndex("question_id"));
                question.userAnswer = getStringColumn(c, "user_answer");
                question.userAnswerReadable = getStringColumn(c, "user_answer_readable");
                question.score = c.getInt(c.getColumnIndex("score"));

                Log.d("TestQuestionService", "QuestionId:" + question.questionId + ",UserAnswer:" + question.userAnswer + ",Score:" + question.score);
                
                list.add(question);
            }
            c.close();
        }
        
        return list;
    }
    
    /**
     * 更新答案
     * 
     * @param database
     * @param question 答题记录
     */
    public void updateAnswer(SQLiteDatabase database, DownloadInfo question)
    {
        if (database != null)
        {
            // The row is matched on both test_id and question_id; if no row matches, nothing
            // changes and no error is raised.
            String sql = "UPDATE " + tableName + " SET score = ?,user_answer = ?,user_answer_readable = ? WHERE test_id = ? and question_id = ?";
            Log.d("TestQuestionService", sql);
            
            // The argument order must follow the placeholders: score, user_answer and
            // user_answer_readable, then the two WHERE keys.
            database.execSQL(sql, new Object[]
            { 
                question.score, question.userAnswer, question.userAnswerReadable, question.testId, question.questionId 
            });
        }
    }
    
    /**
     * 插入问题
     * 
     * @param database
     * @param testId 模拟考试编号
     * @param questionId 问题编号
     */
    public void insertQuestion(SQLiteDatabase database, String testId, int questionId)
    {
        if (database != null)
        {
            // Only the two key columns are set here; the other columns keep their table defaults
            // until updateAnswer writes them.
            String sql = "INSERT INTO " + tableName
                    + " (test_id, question_id)VALUES ( ?, ?)";
            Log.d("TestQuestionService", sql);
            
            database.execSQL(sql, new Object[]
            { 
                testId, questionId 
            });
        }
    }
    
}
