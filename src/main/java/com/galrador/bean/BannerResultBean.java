/*
 * Holder of one banner result: an id and a name, the banner content as a BannerDataBean, and an
 * integer jump type. Every field has a setter and starts null or 0.
 */
package com.galrador.bean;

import com.galrador.view.banner.BannerDataBean;

public class BannerResultBean {
    private String id;
    private String name;
    private BannerDataBean content;
    /**
     * Plain int, so an absent value reads as 0.
     */
    private int jumpType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BannerDataBean getContent() {
        return content;
    }

    public void setContent(BannerDataBean content) {
        this.content = content;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
