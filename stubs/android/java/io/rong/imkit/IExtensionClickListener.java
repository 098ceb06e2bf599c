// Stand-in for the RongCloud IM kit's input-bar click interface.
package io.rong.imkit;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public interface IExtensionClickListener {

    /** The send toggle was clicked; the box was already cleared. */
    void onSendToggleClick(View v, String text);

    /** The voice toggle was clicked: switch between the text box and the hold-to-talk button. */
    void onSwitchToggleClick(View v, ViewGroup inputBoard);

    void onVoiceInputToggleTouch(View v, MotionEvent event);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);
}
