/*
 * Holds one page of points records and the hasNext flag. Each record has a creation timestamp, a
 * points string, two source strings and a reward status code, all boxed or string types.
 */
package com.galrador.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's points records and whether more pages follow.
 */
public class UserPointsRecordBean {
    /**
     * This starts as an empty list, so getContent() is not null for a bean built with the
     * constructor. setContent can still store null.
     */
    private List<UserPointsRecordItem> content = new ArrayList<>();
    /**
     * This is a Boolean, so it can be null, and unboxing a null getHasNext() throws
     * NullPointerException.
     */
    private Boolean hasNext;

    public List<UserPointsRecordItem> getContent() {
        return content;
    }

    public void setContent(List<UserPointsRecordItem> content) {
        this.content = content;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * This is a static nested class, so records can be created without an outer instance.
     */
    public static class UserPointsRecordItem {
        /**
         * Every record field is a boxed type or a string and may be null.
         */
        private Long createTimeStamp;
        /**
         * points is a string, so any arithmetic on it needs parsing first.
         */
        private String points;
        private String source2;
        private String sourceDesc;
        private Integer rewardStatus;

        public Long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(Long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getSource2() {
            return source2;
        }

        public void setSource2(String source2) {
            this.source2 = source2;
        }

        public String getSourceDesc() {
            return sourceDesc;
        }

        public void setSourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
        }

        public Integer getRewardStatus() {
            return rewardStatus;
        }

        public void setRewardStatus(Integer rewardStatus) {
            this.rewardStatus = rewardStatus;
        }
    }
}
