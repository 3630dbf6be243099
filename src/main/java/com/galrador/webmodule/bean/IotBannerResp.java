/*
 * Wrapper whose content list holds the banner items; content is null until setContent is called.
 */
package com.galrador.webmodule.bean;

import java.util.List;

public class IotBannerResp {
    private List<IotBannerBean> content;

    public List<IotBannerBean> getContent() {
        return content;
    }

    public void setContent(List<IotBannerBean> content) {
        this.content = content;
    }
}
