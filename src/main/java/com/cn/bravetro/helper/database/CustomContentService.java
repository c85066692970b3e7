/*
 * Points every BaseContentService query at the table named in the constructor instead of the
 * default one.
 */
package com.cn.bravetro.helper.database;

public final class CustomContentService extends BaseContentService {
	private String tableName;
	private String alias;	
	
	@Override
	public final String getTableName() {
		return tableName;
	}	

	public CustomContentService(final String tableName, final String alias) {
		super();
		this.tableName = tableName;
		this.alias = alias;
	}
}
