/*
 * Implements ValueCodec with fixed results: serializeToBytes yields null, the decode, encode and
 * read methods yield an empty string whatever arguments they get, and only appendTo does work,
 * through the supplied writer.
 */
package unnamed;

public class DefaultSerializer implements ValueCodec {
    @Override
    public byte[] serializeToBytes(Object obj) {
        return null;
    }

    @Override
    public Object decodeObject(Object key, Long l, boolean z, Object value, ValueCodec.Callback callback, byte[] payload) {
        return "";
    }

    @Override
    public Object encodeString(String jsonStr, String s) {
        return "";
    }

    @Override
    public Object readValue(int tag, byte[] payload) {
        return "";
    }

    @Override
    public void appendTo(StringBuilder sb, Object value, ValueWriter writer) {
        writer.write(sb, value);
    }
}
