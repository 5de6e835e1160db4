/*
 * Defines a protobuf-style message whose behavior MessageBase reaches through dynamicMethod; the
 * static block creates the single default instance and registers it with MessageBase under this
 * class.
 */
package app.ads;

public final class ProtoMessage extends MessageBase implements MessageType {
    private static final ProtoMessage DEFAULT_INSTANCE;
    // Field names are read reflectively through the message info.
    private int zzd;
    private int zze;
    private SubMessage zzf;
    private SubMessage zzg;

    @Override // app.ads.MessageBase
    public final Object dynamicMethod(int i, MessageBase messageBase) {
        // Shifting by one maps codes to results: 1 gives byte 1, 3 the MessageInfo, 4 a new
        // message, 5 a new builder, 6 the default instance, and any other code null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder();
                }
                return new ProtoMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE, "", ""});
        }
        return (byte) 1;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        MessageBase.registerDefault(ProtoMessage.class, protoMessage);
    }
}
