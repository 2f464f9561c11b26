/*
 * Runs the app's start as a single Robolectric test. It sets the default service URL if none is
 * given, starts Principal and saves its screen. If a pais property is given, it presses the
 * matching button and polls the looper until an activity is started or Principal finishes. It then
 * opens that activity, lets it settle, and saves its screen as well. guardar draws each screen's
 * decor view into a bitmap and writes it out as a PNG.
 */
package com.selrilix.megasubastas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, with Robolectric as its host (not run by the plain test command). It launches
 * Principal against the stand-in server (stubs/servidor.py on port 80; the hosts file is on the
 * test JVM's command line) and saves its screen as target/pantalla-Principal.png. With
 * -Dpais=HN|GT|SV it presses that country's button and, as Android would, starts the activity
 * that the app asks for and saves its screen too.
 *
 *   mvn -B test -Dtest=Arranque -Dpais=GT
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		// Sets the default only when megas.url is missing, so a value passed with -D wins.
		if (System.getProperty("megas.url") == null) {
			System.setProperty("megas.url", "http://127.0.0.1/megas/Service1.asmx");
		}
		Activity pantalla = Robolectric.buildActivity(Principal.class).setup().get();
		guardar(pantalla);
		// HN, GT and SV map to 0, 1 and 2, the order of Principal's buttons. An unset or unknown
		// value gives -1 and the test ends after the first screenshot.
		int boton = Arrays.asList("HN", "GT", "SV").indexOf(System.getProperty("pais", ""));
		if (boton < 0) {
			return;
		}
		ViewGroup botones = (ViewGroup) ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0);
		botones.getChildAt(boton).performClick();
		Intent siguiente = null;
		// Polls up to 100 times at 100 ms, about ten seconds. It stops as soon as an activity is
		// started, or when Principal finishes, as it does when the service cannot be reached.
		for (int i = 0; i < 100 && siguiente == null && !pantalla.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			siguiente = shadowOf(pantalla).getNextStartedActivity();
		}
		// Prints null when no toast has been shown.
		System.out.println("Aviso: " + ShadowToast.getTextOfLatestToast());
		if (siguiente == null) {
			return;
		}
		Activity abierta = BaseTrabajos.abrir(siguiente);
		// Idles for a fixed three seconds so the opened screen's background requests and images
		// can arrive before the snapshot.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		guardar(abierta);
	}

	private static void guardar(Activity pantalla) throws Exception {
		View vista = pantalla.getWindow().getDecorView();
		// The bitmap takes the decor view's size. createBitmap rejects a zero width or height, so
		// the activity must already be laid out, which setup() does.
		Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
		vista.draw(new Canvas(imagen));
		// The file is named after the activity class, so a later run overwrites it. The target
		// directory must already exist, or FileOutputStream throws.
		String archivo = "target/pantalla-" + pantalla.getClass().getSimpleName() + ".png";
		try (FileOutputStream salida = new FileOutputStream(archivo)) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Pantalla guardada: " + archivo);
	}
}
