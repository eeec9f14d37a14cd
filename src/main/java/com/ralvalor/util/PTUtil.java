/*
 * Offers two reachability probes with a 3000 ms default timeout: ping asks
 * InetAddress.isReachable, and telnet tries a plain TCP connect to a host and port. Both turn any
 * IOException, including an unknown host name, into false after printing the stack trace.
 */
package com.ralvalor.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PTUtil {
    public static final Integer DEFAULT_TIMEOUT = 3000;

    /**
     * ping,默认超时时间为3000ms
     */
    public static boolean ping(String host){
        return ping(host, DEFAULT_TIMEOUT);
    }

    /**
     * ping
     */
    public static boolean ping(String host, Integer timeout){
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isReachable(timeout);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * telnet,默认超时时长为3000ms
     */
    public static boolean telnet(String host, Integer port){
        return telnet(host, port, DEFAULT_TIMEOUT);
    }

    /**
     * telnet
     */
    public static boolean telnet(String host, Integer port, Integer timeout){
        try {
            Socket server = new Socket();
            InetSocketAddress address = new InetSocketAddress(host, port);
            // Success only means something accepted a TCP connection on that port; the socket is
            // closed right after.
            server.connect(address, timeout);
            server.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
