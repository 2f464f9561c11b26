/*
 * Start screen. Each country button stores a country code in Global and then asks the service
 * whether the app is active. ProgresObtener_datos sends request 2 and acts on the reply. ERROR
 * closes this screen with a no-connection toast, "1" keeps the user here with an out-of-service
 * toast, and any other reply opens Menu and closes this screen.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenledex.megasubastas.R;

public class Principal  extends Activity {
	
	//  VARIABLES DE PROPOSITO GENERAL *****************
	int eleccion;
	Global global;
	String resultado_datos;
	ProgressDialog dialogo;
	
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_principal);
	        global = new Global();
	
	 }
	 
	 // Al destruirse la pantalla se cierra el dialogo de la consulta en curso
	 protected void onDestroy(){super.onDestroy();if(dialogo!=null){dialogo.dismiss();}}
	 
	 //agregados desde los botones ******************************************
	 public void entrar_honduras(View v){global.setPais("HN");new ProgresObtener_datos().execute();}
	 public void entrar_guatemala(View v){global.setPais("GT");new ProgresObtener_datos().execute();}
	 public void entrar_elsalvador(View v){global.setPais("SV");new ProgresObtener_datos().execute();}
	 
	 //**************** OBTENGO LOS DATOS DEL WEBSERVICES ******************
	 
	 private class ProgresObtener_datos extends AsyncTask <Void, Void, Void>
	    {
		ProgressDialog  barra=null;
		

		    protected void onPreExecute()
			{
	    		barra=ProgressDialog.show(Principal.this, "MegaSubastas", "Consultando datos de Servidor...");
	    		// Kept in dialogo so onDestroy can close it if the activity ends while the request
	    		// runs.
	    		dialogo=barra;
			}
			 
			protected Void doInBackground(Void... Params)
			{
				consumir_web web = new consumir_web();
				resultado_datos=web.consumir_web(2,"","","","","","").toString();
				return null;
			}
			 
			protected void onPostExecute(Void obj)
			{
				barra.dismiss();
				// consumir_web returns ERROR when any step of the call throws, so this branch
				// covers server faults as well as a missing network.
				if(resultado_datos.equals("ERROR")){Toast.makeText(Principal.this, "Sin conexión a Internet", Toast.LENGTH_LONG).show();finish();}
				else{
					if(resultado_datos.equals("1")){Toast.makeText(Principal.this, "Aplicación fuera de servicio"  , Toast.LENGTH_LONG).show();}
					else{//            EN CASO CONTRARIO ***********************
						//***************** ABRIR ACTIVITI DE MENU*************************************************
						 Intent i = new Intent(Principal.this,Menu.class);
						   startActivity(i);
						   finish();
					}
					   	
				}
				
			}
	    }

}
