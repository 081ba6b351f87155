// Stand-in for Minecraft 1.20.1 (PacketByteBuf / FriendlyByteBuf): not the real game; only what the mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// Wraps a Netty buffer (does not extend ByteBuf).
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public ByteBuf writeInt(int value) {
        return buf.writeInt(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public ByteBuf writeBoolean(boolean value) {
        return buf.writeBoolean(value);
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private int readVarInt() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    // writeString: VarInt byte length + UTF-8
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big");
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int len = readVarInt();
        // Only checked against readable bytes; the game also caps strings at 32767 characters.
        if (len < 0 || len > buf.readableBytes()) throw new IllegalStateException("Bad string length " + len);
        String s = buf.toString(buf.readerIndex(), len, StandardCharsets.UTF_8);
        buf.skipBytes(len);
        return s;
    }

    // writeItemStack: present flag, item id, count, NBT (or end tag)
    public class_2540 method_10793(class_1799 stack) {
        if (stack.method_7960()) {
            buf.writeBoolean(false);
            return this;
        }
        buf.writeBoolean(true);
        // Sends the item id as a string; the game sends its numeric registry id as a VarInt.
        method_10814(class_7923.field_41178.method_10221(stack.method_7909()).toString());
        buf.writeByte(stack.method_7947());
        try {
            DataOutput out = new ByteBufOutputStream(buf);
            class_2487 nbt = stack.method_7969();
            if (nbt == null) {
                out.writeByte(0);
            } else {
                out.writeByte(10);
                writeTag(out, nbt);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public class_1799 method_10819() {
        if (!buf.readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(method_19772()));
        class_1799 stack = new class_1799(item, buf.readByte());
        try {
            DataInput in = new ByteBufInputStream(buf);
            byte type = in.readByte();
            if (type != 0) stack.method_7980((class_2487) readTag(in, type));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }

    private static void writeTag(DataOutput out, class_2520 tag) throws IOException {
        switch (tag.method_10711()) {
            case 1 -> out.writeByte(((class_2514) tag).value.intValue());
            case 2 -> out.writeShort(((class_2514) tag).value.intValue());
            case 3 -> out.writeInt(((class_2514) tag).value.intValue());
            case 8 -> out.writeUTF(((class_2519) tag).value);
            case 9 -> {
                class_2499 list = (class_2499) tag;
                out.writeByte(list.elementType());
                out.writeInt(list.size());
                for (class_2520 e : list) writeTag(out, e);
            }
            case 10 -> {
                for (Map.Entry<String, class_2520> e : ((class_2487) tag).map.entrySet()) {
                    out.writeByte(e.getValue().method_10711());
                    out.writeUTF(e.getKey());
                    writeTag(out, e.getValue());
                }
                out.writeByte(0);
            }
            default -> throw new IOException("Unknown tag type " + tag.method_10711());
        }
    }

    /**
     * No size or nesting depth limit here, unlike the game's packet NBT reader.
     */
    private static class_2520 readTag(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return new class_2481(in.readByte());
            case 2: return new class_2516(in.readShort());
            case 3: return new class_2497(in.readInt());
            case 8: return new class_2519(in.readUTF());
            case 9: {
                byte elem = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(readTag(in, elem));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.method_10566(key, readTag(in, t));
                }
                return c;
            }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
