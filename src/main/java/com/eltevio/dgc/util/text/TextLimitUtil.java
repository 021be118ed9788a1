package com.eltevio.dgc.util.text;

/**
 * Length limits of input texts, counted in characters; with trim, surrounding blanks don't count,
 * as the inputs are read trimmed.
 */
public class TextLimitUtil {
    /**
     * Whether the text is longer than length.
     */
    public static boolean checkLength(String text, int length, boolean trim) {
        // text must not be null.
        return (trim ? text.trim() : text).length() > length;
    }

    /**
     * The text before the insertion plus as much of the inserted text as fits in length.
     */
    public static String limitText(String before, int length, String inserted, boolean trim) {
        String text = before + inserted;
        if (trim) {
            text = text.trim();
        }
        // Trimming runs before the cut, so leading blanks of before are dropped too. E.g. "abc" +
        // "defg" with length 5 gives "abcde".
        return text.length() > length ? text.substring(0, length) : text;
    }
}
