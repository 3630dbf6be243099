package com.galrador.commonwidget.bean;

import java.util.List;

/**
 * One page of a paged list reply; the page's items are in content.
 */
public class BasePagingLoadResponse<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
