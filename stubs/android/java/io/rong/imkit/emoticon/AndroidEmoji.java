// Stand-in for the RongCloud IM kit's emoji helper.
package io.rong.imkit.emoticon;

public class AndroidEmoji {

    /** Text ready for display; the platform draws Unicode emoji itself, so it comes back as it is. */
    public static CharSequence ensure(String input) {
        return input;
    }
}
