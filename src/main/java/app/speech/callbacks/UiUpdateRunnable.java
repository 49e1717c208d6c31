/*
 * A Runnable that holds a host, a kind and a value and acts on them when run. Only kind 2 does
 * anything: it casts host to MainActivity and value to a list of strings.
 */
package app.speech.callbacks;

import com.bbqarmy.speech.MainActivity;

import java.util.List;

/**
 * Posted UI update, chosen by kind. Kind 2 shows the emoji list on MainActivity.
 */
public final class UiUpdateRunnable implements Runnable {
    public final Object host;
    public final int kind;
    public final Object value;

    public UiUpdateRunnable(Object host, int kind, Object value) {
        this.host = host;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any other kind does nothing, so host and value are never cast.
        if (this.kind == 2) {
            ((MainActivity) this.host).showEmojis((List<String>) this.value);
        }
    }
}
