/*
 * Exposes the drawable resource id R.drawable.connecting as a constant.
 */
package com.quatator.sockslibrary;

public final class ResourceIds {

    public static final class DrawableIds {
        public static final int ICON_RES = R.drawable.connecting;
    }
}
