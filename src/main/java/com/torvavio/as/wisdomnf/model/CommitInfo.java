package com.torvavio.as.wisdomnf.model;

import java.util.List;

/**
 * Request body of a bonus distribution: the month and each butler's share.
 */
public class CommitInfo {
    /**
     * Not a BaseModel, so the body carries no id, creator or time fields, only the month and the
     * shares.
     */
    private String dateStr;
    private List<CommitBonusPoolDistributeInfo> data;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<CommitBonusPoolDistributeInfo> getData() {
        return data;
    }

    public void setData(List<CommitBonusPoolDistributeInfo> data) {
        this.data = data;
    }
}
