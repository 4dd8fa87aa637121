package com.fenvovel.framework.serverproxy;

import java.util.Hashtable;

/** Values of the session with the server; (0, 0) is the user ID. */
public class ServerSession
{
    private final Hashtable values = new Hashtable();

    public String getValue(byte group, byte id)
    {
        return (String) values.get(group + "." + id);
    }

    public void setValue(byte group, byte id, String value)
    {
        values.put(group + "." + id, value);
    }
}
