// Stand-in for Minecraft's PacketByteBuf: a netty buffer, holding the readable bytes of the buffer it is made from,
// with the game's UUID, string and item stack codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540(ByteBuf parent) {
        super(UnpooledByteBufAllocator.DEFAULT, parent.readableBytes(), Integer.MAX_VALUE);
        writeBytes(parent, parent.readerIndex(), parent.readableBytes());
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length is a plain int here; the game writes a VarInt and caps it.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes whether the stack is there, then the item's registry id and the count. */
    public class_2540 method_10793(class_1799 stack) {
        writeBoolean(!stack.method_7960());
        if (!stack.method_7960()) {
            method_10814(class_7923.field_41178.method_10221(stack.method_7909()).toString());
            writeByte(stack.method_7947());
        }
        return this;
    }

    public class_1799 method_10819() {
        if (!readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(method_19772()));
        return new class_1799(item, readByte());
    }
}
