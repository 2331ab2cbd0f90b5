/*
 * Stand-in for the JPEG codec API that left the JDK: writes the image as JPEG through
 * javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
	private OutputStream m_out;

	JPEGImageEncoder(OutputStream _out) {
		m_out = _out;
	}

	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage _image) {
		return new JPEGEncodeParam();
	}

	/**
	 * Ignores the parameters, unlike the real encoder, which applies them when encoding.
	 */
	public void setJPEGEncodeParam(JPEGEncodeParam _param) {
	}

	public void encode(BufferedImage _image) throws IOException {
		if (!ImageIO.write(_image, "jpg", m_out))
			throw new IOException("no JPEG writer");
	}
}
