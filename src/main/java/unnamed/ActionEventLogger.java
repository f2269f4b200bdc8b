/*
 * Builds ActionEvent objects that share one EventConfig, the default property map taken from it at
 * construction, and an Executor; the static getters let ActionEvent reach those fields. logPecr
 * sends one event with action "pecr", but only while the PECR logging flag reads true.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

@Deprecated
public final class ActionEventLogger {
    public final Executor executor;
    public final EventConfig config;
    public final Map properties;

    public ActionEventLogger(EventConfig config, Executor executor) {
        this.config = config;
        // The default properties are taken once, here at construction, not on each event.
        this.properties = config.getDefaultProperties();
        this.executor = executor;
    }

    public static EventConfig getConfig(ActionEventLogger logger) {
        return logger.config;
    }

    public static Map getProperties(ActionEventLogger logger) {
        return logger.properties;
    }

    public static Executor getExecutor(ActionEventLogger logger) {
        return logger.executor;
    }

    public final ActionEvent newEvent() {
        ActionEvent event = new ActionEvent(this);
        // applyDefaults runs on every new event before the caller adds its own entries.
        ActionEvent.applyDefaults(event);
        return event;
    }

    public final void logPecr() {
        AdFlag flag = AdFlags.PECR_LOGGING_ENABLED;
        // The flag is read on each call, so a change takes effect at the next logPecr.
        if (!(Boolean) FlagProvider.instance().get(flag)) {
            return;
        }
        ActionEvent event = newEvent();
        event.put("action", "pecr");
        event.send();
    }
}
