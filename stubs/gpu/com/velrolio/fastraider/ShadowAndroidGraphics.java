// Stand-in for the device's GPU under Robolectric, which has no EGL: libGDX's check for
// OpenGL ES 2.0 answers yes, so the Android start can build its game view. Registered in
// src/test/resources/robolectric.properties.
package com.velrolio.fastraider;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Fixed true, whereas libGDX's own check queries EGL.
        return true;
    }
}
