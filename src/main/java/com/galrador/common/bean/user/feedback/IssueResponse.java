/*
 * Holds a list of IssueBean together with a separate int total; both have getters and setters.
 */
package com.galrador.common.bean.user.feedback;

import java.util.List;

public class IssueResponse {
    private List<IssueBean> list;
    private int total;

    public List<IssueBean> getList() {
        return list;
    }

    public void setList(List<IssueBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
