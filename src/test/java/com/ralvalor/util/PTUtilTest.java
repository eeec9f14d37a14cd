/*
 * Checks that PTUtil's ping and telnet give true only for a reachable loopback target.
 */
package com.ralvalor.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PTUtilTest {

    @Test
    public void pingAnswersForLoopbackOnly() {
        assertTrue(PTUtil.ping("127.0.0.1"));
        // A .invalid name never resolves, so ping gives false.
        assertFalse(PTUtil.ping("no-such-host.invalid"));
    }

    @Test
    public void telnetAnswersForAnOpenPortOnly() {
        // 6379 is the Redis that scripts/servers.sh starts; nothing listens on port 1.
        assertTrue(PTUtil.telnet("127.0.0.1", 6379));
        assertFalse(PTUtil.telnet("127.0.0.1", 1));
    }
}
