/*
 * Gives BaseService.countAll the table named by AppLabel.labelAppTag.
 */
package com.cn.bravetro.helper.database;

import com.cn.bravetro.helper.data.AppLabel;

public final class SecondaryTableService extends BaseService {
    @Override
    public final String getTableName() {
        return AppLabel.labelAppTag;
    }
}
