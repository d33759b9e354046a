// A small replacement of the Matisse picker library (com.zhihu.matisse), written for this project
// from the app's calls: the kinds of media a pick may return. Only images: the app decodes the
// picked file as a bitmap.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}
