package SplashScreen;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Loads the splash image on its own thread, then sizes the splash window to it and repaints it.
 */
public class CL_AsyncImageLoader extends Thread {
	private CL_SplashScreen m_splash;
	private String m_strPath;

	public CL_AsyncImageLoader(CL_SplashScreen _splash, String _sPath) {
		m_splash = _splash;
		m_strPath = _sPath;
	}

	public void run() {
		// ImageIcon waits until the image is loaded.
		Image image = new ImageIcon(m_strPath).getImage();
		// A missing or unreadable image has a width of -1 or 0; the splash is then left as it was.
		if (image.getWidth(null) <= 0)
			return;
		// The image is stored and flagged before the window is sized to it and repainted.
		CL_SplashScreen.splashImage = image;
		CL_SplashScreen.imageLoaded = true;
		m_splash.positionAtCenter(image.getWidth(null), image.getHeight(null));
		m_splash.repaint();
	}
}
