/*
 * Checks MQCheckHandler.connCheck against a local RabbitMQ, with one case for each failure State,
 * narrowing from host to port to reachability to login.
 */
package com.ralvalor.handler;

import com.ralvalor.bean.CheckResult;
import com.ralvalor.bean.State;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Against the RabbitMQ that scripts/servers.sh starts; guest logs in from localhost.
 */
public class MQCheckHandlerTest {

    private static void assertFailed(State state, CheckResult result) {
        assertEquals("2", result.getFlag());
        assertEquals(state, result.getState());
    }

    @Test
    public void passesAsGuest() {
        assertEquals("1", MQCheckHandler.connCheck("127.0.0.1", 5672, "guest", "guest").getFlag());
    }

    @Test
    public void failuresAreNarrowedByIpThenPortThenTelnetThenUnknown() {
        // The .invalid domain never resolves, so the host check fails first.
        assertFailed(State.IP_ERROR, MQCheckHandler.connCheck("no-such-host.invalid", 5672, "guest", "guest"));
        // Port 0 lies outside 1 to 65535, so it fails as PORT_ERROR before any connection is
        // tried.
        assertFailed(State.PORT_ERROR, MQCheckHandler.connCheck("127.0.0.1", 0, "guest", "guest"));
        assertFailed(State.TELNET_FAIL, MQCheckHandler.connCheck("127.0.0.1", 1, "guest", "guest"));
        // The port is open and only the password is wrong, so the state is UNKNOWN_ERROR.
        assertFailed(State.UNKNOWN_ERROR, MQCheckHandler.connCheck("127.0.0.1", 5672, "guest", "wrong"));
    }
}
