/*
 * Gives BaseService.countAll the table named by LabelKeys.labelTag.
 */
package com.cn.bravetro.helper.database;

import com.cn.bravetro.helper.data.LabelKeys;

public final class TertiaryTableService extends BaseService {
	@Override
	public final String getTableName() {
		return LabelKeys.labelTag;
	}	
}
