// A small replacement of the Matisse picker library (com.zhihu.matisse), written for this project:
// the image engine the app hands to the picker. Android's own picker draws its thumbnails, so this
// carries nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {

    public GlideEngine() {
    }
}
