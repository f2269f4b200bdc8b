/*
 * Protocol-buffer-style message with one int field, flags_, backed by a single default instance
 * that is registered with ProtoMessageBase when the class loads. dynamicMethod answers the base
 * class's numbered requests, and newBuilder gets its builder through that same path.
 */
package unnamed;

public final class DeviceSettingsMessage extends ProtoMessageBase
    implements ProtoMessageMarker {

  private static final DeviceSettingsMessage defaultInstance;

  private int flags_;

  static {
    defaultInstance = new DeviceSettingsMessage();
    ProtoMessageBase.registerDefaultInstance(DeviceSettingsMessage.class, defaultInstance);
  }

  public static DeviceSettingsBuilder newBuilder() {
    return (DeviceSettingsBuilder) defaultInstance.createBuilder();
  }

  public static DeviceSettingsMessage getDefaultInstance() {
    return defaultInstance;
  }

  public final int getFlags() {
    return flags_;
  }

  @Override
  public final Object dynamicMethod(int x, Object a, Object b) {
    // The argument is shifted down by one. So x=1 gives the byte 1, x=3 the message info, x=4 a
    // new instance, x=5 a builder and x=6 the default instance; any other value, x=2 included,
    // gives null.
    switch (x - 1) {
      case 0: {
        return Byte.valueOf((byte) 1);
      }
      case 2: {
        return ProtoMessageBase.newMessageInfo(defaultInstance, "", new Object[]{""});
      }
      case 3: {
        return new DeviceSettingsMessage();
      }
      case 4: {
        return new DeviceSettingsBuilder(null);
      }
      case 5: {
        return defaultInstance;
      }
    }
    return null;
  }

  public static DeviceSettingsMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static void setFlags(DeviceSettingsMessage e, int flag) {
    e.flags_ = flag;
  }
}
