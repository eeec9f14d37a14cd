/*
 * Checks a Redis server by building a Jedis pool, borrowing one connection and handing it back.
 * Failures are explained in the same order as the other handlers: IP format, port, TCP
 * reachability, then unknown. The two-argument connCheck passes a null password, which
 * connectRedis treats like an empty one. Flag "1" means the borrow succeeded; "2" comes with a
 * State and message.
 */
package com.ralvalor.handler;

import com.ralvalor.bean.CheckResult;
import com.ralvalor.bean.State;
import com.ralvalor.util.CommonUtil;
import com.ralvalor.util.PTUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class RedisCheckHandler {

    private static final Logger log = LoggerFactory.getLogger(RedisCheckHandler.class);

    public static CheckResult connCheck(String host, int port){
        return connCheck(host, port, null);
    }

    public static CheckResult connCheck(String host, int port, String password){
        CheckResult checkResult = new CheckResult();

        boolean flag = connectRedis(host, port, password);
        if(flag){
            checkResult.setFlag("1");
        }else {
            checkResult.setFlag("2");
            if(!CommonUtil.isCorrectIP(host)){
                checkResult.setState(State.IP_ERROR);
                checkResult.setMsg("IP错误");
            }else if(!CommonUtil.isCorrectPort(port)){
                checkResult.setState(State.PORT_ERROR);
                checkResult.setMsg("port错误");
            }else {
                if(!PTUtil.telnet(host, port)){
                    checkResult.setState(State.TELNET_FAIL);
                    checkResult.setMsg("telnet "+host+":"+port+" 失败");
                }else {
                    checkResult.setState(State.UNKNOWN_ERROR);
                    checkResult.setMsg("未知错误");
                }
            }
        }
        return checkResult;
    }

    private static boolean connectRedis(String host, int port, String password) {
        JedisPool jedisPool = null;
        try {
            JedisPoolConfig poolConfig = new JedisPoolConfig();
            // A null or empty password picks the constructor that sends no password. 2000 is the
            // timeout in milliseconds.
            if(password == null || "".equals(password)){
                jedisPool = new JedisPool(poolConfig, host, port,2000);
            }else {
                jedisPool = new JedisPool(poolConfig, host, port,2000, password);
            }
            // Borrowing makes the pool open a real connection, so an unreachable server or a
            // rejected password surfaces here as an exception.
            Jedis jedis = jedisPool.getResource();
            jedisPool.returnResource(jedis);
        }catch (Exception e){
            log.error("连接redis失败："+e);
            return false;
        }finally {
            // Destroying the pool closes its connections on both success and failure, so each
            // check leaves nothing open.
            if(jedisPool != null){
                jedisPool.destroy();
            }
        }
        return true;
    }

    /**
     * Arguments are host then port; this path always checks without a password.
     */
    public static void main(String...args){
        String host = args.length > 0 ? args[0] : "192.168.18.5";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 6380;
        CheckResult checkResult = connCheck(host, port);
        if(checkResult.getFlag().equals("1")){
            System.out.println("Success");
        }else {
            System.out.println(checkResult.getState());
        }
    }
}
