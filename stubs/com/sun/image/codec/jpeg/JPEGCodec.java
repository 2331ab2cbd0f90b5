/*
 * Stand-in for the JPEG codec API that left the JDK: only what the program calls, with the
 * encoding handed to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(OutputStream _out) {
		return new JPEGImageEncoder(_out);
	}
}
