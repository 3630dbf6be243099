package keyevent;

import android.view.KeyEvent;

/**
 * A page (fragment) that takes the host's key presses first, e.g. to go back in a web page's
 * history; true when it used the key.
 */
public interface BackKeyListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
