/*
 * Pins the boundaries of CommonUtil's IP, port and JDBC URL checks, including null input, which
 * gives false or null rather than throwing.
 */
package com.ralvalor.util;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommonUtilTest {

    @Test
    public void ipIsFourDottedPartsFrom0To255() {
        assertTrue(CommonUtil.isCorrectIP("0.0.0.0"));
        assertTrue(CommonUtil.isCorrectIP("255.255.255.255"));
        // "256" fits the pattern's one to three digits but fails the check against 255.
        assertFalse(CommonUtil.isCorrectIP("256.1.1.1"));
        assertFalse(CommonUtil.isCorrectIP("1.2.3"));
        // matches() needs the whole string to fit, so a fifth part fails rather than the first
        // four matching.
        assertFalse(CommonUtil.isCorrectIP("1.2.3.4.5"));
        assertFalse(CommonUtil.isCorrectIP("localhost"));
        assertFalse(CommonUtil.isCorrectIP(null));
    }

    @Test
    public void portIsFrom1To65535() {
        assertTrue(CommonUtil.isCorrectPort(1));
        assertTrue(CommonUtil.isCorrectPort(65535));
        assertFalse(CommonUtil.isCorrectPort(0));
        assertFalse(CommonUtil.isCorrectPort(65536));
        assertFalse(CommonUtil.isCorrectPort(null));
    }

    @Test
    public void hostAndPortAreTakenFromMysqlAndOracleUrls() {
        // The host stops at ':', and the port takes only the digits after it, so the path and
        // query are dropped.
        assertArrayEquals(new String[]{"db.example", "3306"},
                CommonUtil.fetchIpAndPort("jdbc:mysql://db.example:3306/simp?useUnicode=true"));
        // The host starts after '@', and the digit run stops at the next colon, so ":ora11g" is
        // left out.
        assertArrayEquals(new String[]{"10.0.0.1", "1521"},
                CommonUtil.fetchIpAndPort("jdbc:oracle:thin:@10.0.0.1:1521:ora11g"));
        // No ':' and digits follow the host, so find() fails and null comes back.
        assertNull(CommonUtil.fetchIpAndPort("jdbc:mysql://db.example/simp"));
        assertNull(CommonUtil.fetchIpAndPort(null));
    }
}
