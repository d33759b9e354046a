package com.eltavex.haoxiangjia.alib.utils;

public class AddTextStarts {

    /*
    在一个文本中，加*
     */
    public static String getStarString(String str, int start, int end) {
        // Both indexes must lie inside the string, with end below its length; otherwise the string
        // comes back unchanged. Example: ("13812345678", 3, 7) gives "138****5678".
        if (start < str.length() && start >= 0 && end < str.length() && end >= 0) {
            if (start >= end) {
                return str;
            }
            String stars = "";
            for (int i = start; i < end; i++) {
                stars += "*";
            }
            str = str.substring(0, start) + stars + str.substring(end, str.length());
        }
        return str;
    }

    public static String getStarStringKeepEnds(String str, int headLength, int tailLength) {
        if (headLength < str.length() && headLength >= 0 && tailLength < str.length() && tailLength >= 0) {
            // headLength is the count of leading chars kept and tailLength the count of trailing
            // chars kept. Example: ("13812345678", 3, 4) gives "138****5678".
            if (headLength + tailLength >= str.length()) {
                return str;
            }
            String stars = "";
            for (int i = 0; i < str.length() - headLength - tailLength; i++) {
                stars += "*";
            }
            str = str.substring(0, headLength) + stars + str.substring(str.length() - tailLength, str.length());
        }
        return str;
    }

    public static String getStarStringCutTail(String str, int start, int end) {
        // Here end may equal the length. Everything from start on is dropped, and end - start stars
        // are appended.
        if (start < str.length() && start >= 0 && end <= str.length() && end >= 0) {
            if (start >= end) {
                return str;
            }
            String stars = "";
            for (int i = start; i < end; i++) {
                stars += "*";
            }
            str = str.substring(0, start) + stars;
        }
        return str;
    }
}
