/*
 * Checks RedisCheckHandler.connCheck against a local Redis, both with and without a password, and
 * with a wrong password.
 */
package com.ralvalor.handler;

import com.ralvalor.bean.CheckResult;
import com.ralvalor.bean.State;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Against the Redis that scripts/servers.sh starts with password redispass.
 */
public class RedisCheckHandlerTest {

    @Test
    public void passesWithTheRightPasswordAndWithNone() {
        assertEquals("1", RedisCheckHandler.connCheck("127.0.0.1", 6379, "redispass").getFlag());
        // The overload without a password is also expected to pass.
        assertEquals("1", RedisCheckHandler.connCheck("127.0.0.1", 6379).getFlag());
    }

    @Test
    public void wrongPasswordFailsAsUnknown() {
        CheckResult result = RedisCheckHandler.connCheck("127.0.0.1", 6379, "wrong");
        assertEquals("2", result.getFlag());
        assertEquals(State.UNKNOWN_ERROR, result.getState());
    }
}
