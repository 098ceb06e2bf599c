// Stand-in for the RongCloud IM kit's input bar: text box, send, voice, plugin and menu toggles, plugin board.
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.ImagePlugin;

/**
 * Hands its clicks to an {@link IExtensionClickListener} (the conversation fragment). The menu
 * toggle {@code rc_switch_to_menu} has no action of its own; the app gives it one.
 */
public class RongExtension extends LinearLayout {

    private final EditText editText;
    private final ViewGroup inputBoard;
    private final ViewGroup pluginBoard;
    private ImagePlugin imagePlugin = new ImagePlugin();
    private Fragment fragment;
    private IExtensionClickListener listener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rc_extension, this, true);
        editText = (EditText) findViewById(R.id.rc_edit_text);
        inputBoard = (ViewGroup) findViewById(R.id.rc_input_board);
        pluginBoard = (ViewGroup) findViewById(R.id.rc_plugin_board);

        // This stub wires the send, voice, hold-to-talk, plugin and image toggles but no emoticon
        // toggle, so it never calls onEmoticonToggleClick, unlike the RongCloud input bar, whose
        // emoji button calls it.
        findViewById(R.id.rc_send_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                editText.setText("");
                if (listener != null) {
                    listener.onSendToggleClick(v, text);
                }
            }
        });
        findViewById(R.id.rc_voice_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwitchToggleClick(v, inputBoard);
                }
            }
        });
        findViewById(R.id.rc_audio_input_toggle).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onVoiceInputToggleTouch(v, event);
                }
                return true;
            }
        });
        findViewById(R.id.rc_plugin_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPluginToggleClick(v, pluginBoard);
                }
            }
        });
        findViewById(R.id.rc_plugin_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    imagePlugin.onClick(fragment, RongExtension.this);
                }
            }
        });
    }

    public void bind(Fragment fragment, IExtensionClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** Puts the app's own image plugin (a subclass) in the built-in one's place on the plugin board. */
    public void setImagePlugin(ImagePlugin plugin) {
        imagePlugin = plugin;
    }

    public boolean isExtensionExpanded() {
        return pluginBoard.getVisibility() == VISIBLE;
    }

    /** Closes the plugin board and the soft keyboard. */
    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
