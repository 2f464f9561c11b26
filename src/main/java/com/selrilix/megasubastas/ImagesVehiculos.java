/*
 * Shows a full-screen photo gallery. onCreate reads the array of image URLs from the intent and
 * gives a pager an adapter built on it. Each page is inflated and its image is requested from
 * imageLoader. NewsRowAdapter.Cargando shows the page's spinner while the image loads and hides it
 * at the end. The adapter reads the activity's imagenes field, so the field is filled before
 * setAdapter is called.
 */
package com.selrilix.megasubastas;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenledex.megasubastas.R;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Pages through the vehicle's photo URLs given in Constants.Extra.IMAGES, each with its spinner
 * shown while it loads.
 */
public class ImagesVehiculos extends BaseActivity {

	String[] imagenes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images_vehiculos);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// If the intent has no such extra this is null, and getCount would throw a
		// NullPointerException when the pager asks for its size.
		imagenes = getIntent().getStringArrayExtra(Constants.Extra.IMAGES);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagenesAdapter());
	}

	private class ImagenesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imagenes.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object objeto) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// matches a page to its key.
			return view == objeto;
		}

		@Override
		public Object instantiateItem(ViewGroup contenedor, int posicion) {
			View pagina = getLayoutInflater().inflate(R.layout.item_pager_image, contenedor, false);
			imageLoader.displayImage(imagenes[posicion], (ImageView) pagina.findViewById(R.id.image),
					new NewsRowAdapter.Cargando((ProgressBar) pagina.findViewById(R.id.loading)));
			contenedor.addView(pagina);
			return pagina;
		}

		@Override
		public void destroyItem(ViewGroup contenedor, int posicion, Object objeto) {
			// Removes the same view that instantiateItem added, so the container holds only the
			// pages the pager keeps alive.
			contenedor.removeView((View) objeto);
		}
	}
}
