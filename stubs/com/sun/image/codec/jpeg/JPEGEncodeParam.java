/*
 * Stand-in for the JPEG codec API that left the JDK: the encoding parameters, which the program
 * takes as they come (javax.imageio's defaults).
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
}
