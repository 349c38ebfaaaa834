// Stand-in for the host platform's attendance file query: bo ids, a filter and whether the permission rule applies.
package kd.wtc.wtbs.common.model.attfile;

import java.util.Set;

import kd.bos.orm.query.QFilter;

public class AttFileQueryParam {

    /**
     * The file fields a calculation reads.
     */
    public static final String attCalProperties = "id,boid,attperson,bsed,bsled,startdate,enddate,wtteinfo";

    private Set<Long> setBoIds;
    private Boolean authCheck;
    private String properties;
    private QFilter qFilter;

    public Set<Long> getSetBoIds() {
        return setBoIds;
    }

    public void setSetBoIds(Set<Long> setBoIds) {
        this.setBoIds = setBoIds;
    }

    public Boolean getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(Boolean authCheck) {
        this.authCheck = authCheck;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public QFilter getqFilter() {
        return qFilter;
    }

    public void setqFilter(QFilter qFilter) {
        this.qFilter = qFilter;
    }
}
