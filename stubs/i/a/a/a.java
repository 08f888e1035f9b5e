package i.a.a;

/**
 * Stand-in for the engine's Application interface; the host stand-in implements it.
 */
public interface a {

    m_2 getPreferences(String name);

    a_2 getType();

    void log(String tag, String message);

    void setLogLevel(int level);

    enum a_2 {
        Android, Desktop
    }
}
