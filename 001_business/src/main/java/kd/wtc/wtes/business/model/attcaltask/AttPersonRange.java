package kd.wtc.wtes.business.model.attcaltask;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 考勤人员核算范围：一个档案版本的核算信息
 */
public class AttPersonRange extends AttFileInfo {

    private long attFileBaseId;

    /**
     * 档案当前已核算至日期
     */
    private Date curCalDate;

    public long getAttFileBaseId() {
        return attFileBaseId;
    }

    public void setAttFileBaseId(long attFileBaseId) {
        this.attFileBaseId = attFileBaseId;
    }

    public Date getCurCalDate() {
        return curCalDate;
    }

    /**
     * 从档案记录取当前已核算至日期
     */
    public void buildCurCalDate(DynamicObject attFileDy) {
        this.curCalDate = attFileDy.getDate("wtteinfo.accountto");
    }

    /**
     * 范围本身即为其档案的核算信息
     */
    public List<AttFileInfo> getAttFileInfoList() {
        return Collections.singletonList(this);
    }
}
