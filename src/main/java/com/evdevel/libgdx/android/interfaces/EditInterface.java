/*
 * Marker interface with no methods; GameActivity passes itself through it to initGame.
 */
package com.evdevel.libgdx.android.interfaces;

public interface EditInterface {
}
