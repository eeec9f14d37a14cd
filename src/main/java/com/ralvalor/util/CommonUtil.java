package com.ralvalor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    private static final Pattern IP = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
    /**
     * Host and port after "//" (jdbc:mysql://HOST:PORT/db) or "@" (jdbc:oracle:thin:@HOST:PORT:SID).
     */
    private static final Pattern HOST_PORT = Pattern.compile("(?://|@)([^:/?@]+):(\\d{1,5})");

    /**
     * A dotted IPv4 address: four parts, each 0 to 255.
     */
    public static boolean isCorrectIP(String ip) {
        if (ip == null) {
            return false;
        }
        Matcher matcher = IP.matcher(ip);
        if (!matcher.matches()) {
            return false;
        }
        for (int i = 1; i <= 4; i++) {
            if (Integer.parseInt(matcher.group(i)) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * A port from 1 to 65535.
     */
    public static boolean isCorrectPort(Integer port) {
        return port != null && port >= 1 && port <= 65535;
    }

    /**
     * {host, port} taken from a JDBC URL, or null when none can be taken.
     */
    public static String[] fetchIpAndPort(String dbUrl) {
        if (dbUrl == null) {
            return null;
        }
        Matcher matcher = HOST_PORT.matcher(dbUrl);
        if (!matcher.find()) {
            return null;
        }
        return new String[]{matcher.group(1), matcher.group(2)};
    }
}
