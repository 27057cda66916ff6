/** Tests run with real image decoding and drawing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.evrevel.photoeditor;

import org.robolectric.annotation.GraphicsMode;
