/*
 * Tests that PackCheckResultUtil's chained add methods append entries in call order, into a list
 * that createInstance() makes or into one the caller hands in.
 */
package com.ralvalor;

import com.ralvalor.bean.ServerCheckInfo.CheckDataBean;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PackCheckResultUtilTest {

    private static void pack(PackCheckResultUtil util) {
        // The chain only compiles if each add method returns the util. The cast makes null the
        // whole varargs tips array rather than a single null tip.
        util.addNormalCheckInfo("redis").addErrorCheckInfo("mq", "127.0.0.1:1", "mq.host", "telnet failed", (String[]) null);
    }

    @Test
    public void collectsPassingThenFailingEntriesInOrder() {
        PackCheckResultUtil util = PackCheckResultUtil.createInstance();
        pack(util);
        List<CheckDataBean> list = util.getCheckDataBeanList();
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getCheckStatus());
        assertEquals("redis", list.get(0).getCheckType());
        CheckDataBean failed = list.get(1);
        assertEquals(2, failed.getCheckStatus());
        assertEquals("mq", failed.getCheckType());
        assertEquals("127.0.0.1:1", failed.getAddress());
        assertEquals("mq.host", failed.getConfigName());
        assertEquals("telnet failed", failed.getErrorMsg());
        // A null tips array still yields an empty list, not null, so callers can iterate tips
        // without a null check.
        assertTrue(failed.getTips().isEmpty());
    }

    @Test
    public void addsToTheGivenList() {
        List<CheckDataBean> given = new ArrayList<>();
        PackCheckResultUtil util = PackCheckResultUtil.createInstance(given);
        pack(util);
        // The util keeps the caller's list itself rather than copying it, so every entry it adds
        // appears in given.
        assertSame(given, util.getCheckDataBeanList());
        assertEquals(2, given.size());
        assertEquals("mq", given.get(1).getCheckType());
    }
}
