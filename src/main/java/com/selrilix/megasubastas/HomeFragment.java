/*
 * Home screen that downloads three cover images for the selected country and cycles them in a
 * ViewFlipper. onActivityCreated builds the three URLs from Global's country code, binds the
 * views, wires one click listener to all three images and starts ProgresPortada. The task fetches
 * the images in turn into bit1 to bit3 off the UI thread. Then, on the UI thread, it hides the
 * progress bar, reveals the flipper, sets the images and starts flipping. mFlipping records
 * whether the flipper is running and is shared by the task and the tap handlers.
 */
package com.selrilix.megasubastas;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenledex.megasubastas.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("NewApi")
public class HomeFragment extends Fragment {

	ViewFlipper flipper;
	URL url;
	String ur;
	String ur1;
	String ur2;

	/**
	 * 1 while the flipper is cycling, 0 when stopped. onPostExecute sets it to 1, so the first tap
	 * after loading stops the cycle.
	 */
	int mFlipping = 0;
	ProgressBar progresbar;
	Global global;

	Bitmap bit1 = null;
	Bitmap bit2 = null;
	Bitmap bit3 = null;
	String bitmapUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_home, container, false);
		return rootView;
	}

	TextView txtcarga;
	ImageView img1, img2, img3;
	ImageLoader imageLoader;

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// Turns off StrictMode checks for this thread, network access on the main thread included.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		global = new Global();

		// Agregar URL de las imagenes

		ur = "http://portal.example/wp-content/uploads/portada/"
				+ global.getPais() + "/portrait/mega1.jpg";

		// As with ur above, a null country code is concatenated as the text null, so it produces a
		// path segment of that name rather than an exception.
		ur1 = "http://portal.example/wp-content/uploads/portada/"
				+ global.getPais() + "/portrait/mega2.jpg";

		ur2 = "http://portal.example/wp-content/uploads/portada/"
				+ global.getPais() + "/portrait/mega3.jpg";

		// asigna a las variables
		flipper = (ViewFlipper) getView().findViewById(R.id.flipper);
		progresbar = (ProgressBar) getView().findViewById(R.id.prbSubasta);
		txtcarga = (TextView) getView().findViewById(R.id.lbltitulosubasta);

		// Kept hidden until onPostExecute has set the images, so only the progress bar shows while
		// loading.
		flipper.setVisibility(View.INVISIBLE);

		img1 = (ImageView) getView().findViewById(R.id.image1);
		img2 = (ImageView) getView().findViewById(R.id.image2);
		img3 = (ImageView) getView().findViewById(R.id.image3);

		// Cada portada entrega su toque a su propio manejador
		View.OnClickListener tocar = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dispatch is by identity: img1 goes to decidir, img2 to decidir2, and any other
				// view, which here can only be img3, to decidir3.
				if (v == img1) {
					decidir(v);
				} else if (v == img2) {
					decidir2(v);
				} else {
					decidir3(v);
				}
			}
		};
		img1.setOnClickListener(tocar);
		img2.setOnClickListener(tocar);
		img3.setOnClickListener(tocar);

		new ProgresPortada().execute();

	}

	private Drawable grabImageFromUrl(String url) throws Exception {

		return Drawable.createFromStream(
				(InputStream) new URL(url).getContent(), "src");
	}

	private Bitmap getImageBitmap(String url) {
		Bitmap bm = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
		} catch (IOException e) {

		}
		return bm;
	}

	/**
	 * Toggles the flipper: when mFlipping is 0 it starts cycling and sets 1, otherwise it stops
	 * and sets 0. decidir2 and decidir3 use the same flag, so taps on different images alternate
	 * one shared state.
	 */
	public void decidir(View v) {
		if (mFlipping == 0) {
			flipper.startFlipping();
			mFlipping = 1;
		} else {
			flipper.stopFlipping();
			mFlipping = 0;
		}
	}

	public void decidir2(View v) {
		if (mFlipping == 0) {
			flipper.startFlipping();
			mFlipping = 1;
		} else {
			flipper.stopFlipping();
			mFlipping = 0;
		}
	}

	public void decidir3(View v) {
		if (mFlipping == 0) {
			flipper.startFlipping();
			mFlipping = 1;
		} else {
			flipper.stopFlipping();
			mFlipping = 0;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		onCreate(null);
	}

	private class ProgresPortada extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			txtcarga.setText("Cargando...");
		}

		@Override
		protected Void doInBackground(Void... Params) {

			// Downloads run one after another, and a failed one leaves its bitmap null without
			// stopping the rest.
			bit1 = getImageBitmap(ur);
			bit2 = getImageBitmap(ur1);
			bit3 = getImageBitmap(ur2);
			return null;

		}

		@Override
		protected void onPostExecute(Void unused) {

			// Runs on the UI thread only after all three downloads finish, clearing the loading
			// label and revealing the flipper together with the images.
			progresbar.setVisibility(View.INVISIBLE);
			flipper.setVisibility(View.VISIBLE);
			txtcarga.setText("");
			img1.setImageBitmap(bit1);
			img2.setImageBitmap(bit2);
			img3.setImageBitmap(bit3);
			flipper.startFlipping();
			mFlipping = 1;

		}

	}

}
