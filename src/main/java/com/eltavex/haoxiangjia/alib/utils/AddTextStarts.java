package com.eltavex.haoxiangjia.alib.utils;

public class AddTextStarts {

    /*
    在一个文本中，加*
     */
    public static String getStarString(String str, int a, int b) {
        // Both indexes must lie inside the string, with b below its length; otherwise the string
        // comes back unchanged. Example: ("13812345678", 3, 7) gives "138****5678".
        if (a < str.length() && a >= 0 && b < str.length() && b >= 0) {
            if (a >= b) {
                return str;
            }
            String start = "";
            for (int i = a; i < b; i++) {
                start += "*";
            }
            str = str.substring(0, a) + start + str.substring(b, str.length());
        }
        return str;
    }

    public static String getStarString2(String str, int a, int b) {
        if (a < str.length() && a >= 0 && b < str.length() && b >= 0) {
            // a is the count of leading chars kept and b the count of trailing chars kept.
            // Example: ("13812345678", 3, 4) gives "138****5678".
            if (a + b >= str.length()) {
                return str;
            }
            String start = "";
            for (int i = 0; i < str.length() - a - b; i++) {
                start += "*";
            }
            str = str.substring(0, a) + start + str.substring(str.length() - b, str.length());
        }
        return str;
    }

    public static String getStarString3(String str, int a, int b) {
        // Here b may equal the length. Everything from a on is dropped, and b - a stars are
        // appended.
        if (a < str.length() && a >= 0 && b <= str.length() && b >= 0) {
            if (a >= b) {
                return str;
            }
            String start = "";
            for (int i = a; i < b; i++) {
                start += "*";
            }
            str = str.substring(0, a) + start;
        }
        return str;
    }
}
