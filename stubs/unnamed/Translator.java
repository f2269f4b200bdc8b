package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the office rendering engine (see DocumentReader): the engine's texts by key
 * (English). An unknown key comes back as it is.
 */
public class Translator {
    private static final Translator INSTANCE = new Translator();
    private final Map<String, String> texts = new HashMap<>();

    private Translator() {
        texts.put("DIALOG_FIND_NOT_FOUND", "Not found");
        texts.put("DIALOG_TITLE_ERROR", "Error");
        texts.put("DIALOG_OPEN_ERROR", "This file can't be opened. It may be damaged or of a kind that is not supported.");
        texts.put("BUTTON_OK", "OK");
    }

    public static Translator getInstance() {
        return INSTANCE;
    }

    public String translate(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }
}
