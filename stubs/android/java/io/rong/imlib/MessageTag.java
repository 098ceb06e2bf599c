// Stand-in for the RongCloud IM SDK's message type annotation: names a MessageContent type on the wire.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a MessageContent class: {@code value} is the object name the relay carries (e.g. "RC:TxtMsg").
 * {@code flag} says whether messages of the type are kept in the local conversations: NONE means they
 * only reach the receive listeners (status or signalling messages). A class without this annotation
 * travels under its class name and is kept.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    int NONE = 0;
    int ISPERSISTED = 1;
    /** Counted messages are kept too; this stand-in keeps no unread counts. */
    int ISCOUNTED = 2;

    String value();

    int flag() default ISPERSISTED;
}
