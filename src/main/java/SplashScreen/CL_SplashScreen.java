package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * @description Fenêtre de chargement minimaliste.<br>
 *              Utilisé à l'ouverture du programme pour l'utilisateur ne reste pas sur une fenêtre blanche.
 */
public class CL_SplashScreen extends JFrame implements CL_Constants {
	private static final long serialVersionUID = -5734243938589578280L;
	
	/**
	 * Shared by every instance; paint draws it only while imageLoaded is true, so set the image
	 * before raising the flag.
	 */
	public static Image splashImage = null;
	
	public static boolean imageLoaded = false;
	
	// ********************************************************
	// **************** Contructeur
	// ********************************************************
	public CL_SplashScreen() {
		super();
		setTitle("Perf");
		// The icon path is built from CL_Path.getDefault(), so that prefix must end with a
		// separator.
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setUndecorated(false);
		setResizable(false);
	}
	// ********************************************************
	// **************** Positionnement de la fenêtre
	// ********************************************************
	public void positionAtCenter(int _width, int _height) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window; if it is larger than the screen the offsets go negative and it
		// starts off-screen.
		setBounds( ( screenSize.width - _width) / 2,
				   (screenSize.height - _height) / 2,
				   _width, 
				   _height);
	}
	// ********************************************************
	// **************** Cette méthode permet de redétecter *
	// **************** l'image splash déjà chargée *
	// ********************************************************
	public void paint(Graphics g) {
		if (imageLoaded)
			g.drawImage(splashImage, 0, 0, null);
	}
	// ********************************************************
	// **************** Cette méthode permet de redétecter *
	// **************** l'image splash déjà chargée *
	// ********************************************************
	public void update(Graphics g) {
		paint(g);
	}
}
