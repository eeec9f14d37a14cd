/*
 * Runs DBCheckHandler.connCheck against live local servers and checks which State each kind of
 * failure reports. The cases cover a good login, a bad password, a closed port, a URL without host
 * and port, a null type, and a port that accepts connections but never answers.
 */
package com.ralvalor.handler;

import com.ralvalor.bean.CheckResult;
import com.ralvalor.bean.State;
import com.ralvalor.handler.DBCheckHandler.DBType;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

/**
 * Against the MariaDB that scripts/servers.sh starts; no Oracle server runs here.
 */
public class DBCheckHandlerTest {
    private static final String MYSQL_URL = "jdbc:mysql://127.0.0.1:3306/checkdb?useSSL=false";

    /**
     * A failed check always carries flag "2"; the State tells which stage failed.
     */
    private static void assertFailed(State state, CheckResult result) {
        assertEquals("2", result.getFlag());
        assertEquals(state, result.getState());
    }

    @Test
    public void mysqlPassesWithTheRightLogin() {
        CheckResult result = DBCheckHandler.connCheck(MYSQL_URL, "checker", "checkpass", DBType.MYSQL);
        assertEquals("1", result.getFlag());
    }

    @Test
    public void mysqlFailuresAreNarrowedByUrlThenPortThenUnknown() {
        // Host and port are right and only the password is wrong, so no narrower state applies and
        // the check ends as UNKNOWN_ERROR.
        assertFailed(State.UNKNOWN_ERROR, DBCheckHandler.connCheck(MYSQL_URL, "checker", "wrong", DBType.MYSQL));
        assertFailed(State.TELNET_FAIL,
                DBCheckHandler.connCheck("jdbc:mysql://127.0.0.1:1/checkdb", "checker", "checkpass", DBType.MYSQL));
        // "checkdb" carries no host or port at all, and the expected state is DBURL_ERROR.
        assertFailed(State.DBURL_ERROR, DBCheckHandler.connCheck("checkdb", "checker", "checkpass", DBType.MYSQL));
    }

    @Test
    public void nullTypeIsRejectedBeforeConnecting() {
        assertFailed(State.DBTYPE_ERROR, DBCheckHandler.connCheck(MYSQL_URL, "checker", "checkpass", null));
    }

    @Test
    public void oracleOnAClosedPortFailsTelnet() {
        assertFailed(State.TELNET_FAIL,
                DBCheckHandler.connCheck("jdbc:oracle:thin:@127.0.0.1:1:XE", "system", "oracle", DBType.ORACLE));
    }

    /**
     * The timeout fails the test if connCheck blocks on a server that never replies.
     */
    @Test(timeout = 20000)
    public void oracleOnAPortThatNeverAnswersTimesOut() throws Exception {
        // Port 0 lets the system pick a free port. The socket listens but never accepts, so
        // connections open yet nothing is ever sent back.
        try (ServerSocket stalling = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The port accepts connections, so the expected state is UNKNOWN_ERROR, not
            // TELNET_FAIL.
            assertFailed(State.UNKNOWN_ERROR, DBCheckHandler.connCheck(
                    "jdbc:oracle:thin:@127.0.0.1:" + stalling.getLocalPort() + ":XE", "system", "oracle", DBType.ORACLE));
        }
    }
}
