// Stand-in for Android's android.content.Intent: this desktop build has no Android, so an
// intent is only an action with the extras the games client puts in.
package android.content;

import java.util.LinkedHashMap;
import java.util.Map;

public class Intent {
    private final String action;
    private final Map<String, String> extras = new LinkedHashMap<String, String>();

    public Intent(String action) {
        this.action = action;
    }

    public Intent putExtra(String name, String value) {
        extras.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return action + " " + extras;
    }
}
