package com.ralrobex.sarthak;

/**
 * Client details sent with a message.
 */
public class ClientInfo implements Message {
    public ClientType clientType;
    public Object androidClientInfo;
}
