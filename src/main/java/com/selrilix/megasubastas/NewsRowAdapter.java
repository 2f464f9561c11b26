/*
 * Builds the vehicle list's rows. getView fills title, description and price from the Item at that
 * position. It then asks the image loader for the photo at the item's link. The Cargando listener
 * shows the row's progress bar while that photo loads and hides it when the load ends, whether it
 * succeeds or fails. Cargando is also used by ImagesVehiculos for its pager pages.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenledex.megasubastas.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * One row a vehicle: title, description, price and the photo from its link, with the row's
 * progress bar shown while the photo loads.
 */
public class NewsRowAdapter extends ArrayAdapter<Item> {

	private Activity activity;
	private int fila;
	/**
	 * One process-wide loader instance. The constructor initializes it with the default
	 * configuration.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public NewsRowAdapter(Activity activity, int fila, List<Item> items) {
		super(activity, fila, items);
		this.activity = activity;
		this.fila = fila;
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vista = convertView;
		// Inflates only when the list has no recycled row to offer. Every text and the image are
		// set again below, so a recycled row keeps no text from the vehicle it showed before.
		if (vista == null) {
			vista = activity.getLayoutInflater().inflate(fila, parent, false);
		}
		Item item = getItem(position);
		((TextView) vista.findViewById(R.id.txtinformacion)).setText(item.getTitulo());
		((TextView) vista.findViewById(R.id.txtdescripcion)).setText(item.getDescripcion());
		((TextView) vista.findViewById(R.id.txtpreciobase)).setText(item.getPrecio());
		// A new listener bound to this row's own bar is made on each call, so a recycled row
		// toggles its own spinner.
		imageLoader.displayImage(item.getLink(), (ImageView) vista.findViewById(R.id.image),
				new Cargando((ProgressBar) vista.findViewById(R.id.pbar)));
		return vista;
	}

	/**
	 * Shows the progress bar while an image loads and hides it when the load ends.
	 */
	static class Cargando extends SimpleImageLoadingListener {

		private ProgressBar barra;

		Cargando(ProgressBar barra) {
			this.barra = barra;
		}

		@Override
		public void onLoadingStarted(String uri, View view) {
			barra.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String uri, View view, FailReason razon) {
			// Hidden on failure too, so a broken link does not leave the spinner showing.
			barra.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingComplete(String uri, View view, Bitmap imagen) {
			barra.setVisibility(View.GONE);
		}
	}
}
