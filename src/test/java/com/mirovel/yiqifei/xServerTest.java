/*
 * Starts a gateway on a free port, points xserver.url at it and checks that Invoke's reply echoes
 * the serving name and the XML body. After the gateway is stopped, the same call must return null
 * instead of throwing.
 */
package com.mirovel.yiqifei;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import server.GatewayServer;

/** xServer.Invoke against the gateway's stand-in, started on this machine. */
public class xServerTest {

    @Test
    public void invokeReturnsTheGatewaysReplyOrNullWhenNothingListens() throws Exception {
        HttpServer gateway = GatewayServer.start(0);
        System.setProperty("xserver.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        String reply = xServer.Invoke("user.login", "<Login><Id>42</Id></Login>");
        assertTrue(reply, reply.contains("<ServingName>user.login</ServingName>"));
        assertTrue(reply, reply.contains("<Login><Id>42</Id></Login>"));

        gateway.stop(0);
        // Nothing listens on the port any more, so the connection fails.
        assertNull(xServer.Invoke("user.login", "<Login/>"));
    }
}
