/*
 * Plain data holder for one language row: LanguageAdapter shows the name and compares the code
 * with its selected code. The fields are public and also reachable through the getters and
 * setters.
 */
package unnamed;

/**
 * A language offered in the language lists: id, display name and code.
 */
public class Language {
    public int id;
    public String name;
    public String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
