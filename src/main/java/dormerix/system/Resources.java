/*
 * Loads the strings properties resource as UTF-8 once, when the class is first used; a read error
 * makes class initialisation fail.
 */
package dormerix.system;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public final class Resources {
    public static Properties strings = new Properties();

    static {
        try {
            strings.load(new InputStreamReader(Resources.class.getResourceAsStream("/strings.properties"), "UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
