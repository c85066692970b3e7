package com.cn.bravetro.helper.util;

/**
 * Cleans text read from the database for display; every method maps null to an empty string.
 */
public final class TextUtil
{
    /**
     * Trims a label, so a label of spaces counts as empty.
     */
    public static String cleanLabel(String text)
    {
        return text == null ? "" : text.trim();
    }

    /**
     * Trims the text and turns its line breaks into HTML breaks, since it is shown as HTML.
     */
    public static String cleanText(String text)
    {
        // CRLF is turned into LF first, so a Windows break becomes a single <br />. Example:
        // "a\r\nb" gives "a<br />b".
        return cleanLabel(text).replace("\r\n", "\n").replace("\n", "<br />");
    }

    /**
     * Quiz text is cleaned like content text.
     */
    public static String processText(String text)
    {
        return cleanText(text);
    }
}
