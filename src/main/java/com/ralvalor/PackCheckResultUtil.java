/*
 * Builds a list of ServerCheckInfo.CheckDataBean results through chained calls. createInstance
 * either starts an empty list or wraps a list the caller passes in. Each add method appends one
 * bean and returns the same instance, and getCheckDataBeanList hands back the list at the end.
 * Normal entries carry status 1 and only a check type. Error entries carry status 2 plus address,
 * config name, message and tips.
 */
package com.ralvalor;

import com.ralvalor.bean.ServerCheckInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackCheckResultUtil {
    /**
     * When built through createInstance(list), this is the caller's own list and no copy is made,
     * so beans added here show up in the caller's list, and that list must accept add.
     */
    private List<ServerCheckInfo.CheckDataBean> checkDataBeanList;
    /**
     * Only the starting capacity of the empty list; it still grows past five entries.
     */
    private static final int DEFAULT_SIZE = 5;

    private PackCheckResultUtil() {
        checkDataBeanList = new ArrayList<>(DEFAULT_SIZE);
    }

    private PackCheckResultUtil(List<ServerCheckInfo.CheckDataBean> checkDataBeans) {
        checkDataBeanList = checkDataBeans;
    }

    public static PackCheckResultUtil createInstance() {
        return new PackCheckResultUtil();
    }

    public static PackCheckResultUtil createInstance(List<ServerCheckInfo.CheckDataBean> list) {
        return new PackCheckResultUtil(list);
    }

    public PackCheckResultUtil addCheckDataBean(ServerCheckInfo.CheckDataBean checkDataBean) {
        checkDataBeanList.add(checkDataBean);
        return this;
    }

    public PackCheckResultUtil addNormalCheckInfo(String checkType) {
        ServerCheckInfo.CheckDataBean checkDataBean = new ServerCheckInfo.CheckDataBean();
        checkDataBean.setCheckStatus(1);
        checkDataBean.setCheckType(checkType);
        return addCheckDataBean(checkDataBean);
    }

    public PackCheckResultUtil addErrorCheckInfo(String checkType, String address,
                                                 String configName, String errorMsg, List<String> tips) {
        ServerCheckInfo.CheckDataBean checkDataBean = new ServerCheckInfo.CheckDataBean();
        checkDataBean.setCheckStatus(2);
        checkDataBean.setCheckType(checkType);
        checkDataBean.setErrorMsg(errorMsg);
        checkDataBean.setConfigName(configName);
        checkDataBean.setAddress(address);
        checkDataBean.setTips(tips);
        return addCheckDataBean(checkDataBean);
    }

    public PackCheckResultUtil addErrorCheckInfo(String checkType, String address,
                                                 String configName, String errorMsg, String... tips) {
        // An explicit null array becomes an empty list; calling with no tips passes an empty array
        // rather than null, so Arrays.asList also yields an empty list. Otherwise the list is a
        // fixed-size view backed by the tips array.
        return addErrorCheckInfo(checkType, address, configName, errorMsg,
                tips == null ? new ArrayList<>(0) : Arrays.asList(tips));
    }

    /**
     * Returns the live list the beans were added to, not a copy.
     */
    public List<ServerCheckInfo.CheckDataBean> getCheckDataBeanList() {
        return checkDataBeanList;
    }
}
