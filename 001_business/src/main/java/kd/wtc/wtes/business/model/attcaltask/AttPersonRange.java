/*
 * Extends the file info with the file id, the date the file has been calculated up to, and the
 * list of file infos for the subject. curCalDate has no setter and is filled only from a file
 * record.
 */
package kd.wtc.wtes.business.model.attcaltask;

import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 考勤人员核算范围：一个档案版本的核算信息；交给额度上报器时作为核算主体，带该人员的档案列表
 */
public class AttPersonRange extends AttFileInfo {

    private long attFileBaseId;

    /**
     * 档案当前已核算至日期
     */
    private Date curCalDate;

    /**
     * 核算主体的档案核算信息
     */
    private List<AttFileInfo> attFileInfoList;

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
        // Reads the accountto field through the record's wtteinfo property path.
        this.curCalDate = attFileDy.getDate("wtteinfo.accountto");
    }

    public List<AttFileInfo> getAttFileInfoList() {
        return attFileInfoList;
    }

    public void setAttFileInfoList(List<AttFileInfo> attFileInfoList) {
        this.attFileInfoList = attFileInfoList;
    }
}
