/*
 * Copies one file over another with NIO and replaces the target. On an I/O error it prints the
 * stack trace and returns normally, so the caller can't tell that the copy failed.
 */
package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file over another.
 */
public class CL_CopyFiles {
	public static void copyFile(File _fIn, File _fOut) {
		try {
			Files.copy(_fIn.toPath(), _fOut.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
