package com.ralrobex.sarthak;

import java.io.IOException;

/**
 * Stateless encoder, so the single INSTANCE can be shared.
 */
public final class ClientInfoEncoder implements Encoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeField = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoField = FieldDescriptor.of("androidClientInfo");

    /**
     * Writes clientType, then androidClientInfo, under their named fields. The cast fails unless
     * obj is a ClientInfo.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Message message = (Message) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        ClientInfo clientInfo = (ClientInfo) message;
        ClientType clientType = clientInfo.clientType;
        objectEncoderContext.add(clientTypeField, clientType);
        objectEncoderContext.add(androidClientInfoField, clientInfo.androidClientInfo);
    }
}
