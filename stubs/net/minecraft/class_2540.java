// Stand-in for Minecraft's PacketByteBuf (class_2540): var-ints, UTF-8 strings and booleans in a byte buffer.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readIndex;
    public class_2540 copy() {
        class_2540 copy = new class_2540();
        copy.out.writeBytes(bytes());
        return copy;
    }
    private byte[] bytes() { return in != null ? Arrays.copyOfRange(in, readIndex, in.length) : out.toByteArray(); }
    private int readByte() {
        if (in == null) { in = out.toByteArray(); }
        if (readIndex >= in.length) { throw new IndexOutOfBoundsException("No more bytes to read"); }
        return in[readIndex++] & 0xFF;
    }
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }
    public int method_10816() {
        int value = 0;
        // Has no five-byte limit: Minecraft throws on a longer var-int, this keeps reading.
        for (int shift = 0; ; shift += 7) {
            int b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) { return value; }
        }
    }
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        out.writeBytes(bytes);
        return this;
    }
    public String method_19772() {
        // Checks no length limit; Minecraft rejects strings over 32767 characters.
        byte[] bytes = new byte[method_10816()];
        for (int i = 0; i < bytes.length; i++) { bytes[i] = (byte) readByte(); }
        return new String(bytes, StandardCharsets.UTF_8);
    }
    public class_2540 method_52964(boolean value) {
        out.write(value ? 1 : 0);
        return this;
    }
    public boolean readBoolean() { return readByte() != 0; }
}
