/*
 * Wraps a single ParamDTO that holds a code string, a step string and a retry flag; param is null
 * until setParam is called.
 */
package com.galrador.common.bean.core.upgrade;

public class MqttUpgradeBean {
    private ParamDTO param;

    public ParamDTO getParam() {
        return param;
    }

    public void setParam(ParamDTO param) {
        this.param = param;
    }

    public static class ParamDTO {
        private String code;
        /**
         * Kept as text, not a number.
         */
        private String step;
        /**
         * Read through isAbleRetry and written through setAbleRetry; false until set.
         */
        private boolean isAbleRetry;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public boolean isAbleRetry() {
            return isAbleRetry;
        }

        public void setAbleRetry(boolean isAbleRetry) {
            this.isAbleRetry = isAbleRetry;
        }
    }
}
