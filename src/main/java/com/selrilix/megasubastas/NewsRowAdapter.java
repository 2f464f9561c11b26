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
		if (vista == null) {
			vista = activity.getLayoutInflater().inflate(fila, parent, false);
		}
		Item item = getItem(position);
		((TextView) vista.findViewById(R.id.txtinformacion)).setText(item.getTitulo());
		((TextView) vista.findViewById(R.id.txtdescripcion)).setText(item.getDescripcion());
		((TextView) vista.findViewById(R.id.txtpreciobase)).setText(item.getPrecio());
		final ProgressBar cargando = (ProgressBar) vista.findViewById(R.id.pbar);
		imageLoader.displayImage(item.getLink(), (ImageView) vista.findViewById(R.id.image),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String uri, View view) {
						cargando.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String uri, View view, FailReason razon) {
						cargando.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String uri, View view, Bitmap imagen) {
						cargando.setVisibility(View.GONE);
					}
				});
		return vista;
	}
}
