/*
 * Shows one vehicle's detail page: the title comes from the launching intent, and a WebView loads
 * a server page for the vehicle's id and country. If the country cannot be read, the activity
 * returns to Principal instead. mostrar_imagenes builds the photo URL array through Constants and
 * opens ImagesVehiculos with it. A background thread copies a bundled asset image onto the SD card
 * once, if it is not already there.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenledex.megasubastas.R;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DetalleVehiculo  extends Activity{
	Bundle parametros;
	private static final String TEST_FILE_NAME = "Universal Image Loader @#&=+-_.,!()~'%20.png";
	Global global;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalle_vehiculo);
		
		parametros=getIntent().getExtras();
		global=new Global();
		 
		  
	    try
	    {
	    	// getPais is called only to check that it does not throw; when it does, the user is
	    	// sent to Principal and onCreate stops before touching any view.
	    	global.getPais();
	    }catch(Exception ex){
	    	Intent i=new Intent(DetalleVehiculo.this,Principal.class);
			startActivity(i);
			finish();
			return;
	    }
		
		TextView txttitulo=(TextView)findViewById(R.id.lbltitulosubasta);
		txttitulo.setText(parametros.getString("desc"));
		WebView myWebView = (WebView) findViewById(R.id.webtitulos);
		myWebView.getSettings().setJavaScriptEnabled(true);
		  
		  final Activity vehiculo=this;
		  myWebView.setWebChromeClient(new WebChromeClient() {
		         	  @Override
		         	  public void onProgressChanged(WebView view, int progress) {
		             // Activities and WebViews measure progress with different scales.
		             // The progress meter will automatically disappear when we reach 100%
		        vehiculo.setTitle("Cargando Información...");
		         vehiculo.setProgress(progress * 100);
		             if(progress == 100) {
		            	 vehiculo.setTitle("Detalle de Vehículos");
		        }
		         }
		       });
		
		   try
		   {
		  // Unlike the first check, a failure here starts Principal and finishes without
		  // returning, so the rest of onCreate still runs.
		  myWebView.loadUrl("http://auctions.example/wp-content/uploads/devuelve_vehiculos/prueba.php?salvamento="+parametros.getString("id").toString()+"&codpai="+global.getPais().toString());
		   }catch(Exception ex){
			   Intent i=new Intent(DetalleVehiculo.this,Principal.class);
				startActivity(i);
				finish(); 
		   }
		  
		  File testImageOnSdCard = new File("/mnt/sdcard", TEST_FILE_NAME);
			if (!testImageOnSdCard.exists()) {
				copyTestImageToSdCard(testImageOnSdCard);
			}
		
	}
	
	
	/**
	 * Bound as a View handler; no_fotos must be a numeric string or Integer.parseInt throws
	 * NumberFormatException.
	 */
	public void mostrar_imagenes(View v)
	{
		Constants constante=new Constants();
		String salvamento=parametros.getString("id").toString();
		int fotos=Integer.parseInt(parametros.getString("no_fotos").toString());
		Intent intent = new Intent(DetalleVehiculo.this, ImagesVehiculos.class);
		
		intent.putExtra(Constants.Extra.IMAGES,constante.regresar_array(salvamento,fotos));
		startActivity(intent);
		
	}
	
	
	private void copyTestImageToSdCard(final File testImageOnSdCard) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream is = getAssets().open(TEST_FILE_NAME);
					FileOutputStream fos;
					// If the output file cannot be created, the asset stream is closed before the
					// exception is rethrown to the outer handler, which only logs a warning.
					try {
						fos = new FileOutputStream(testImageOnSdCard);
					} catch (IOException e) {
						is.close();
						throw e;
					}
					byte[] buffer = new byte[8192];
					int read;
					// Copies in 8 KB chunks; the finally block flushes and closes both streams
					// even when a read or write fails.
					try {
						while ((read = is.read(buffer)) != -1) {
							fos.write(buffer, 0, read);
						}
					} finally {
						fos.flush();
						fos.close();
						is.close();
					}
				} catch (IOException e) {
					L.w("Can't copy test image onto SD card");
				}
			}
		}).start();
	}
	

}
