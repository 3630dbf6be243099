/*
 * Wrapper whose content list holds recommended videos; the list is null until setContent is
 * called.
 */
package com.galrador.webmodule.bean;

import java.util.List;

public class IotRecommendVideoResp {
    private List<IotRecommendVideo> content;

    public List<IotRecommendVideo> getContent() {
        return content;
    }

    public void setContent(List<IotRecommendVideo> content) {
        this.content = content;
    }
}
