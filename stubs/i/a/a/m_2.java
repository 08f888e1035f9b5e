package i.a.a;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/**
 * Stand-in for the engine's Preferences: reads Android SharedPreferences of the same name. The
 * host hands the file over each time, so a Preferences kept in a static field reads the file of
 * the service running now.
 */
public class m_2 {

    private final Supplier<SharedPreferences> preferences;

    public m_2(Supplier<SharedPreferences> preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.get().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.get().getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
}
