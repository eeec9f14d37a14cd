/*
 * Checks whether a MySQL or Oracle database can be reached and logged into, and when it cannot,
 * narrows down why. connCheck picks the JDBC driver class from the DBType, then has connDb open
 * and immediately close one real connection. Only on failure does it split host and port out of
 * the URL and probe them with a TCP connect, to tell a bad URL from an unreachable port or an
 * unexplained failure. The returned CheckResult flag is "1" for success and "2" for failure. main
 * runs both database types from optional command-line arguments.
 */
package com.ralvalor.handler;

import com.ralvalor.bean.CheckResult;
import com.ralvalor.bean.State;
import com.ralvalor.util.CommonUtil;
import com.ralvalor.util.PTUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBCheckHandler {

    private static final Logger log = LoggerFactory.getLogger(DBCheckHandler.class);

    /**
     * 检查数据库连接是否正常
     * @param dbUrl     连接数据库的url
     * @param userName      连接数据库的username
     * @param password      连接数据库的password
     * @param dbType    数据库的类型
     */
    public static CheckResult connCheck(String dbUrl, String userName, String password, DBType dbType) {
        CheckResult checkResult = new CheckResult();
        // A null driver means the DBType has no mapping. It is returned before any connection
        // attempt, with flag "2" and DBTYPE_ERROR but no message.
        String dbDriver = getDbDriver(dbType);
        if(dbDriver == null){
            return new CheckResult("2", State.DBTYPE_ERROR);
        }
        boolean flag = connDb(dbUrl, userName, password, dbDriver, dbType);
        if(flag){
            checkResult.setFlag("1");
        }else{
            checkResult.setFlag("2");
            // Diagnosis runs only after a failed connection. Index 0 is taken as the host and
            // index 1 as the port, and null means the URL could not be split.
            String[] ipAndPort = CommonUtil.fetchIpAndPort(dbUrl);
            if (ipAndPort == null) {
                checkResult.setState(State.DBURL_ERROR);
                checkResult.setMsg("数据库URL填写错误");
            } else {
                if(!PTUtil.telnet(ipAndPort[0], Integer.valueOf(ipAndPort[1]))){
                    checkResult.setState(State.TELNET_FAIL);
                    checkResult.setMsg("telnet "+ipAndPort[0]+":"+ipAndPort[1]+"失败");
                }else {
                    // The port accepts TCP connections, so the failure lies past the network, for
                    // example in the credentials, the database name or the driver class.
                    checkResult.setState(State.UNKNOWN_ERROR);
                    checkResult.setMsg("连接数据库失败");
                }
            }
        }
        return checkResult;
    }

    //正式连接数据库的逻辑
    private static boolean connDb(String dbUrl, String userName, String password, String dbDriver, DBType dbType) {
        Connection connection = null;
        try {
            // Loads the driver class; a missing driver throws ClassNotFoundException, which the
            // catch below turns into a failed check.
            Class.forName(dbDriver);
            if (dbType == DBType.MYSQL) {
                if (dbUrl.contains("?")) {
                    dbUrl = dbUrl + "&connectTimeout=30000&socketTimeout=60000";
                } else {
                    dbUrl = dbUrl + "?connectTimeout=30000&socketTimeout=60000";
                }
                //connTimeout=30秒 握手连接超时时间  sockTimeout=60秒 sql执行时间超过60秒则超时
                connection = DriverManager.getConnection(dbUrl, userName, password);
            } else if (dbType == DBType.ORACLE) {
                Properties props = new Properties();
                props.put("user", userName);
                props.put("password", password);
                // Read timeout of 3000 ms, passed as a connection property together with the
                // credentials; the driver reads properties as text.
                props.put("oracle.jdbc.ReadTimeout", "3000");//单位毫秒
                connection = DriverManager.getConnection(dbUrl, props);
            }
        } catch (Exception e) {
            // URL, user name and the cause are logged, not the password.
            log.error("数据库连接失败：dbUrl:{},userName:{}", dbUrl, userName, e);
            return false;
        } finally {
            try {
                if(connection != null){
                    connection.close();
                }
            } catch (SQLException e) {
                log.error(e.getMessage());
            }
        }
        // Reaching here means getConnection returned without throwing.
        return true;
    }

    //根据枚举获取对应的驱动
    private static String getDbDriver(DBType dbType) {
        // Fully qualified class names handed to Class.forName; any other DBType leaves null.
        String dbDriver = null;
        if (dbType == DBType.MYSQL) {
            dbDriver = "com.mysql.jdbc.Driver";
        } else if (dbType == DBType.ORACLE) {
            dbDriver = "oracle.jdbc.driver.OracleDriver";
        }
        return dbDriver;
    }

    public enum DBType{
        MYSQL, ORACLE
    }

    /**
     * Positional arguments override the defaults: 0 to 2 are the Oracle URL, user and password,
     * and 3 to 5 are the MySQL ones. Any missing argument falls back to its built-in value.
     */
    public static void main(String...args){
        String dbUrl = args.length > 0 ? args[0] : "jdbc:oracle:thin:@192.168.18.180:1521:ora11g";
        String userName = args.length > 1 ? args[1] : "db_user";
        String password = args.length > 2 ? args[2] : "<password>";
        CheckResult checkResult = connCheck(dbUrl, userName, password, DBType.ORACLE);
        if(checkResult.getFlag().equals("1")){
            System.out.println("success");
        }else {
            System.out.println("fail :"+checkResult.getState());
        }

        dbUrl = args.length > 3 ? args[3] : "jdbc:mysql://192.168.18.184:3306/simp_186?useUnicode=true&amp;characterEncoding=utf8";
        userName = args.length > 4 ? args[4] : "root";
        password = args.length > 5 ? args[5] : "<password>";
        CheckResult checkResult1 = connCheck(dbUrl, userName, password, DBType.MYSQL);
        if(checkResult1.getFlag().equals("1")){
            System.out.println("success");
        }else {
            System.out.println("fail :"+checkResult1.getState());
        }
    }
}
