package io.rong.callkit.event;

/**
 * 呼叫结束
 */

public class CallHangUpEvent {
}
