/*
 * Holds one static table name shared by all instances; whatever any caller assigns is what
 * getTableName returns everywhere.
 */
package com.cn.bravetro.helper.database;

public final class TableNames extends AppKeyService
{
    public static String tableName;

    @Override
    public String getTableName()
    {
        return tableName;
    }
    
}
