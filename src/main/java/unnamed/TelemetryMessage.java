/*
 * Message class with a shared default instance, a parser, and static setters that write fields of
 * a given instance directly. Static state is set up in order: the first static block creates
 * PARSER and DEFAULT_INSTANCE, the second registers that instance with LiteMessage, and newBuilder
 * derives builders from it. dynamicMethod answers LiteMessage's requests by mode number with the
 * initialization status, message info, new instances, builders or the default instance.
 */
package unnamed;

public final class TelemetryMessage extends LiteMessage implements MessageContract {
    private static final MessageParser PARSER;
    private static final TelemetryMessage DEFAULT_INSTANCE;
    private int videoWidth_;
    private long durationMs_;
    private int eventType_;
    private long endTime_;
    private int status_;
    private long timestampMs_;
    private long elapsedMs_;
    private long offset_;
    private boolean enabled_;
    private long bytesSent_;
    private long bytesReceived_;
    private long frameCount_;
    private long startTime_;
    private int state_;
    private int errorCode_;
    private int zzz;
    /**
     * String fields start as empty strings and the lists as LiteMessage's empty lists rather than
     * null.
     */
    private String carrier_ = "";
    private NumberList events_ = LiteMessage.emptyNumberList();
    private String appVersion_ = "";
    private String spanId_ = "";
    private String parentSpanId_ = "";
    private String locale_ = "";
    private String region_ = "";
    private String deviceModel_ =
            "";
    private String osVersion_ =
            "";
    private MessageList samples_ = LiteMessage.emptyMessageList();
    private String sessionName_ = "";
    private String traceId_ = "";
    private String packageName_ =
            "";
    private String userAgent_ =
            "";
    private String networkType_ =
            "";
    private String requestId_ = "";
    private String targetUrl_ = "";
    private String referrer_ = "";
    private String httpMethod_ = "";
    private String path_ = "";
    private String category_ = "";

    /**
     * Builders come from DEFAULT_INSTANCE, which the static blocks set up when the class is
     * initialized, before any static method runs.
     */
    public static TelemetryMessageBuilder newBuilder() {
        return (TelemetryMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        PARSER = new TelemetryParser();
        TelemetryMessage telemetryMessage = new TelemetryMessage();
        DEFAULT_INSTANCE = telemetryMessage;
    }

    static {
        // Runs after the block above, so the instance it registers is already set.
        LiteMessage.registerDefault(TelemetryMessage.class, DEFAULT_INSTANCE);
    }

    public static TelemetryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCategory(TelemetryMessage message, String category) {
        // getClass() throws NullPointerException on null, so a null category is rejected before
        // the field is written; several other string setters do the same.
        category.getClass();
        message.category_ = category;
    }

    public static void setEnabled(TelemetryMessage message, boolean enabled) {
        message.enabled_ = enabled;
    }

    public static void setBytesSent(TelemetryMessage message, long bytesSent) {
        message.bytesSent_ = bytesSent;
    }

    public static void setBytesReceived(TelemetryMessage message, long bytesReceived) {
        message.bytesReceived_ = bytesReceived;
    }

    public static void setAppVersion(TelemetryMessage message, String appVersion) {
        appVersion.getClass();
        message.appVersion_ = appVersion;
    }

    public static void setLocale(TelemetryMessage message, String locale) {
        locale.getClass();
        message.locale_ = locale;
    }

    public static void setRegion(TelemetryMessage message, String region) {
        region.getClass();
        message.region_ = region;
    }

    public static void setErrorCode(TelemetryMessage message, int errorCode) {
        message.errorCode_ = errorCode;
    }

    public static void addAllSamples(TelemetryMessage message, Iterable iterable) {
        MessageList value = message.samples_;
        // A list that is not modifiable is replaced by a mutable copy first, so the added samples
        // never go into that original list.
        if (!value.isModifiable()) {
            message.samples_ = LiteMessage.mutableCopy(value);
        }
        MessageListUtil.addAll(iterable, message.samples_);
    }

    public static void setVideoWidth(TelemetryMessage message, int videoWidth) {
        message.videoWidth_ = videoWidth;
    }

    public static void setDurationMs(TelemetryMessage message, long durationMs) {
        message.durationMs_ = durationMs;
    }

    public static void setSessionName(TelemetryMessage message, String sessionName) {
        sessionName.getClass();
        message.sessionName_ = sessionName;
    }

    public static void setTraceId(TelemetryMessage message, String traceId) {
        traceId.getClass();
        message.traceId_ = traceId;
    }

    public static void setRequestId(TelemetryMessage message, String requestId) {
        requestId.getClass();
        message.requestId_ = requestId;
    }

    public static void setTargetUrl(TelemetryMessage message, String targetUrl) {
        message.targetUrl_ = targetUrl;
    }

    public static void setReferrer(TelemetryMessage message, String referrer) {
        referrer.getClass();
        message.referrer_ = referrer;
    }

    public static void setHttpMethod(TelemetryMessage message, String httpMethod) {
        httpMethod.getClass();
        message.httpMethod_ = httpMethod;
    }

    public static void setPath(TelemetryMessage message, String path) {
        path.getClass();
        message.path_ = path;
    }

    public static void setStatus(TelemetryMessage message, int status) {
        // The stored number is the argument minus 2; for example 5 is stored as 3.
        message.status_ = status - 2;
    }

    public static void setDefaultState(TelemetryMessage message, int value) {
        message.state_ = 1;
    }

    public static void setPriority(TelemetryMessage message, int priority) {
        // An argument of 1 is refused with an exception; other values are stored minus 2, so 2
        // becomes 0.
        if (priority == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        message.zzz = priority - 2;
    }

    public static void setEventType(TelemetryMessage message, int eventType) {
        // Same mapping as setPriority: 1 throws, and 4 is stored as 2.
        if (eventType == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        message.eventType_ = eventType - 2;
    }

    @Override
    public final Object dynamicMethod(int mode, Object arg, Object arg2) {
        // Modes start at 1, so mode 1 maps to case 0 and returns 1 as the initialization status;
        // mode 2 and unknown modes return null.
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Mode 3 builds message info from DEFAULT_INSTANCE and this table of entries.
                Object[] objArr = {"", "", "", "", "", "", "", "", "zzz", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                // Mode 4 gives a fresh empty message, mode 5 a new builder and mode 6 the shared
                // default instance.
                return new TelemetryMessage();
            case 4:
                return new TelemetryMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
