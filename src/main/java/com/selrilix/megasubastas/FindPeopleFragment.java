/*
 * Shows one background image chosen by the country code kept in Global's static field. onCreate
 * maps the code to an image URL, binds the progress bar, label and image view, and then starts
 * ProgresPortada. The task downloads the image off the UI thread into the shared bit1 field. Its
 * onPostExecute, back on the UI thread, hides the progress bar and shows the bitmap or a
 * no-connection message, so the views must be bound before execute.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenledex.megasubastas.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FindPeopleFragment extends Activity  {

	String ur;
	ProgressBar progresbar;
	TextView txtcarga;
	Global global;
	ImageView img1;

	Bitmap bit1 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_find_people);

		global = new Global();

		try {
			global.getPais();
		} catch (Exception e) {
			Intent i = new Intent(this, Principal.class);
			startActivity(i);
			finish();
		}

		// cargar la imagen de fondo
		try {

			// A null country code makes toString throw NullPointerException, which the catch below
			// turns into a return to Principal. A code other than HN, GT or SV matches no branch
			// and leaves ur null.
			if (global.getPais().toString().equals("HN")) {

				ur = "http://portal.example/wp-content/uploads/subasta/HN/subasta.jpg";

			}

			if (global.getPais().toString().equals("GT")) {

				ur = "http://portal.example/wp-content/uploads/subasta/GT/subasta.jpg";

			}

			if (global.getPais().toString().equals("SV")) {

				ur = "http://portal.example/wp-content/uploads/subasta/SV/subasta.jpg";

			}
		} catch (Exception e) {
			Intent i = new Intent(this, Principal.class);
			startActivity(i);
			finish();

		}

		progresbar = (ProgressBar) findViewById(R.id.prbSubasta);
		txtcarga = (TextView) findViewById(R.id.lbltitulosubasta);
		img1 = (ImageView) findViewById(R.id.imgsubasta);

		new ProgresPortada().execute();

	}

	private class ProgresPortada extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... Params) {

			bit1 = getImageBitmap(ur);
			return null;

		}

		@Override
		protected void onPostExecute(Void unused) {

			progresbar.setVisibility(View.INVISIBLE);
			// A null bitmap means the download or decode failed, or ur was null, so the label
			// reports no connection.
			if (bit1 == null) {
				txtcarga.setText("Sin Conexion a internet");
			}
			img1.setImageBitmap(bit1);

		}

	}

	/**
	 * Returns null on any IOException, including MalformedURLException from a null or malformed
	 * url, and also when BitmapFactory cannot decode the stream, so callers treat null as a failed
	 * load.
	 */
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

}
