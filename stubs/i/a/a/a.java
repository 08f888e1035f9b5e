package i.a.a;

import com.badlogic.gdx.Application.ApplicationType;

/**
 * Stand-in for the engine's Application interface; the host stand-in implements it.
 */
public interface a {

    m_2 getPreferences(String name);

    ApplicationType getType();

    void log(String tag, String message);

    void setLogLevel(int level);
}
