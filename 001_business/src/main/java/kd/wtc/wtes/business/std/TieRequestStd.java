/*
 * Mutable request settings for a calculation run, filled through setters. toString prints both
 * fields and is what the console exporter shows for the request.
 */
package kd.wtc.wtes.business.std;

import kd.wtc.wtes.business.core.TieRequest;

/**
 * 计算请求的标准实现
 */
public class TieRequestStd implements TieRequest {

    /**
     * Defaults to 0 until set, just as checkAuth defaults to false.
     */
    private long nationalityId;

    /**
     * 是否校验档案权限
     */
    private boolean checkAuth;

    @Override
    public long getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(long nationalityId) {
        this.nationalityId = nationalityId;
    }

    public boolean isCheckAuth() {
        return checkAuth;
    }

    public void setCheckAuth(boolean checkAuth) {
        this.checkAuth = checkAuth;
    }

    @Override
    public String toString() {
        return "TieRequestStd{" +
                "nationalityId=" + nationalityId +
                ", checkAuth=" + checkAuth +
                '}';
    }
}
