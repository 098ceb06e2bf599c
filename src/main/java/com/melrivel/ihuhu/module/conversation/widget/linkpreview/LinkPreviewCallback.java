/*
 * Two-step callback for link preview parsing, ending with a SourceContent result and a null flag.
 */
package com.melrivel.ihuhu.module.conversation.widget.linkpreview;

/**
 * 解析链接预览 回调
 */
public interface LinkPreviewCallback {

    void onPre();

    void onPos(final SourceContent result, boolean isNull);
}
