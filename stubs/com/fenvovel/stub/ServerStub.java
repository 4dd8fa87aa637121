// Stand-in for the app's server and sign-in service: serves a folder's files by name on loopback; login?device=X answers user=X.
package com.fenvovel.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;

/** Run: java stubs/com/fenvovel/stub/ServerStub.java [port, 18080] [folder, stubs/data] */
public final class ServerStub
{
    public static void main(String[] args) throws IOException
    {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? args[1] : "stubs/data");
    }

    public static HttpServer start(int port, String folder) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange ->
        {
            String name = exchange.getRequestURI().getPath().substring(1);
            String query = "" + exchange.getRequestURI().getQuery();
            Path file = Paths.get(folder, name);
            byte[] body = name.equals("login") && query.startsWith("device=") ? ("user=" + query.substring(7)).getBytes()
                    : name.indexOf('/') < 0 && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            if (body != null)
            {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
