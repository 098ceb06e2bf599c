package com.melrivel.ihuhu.module.conversation.widget.linkpreview;

/**
 * The parsed content of a link preview, as LinkPreviewCallback hands it on. Nothing parses
 * links yet, so it carries nothing.
 */
public class SourceContent {
}
