// Stand-in for the host platform's attendance file query service: filters the in-memory table wtp_attfilebase.
package kd.wtc.wtbs.business.web.file;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.web.WTCAttFileService;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;

public class AttFileQueryServiceImpl {

    private static final AttFileQueryServiceImpl INSTANCE = new AttFileQueryServiceImpl();

    public static AttFileQueryServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The file versions that pass the param's filter and bo ids, and the permission rule when it
     * checks authority. Whole records come back, whatever properties are asked for.
     */
    public List<DynamicObject> queryAttFiles(AttFileQueryParam param) {
        QFilter[] filters = {
                param.getqFilter(),
                param.getSetBoIds() == null ? null : new QFilter("boid", "in", param.getSetBoIds()),
                Boolean.TRUE.equals(param.getAuthCheck()) ? WTCAttFileService.getPermRuleQFilter() : null
        };
        return new ArrayList<>(Arrays.asList(new HRBaseServiceHelper(WTCAttFileService.ATT_FILE_ENTITY).loadDynamicObjectArray(filters)));
    }
}
