/*
 * Looks up a key in the given table and falls back to the key itself, so untranslated text shows
 * its id.
 */
package dormerix.system;

import java.util.Hashtable;

public final class Localization {

    public String get(Hashtable table, String key) {
        String text = (String) table.get(key);
        return text == null ? key : text;
    }
}
