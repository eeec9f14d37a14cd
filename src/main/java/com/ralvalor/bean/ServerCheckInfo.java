/*
 * Plain beans for a report's checks, filled through setters and read through getters. The outer
 * class declares no fields of its own, so all data sits in the nested CheckDataBean, one instance
 * per check.
 */
package com.ralvalor.bean;

import java.util.List;

/**
 * Check information for a report; each check is one CheckDataBean.
 */
public class ServerCheckInfo {

    /**
     * One check: status 1 passed, 2 failed; a failed one carries address, config name, message
     * and tips.
     */
    public static class CheckDataBean {
        /**
         * Kept as an int, while CheckResult keeps its flag as the String "1" or "2", so code
         * moving between the two types has to convert.
         */
        private int checkStatus;
        private String checkType;
        private String address;
        private String configName;
        private String errorMsg;
        private List<String> tips;

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCheckType() {
            return checkType;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public List<String> getTips() {
            return tips;
        }

        /**
         * Stores the given list itself, not a copy, so later changes the caller makes show through
         * getTips, and a null list stays null.
         */
        public void setTips(List<String> tips) {
            this.tips = tips;
        }
    }
}
