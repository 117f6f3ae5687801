package com.melnolio.tpa;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in: the JVM here has no GPU, so libGDX's OpenGL ES 2.0 check is answered true.
 * The game's view is then built and attached, but never gets a surface to draw on.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	/**
	 * libGDX's Android backend refuses to build its view when this check answers false.
	 */
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
