/*
 * Singleton encoder that writes a ClientInfo into an ObjectEncoderContext as two named fields,
 * using FieldDescriptors that are created once in static fields and shared by every call.
 */
package com.ralrobex.sarthak;

import com.google.android.datatransport.cct.internal.ClientInfo;

import java.io.IOException;

public final class ClientInfoEncoder implements Encoder {
    /**
     * Holds no state, so this one instance serves every caller.
     */
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeField = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoField = FieldDescriptor.of("androidClientInfo");

    /**
     * Writes clientType, then androidClientInfo, under their named fields. The cast fails unless
     * value is a ClientInfo.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        ClientInfo clientInfo = (ClientInfo) value;
        objectEncoderContext.add(clientTypeField, clientInfo.getClientType());
        objectEncoderContext.add(androidClientInfoField, clientInfo.getAndroidClientInfo());
    }
}
