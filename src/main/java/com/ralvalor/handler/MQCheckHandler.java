/*
 * Checks a RabbitMQ broker by opening and closing one client connection, and on failure works out
 * a likely reason. connCheck calls connMQ first. Only when that fails does it check the host as an
 * IP, then the port, then try a plain TCP connect, stopping at the first check that fails. The
 * flag is "1" on success and "2" on failure, and a State and message are set only for failures.
 */
package com.ralvalor.handler;

import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.ralvalor.bean.CheckResult;
import com.ralvalor.bean.State;
import com.ralvalor.util.CommonUtil;
import com.ralvalor.util.PTUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MQCheckHandler {

    private static final Logger log = LoggerFactory.getLogger(MQCheckHandler.class);

    public static CheckResult connCheck(String host, Integer port, String userName, String password){
        CheckResult checkResult = new CheckResult();
        boolean flag = connMQ(host, port, userName, password);
        if(flag){
            checkResult.setFlag("1");
        }else {
            checkResult.setFlag("2");
            // Order matters: a malformed IP or port is reported before any network probe, so
            // TELNET_FAIL means the address looked valid but no TCP connection could be made.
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
                    // The port answers, so the failure happened during the broker handshake or
                    // login, for example rejected credentials.
                    checkResult.setState(State.UNKNOWN_ERROR);
                    checkResult.setMsg("未知错误");
                }
            }
        }
        return checkResult;
    }

    private static boolean connMQ(String host, Integer port, String userName, String password){
        Connection connection = null;
        boolean result = true;
        try {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(host);
            factory.setPort(port);
            factory.setUsername(userName);
            factory.setPassword(password);
            // Connection timeout in milliseconds.
            factory.setConnectionTimeout(3000);
            // newConnection performs the protocol handshake and login, so returning here shows the
            // broker accepted the credentials.
            connection = factory.newConnection();
        }catch (Exception e){
            log.error("连接MQ失败：msg:{},host:{},port:{},userName:{}",e,host,port,userName);
            result = false;
        }finally {
            // The connection is closed on both paths; a close error is only logged and does not
            // affect the result.
            try {
                if(connection != null){
                    connection.close();
                }
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Arguments are host, port, user and password in that order, and any missing one uses its
     * default. A non-numeric port makes Integer.valueOf throw before any check runs.
     */
    public static void main(String...args){
        String host = args.length > 0 ? args[0] : "192.168.18.186";
        Integer port = args.length > 1 ? Integer.valueOf(args[1]) : 5672;
        String userName = args.length > 2 ? args[2] : "mq_user";
        String password = args.length > 3 ? args[3] : "<password>";
        CheckResult checkResult = connCheck(host, port, userName, password);
        if(checkResult.getFlag().equals("1")){
            System.out.println("success");
        }else {
            System.out.println("Fail:"+checkResult.getState());
        }

    }
}
