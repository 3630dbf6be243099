package com.galrador.bean;

public class UserPointsRecordBean {

    public static class UserPointsRecordItem {
        private Long createTimeStamp;
        private String points;
        private String source2;
        private String sourceDesc;
        private Boolean rewardStatus;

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

        public Boolean getRewardStatus() {
            return rewardStatus;
        }

        public void setRewardStatus(Boolean rewardStatus) {
            this.rewardStatus = rewardStatus;
        }
    }
}
