/*
 * Lets the user narrow the auction vehicle list by brand, model, fuel, vehicle type and year. On
 * start an AsyncTask fetches all vehicles from the server. agregar_vehiculos then replaces the
 * local vehiculos table with them, mostrar_msj reports failures, and datosdefault fills the five
 * spinners from that table. Brand and model selections re-query the table to narrow the other
 * spinners, and vehiculos_filtros turns the chosen names into codes and opens PhotosFragment with
 * them. Every spinner query reads the same local table through DBvehiculos, so the cascade only
 * works after the download has been stored.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenledex.megasubastas.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filtros  extends Activity{
	Spinner cmbmarca,cmbcombustible,cmbtipo,cmbanio,cmbmodelo;
	String resultado_datos;
	List<Item> arrayMarcas;
	String codigo_marca,codigo_modelo,codigo_combustible,codigo_tipo,codigo_anio;
	/**
	 * pasada_marca and pasada_modelo skip the selection callback that Android fires right after a
	 * spinner gets a new adapter. At 0, the first callback only adds 2; any later callback sees 2
	 * and acts. Resetting them to 0 before each setAdapter call keeps programmatic reloads from
	 * cascading.
	 */
	int pasada_marca=0;
	int pasada_modelo=0;
	int pasada_combustible=0;
	int pasada_tipo=0;
	/**
	 * 0 means the download was stored, 1 that the server call returned "ERROR", 2 that it returned
	 * "VACIO"; it is set at most once per screen and never cleared.
	 */
	int error=0;
	/**
	 * Holds the task's progress dialog so onDestroy can dismiss it if the screen closes mid-query.
	 */
	ProgressDialog dialogo;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filtros);
		
		cmbmarca=(Spinner)findViewById(R.id.combomarca);
		cmbcombustible=(Spinner)findViewById(R.id.combocombustrible);
		cmbtipo=(Spinner)findViewById(R.id.combotipo);
		cmbanio=(Spinner)findViewById(R.id.comboanio);
		cmbmodelo=(Spinner)findViewById(R.id.cmbmodelos);
		
		
		// The download runs off the UI thread, and the spinners stay empty until onPostExecute
		// fills them.
		ProgresObtener_datos progress=new ProgresObtener_datos();
		progress.execute();
		
	}
	
	// Al destruirse la pantalla se cierra el dialogo de la consulta en curso
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialogo!=null){dialogo.dismiss();}
	}
	
	private class ProgresObtener_datos extends AsyncTask<Void,Void,Void>
	{
		
		
		ProgressDialog barra=null;
		
		 @Override
		    protected void onPreExecute()
		    {
		        barra= ProgressDialog.show(Filtros.this, "AutoRemates","Consultando datos de Servidor...");
		        dialogo=barra;
		    }
		 
		 @Override
		protected Void doInBackground(Void... arg0) {
			 consumir_web web=new  consumir_web();
			 // Writes resultado_datos on the worker thread; AsyncTask runs onPostExecute only
			 // after this returns, so the UI thread reads a completed value.
			 resultado_datos=web.consumir_web(1, "", "", "", "", "", "").toString();
			 return null;
		}
		
		 @Override
		    protected void onPostExecute(Void result)
		    {
		         barra.dismiss();
		         
		         // The order matters: the table must be refreshed before datosdefault reads it.
		         // mostrar_msj may finish the activity on a connection failure, and datosdefault
		         // still runs afterwards.
		         agregar_vehiculos();
		        
		        
		         mostrar_msj();
		         datosdefault();
		         
		         		         
		    }  
		
	}
		

	
	public void agregar_vehiculos()
	{
		
		// Only a reply that is neither "ERROR" nor "VACIO" touches the database, so on either of
		// those the table keeps whatever an earlier download stored.
		if(  resultado_datos.equals("ERROR") ){
			error=1;
			
		}
		else
		{
			
			if(resultado_datos.equals("VACIO"))
			{
				
				 error=2;
			}else
			{
			DBvehiculos cabecera=new DBvehiculos(this, "TablaVehiculos", null, 1);
			SQLiteDatabase bd=cabecera.getWritableDatabase();
			// Every row is deleted before inserting, so the table mirrors only the latest server
			// reply; if JSON parsing fails partway, the rows inserted before the bad element stay.
			bd.delete("vehiculos","",null);
			// One ContentValues is reused, but all thirteen keys are overwritten for each element,
			// so no value carries over from the previous vehicle.
			ContentValues registro=new ContentValues();		
			try
			{
				
				JSONArray jsonvehiculos=new  JSONArray(resultado_datos);
				
				for(int i=0;i<jsonvehiculos.length();i++)
				{
					JSONObject post=jsonvehiculos.getJSONObject(i);
					
					registro.put("salvamento", post.getString("salvamento").toString());
					registro.put("describecarro", post.getString("describecarro").toString());
					registro.put("foto", post.getString("foto").toString());
					registro.put("tipo_de_combustible", post.getString("tipo_de_combustible").toString());
					registro.put("tipo_de_vehiculo", post.getString("tipo_de_vehiculo").toString());
					registro.put("precio_base_autorizado", post.getString("precio_base_autorizado").toString());
					registro.put("codigo_marca", post.getString("codigo_marca").toString());
					registro.put("nombre_marca", post.getString("nombre_marca").toString());
					registro.put("codigo_modelo", post.getString("codigo_modelo").toString());
					registro.put("nombre_modelo", post.getString("nombre_modelo").toString());
					registro.put("codigo_combustible", post.getString("codigo_combustible").toString());
					registro.put("anio", post.getString("anio").toString());
					registro.put("codigo_tipo", post.getString("codigo_tipo").toString());
					bd.insert("vehiculos", null, registro);
					
					
				  }
				
				
			}catch(JSONException jsoex) {
		        jsoex.printStackTrace();
		    }
			cabecera.close();
		}
			
		}
	}
	
	
	public void mostrar_msj()
	{
		// Code 1 closes the screen because there is nothing to filter; code 2 only warns, and the
		// spinners then show whatever the table already held.
		switch(error)
		{
		case 1:
		    Toast.makeText(getApplicationContext(), "No existe conexion", Toast.LENGTH_SHORT).show();
	        finish();
			break;
		case 2:
			 Toast.makeText(getApplicationContext(), "No existen vehiculos", Toast.LENGTH_SHORT).show();
			break;	
		}
	}
	
	// Escapes single quotes so a value can be placed inside a quoted SQL literal
	private static String sqlTexto(String valor)
	{
		// For example, a name It's becomes It''s, so the quote cannot end the literal in the where
		// clauses built below.
		return valor.replace("'", "''");
	}
	
	/**
	 * Narrows fuel, type and year to vehicles matching both the selected brand and the selected
	 * model; the model spinner itself is not reloaded, so its selection stays.
	 */
	private void cambio_mondelo()
	{
		
		DBvehiculos db=new DBvehiculos(this, "TablaVehiculos", null, 1);
		List<String> lista=db.ListaInicio("tipo_de_combustible"," where  nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"' and nombre_modelo='"+sqlTexto(cmbmodelo.getSelectedItem().toString())+"'");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbcombustible.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("tipo_de_vehiculo"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"' and nombre_modelo='"+sqlTexto(cmbmodelo.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbtipo.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("anio"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"' and nombre_modelo='"+sqlTexto(cmbmodelo.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbanio.setAdapter(dataAdapter);
		
	}
	
	/**
	 * Narrows fuel, type, year and the model list to the selected brand. pasada_modelo is reset
	 * before the model adapter is set, so the model spinner's automatic callback is skipped
	 * instead of triggering cambio_mondelo.
	 */
	private void cambio_marca()
	{
		
		DBvehiculos db=new DBvehiculos(this, "TablaVehiculos", null, 1);
		List<String> lista=db.ListaInicio("tipo_de_combustible"," where  nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbcombustible.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("tipo_de_vehiculo"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbtipo.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("anio"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbanio.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("nombre_modelo"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pasada_modelo=0;
		cmbmodelo.setAdapter(dataAdapter);
		
	}
	
	/**
	 * Fills every spinner from the whole table and then registers both listeners again. It is also
	 * the brand listener's action for position 0, and it resets pasada_marca so the reload's own
	 * callback is ignored.
	 */
	private void datosdefault()
	{
		
		DBvehiculos db=new DBvehiculos(this, "TablaVehiculos", null, 1);
		List<String> lista=db.ListaInicio("nombre_marca","");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pasada_marca=0;
		cmbmarca.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("tipo_de_combustible","where nombre_marca='jujujujuju' ");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pasada_modelo=0;
		cmbmodelo.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("tipo_de_combustible","");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbcombustible.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("tipo_de_vehiculo","");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbtipo.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("anio","");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbanio.setAdapter(dataAdapter);
		
		
		
		cmbmarca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
	              
                // Trace: after datosdefault, pasada_marca is 0. The automatic first callback
                // raises it to 2 and returns, and the user's next pick sees 2 > 1 and reloads.
                if(pasada_marca>1)
                {
	              
	            // Position 0 reloads every spinner unfiltered; any other position narrows the
	            // lists by the chosen brand.
	            if(pos==0)
	            {
	            	datosdefault();
	            }else
	            {
	            	cambio_marca();
	            }
                }
                else
                {
                	pasada_marca=pasada_marca+2;
                }
  
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {

	        }
	    });	
		
		cmbmodelo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
	              
                if(pasada_modelo>1)
                {
	              
	            // Position 0 falls back to lists filtered by brand alone; any other position
	            // filters by both brand and model.
	            if(pos==0)
	            {
	            	datosdefault_modelo();
	            }else
	            {
	            	cambio_mondelo();
	            }
                }
                else
                {
                	pasada_modelo=pasada_modelo+2;
                }
  
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {

	        }
	    });	
		
	}
	
/**
 * Runs the same fuel, type and year queries as cambio_marca without touching the model spinner, so
 * picking position 0 among models undoes only the model filter.
 */
private void datosdefault_modelo()
	{
		
		DBvehiculos db=new DBvehiculos(this, "TablaVehiculos", null, 1);
		List<String> lista=db.ListaInicio("tipo_de_combustible"," where  nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbcombustible.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("tipo_de_vehiculo"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbtipo.setAdapter(dataAdapter);
		
		lista=db.ListaInicio("anio"," where nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
		 dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lista);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbanio.setAdapter(dataAdapter);
		
	}
	
	public void  vehiculos_filtros(View v)
	{
	DBvehiculos db=new DBvehiculos(this, "TablaVehiculos", null, 1);		
	if(cmbmarca.getSelectedItem().toString().equals("TODOS"))
    {
    	codigo_marca="0";
    }else
    {
    	codigo_marca=db.scalar("Select  DISTINCT codigo_marca from vehiculos where   nombre_marca='"+sqlTexto(cmbmarca.getSelectedItem().toString())+"'");
    }
	
    if(cmbmodelo.getSelectedItem().toString().equals("TODOS"))
    {
    	codigo_modelo="0";
    }else
    {
    	// The model code is looked up by model name alone, without the selected brand.
    	codigo_modelo=db.scalar("Select  DISTINCT codigo_modelo from vehiculos where   nombre_modelo='"+sqlTexto(cmbmodelo.getSelectedItem().toString())+"'");
    }
    
    if(cmbcombustible.getSelectedItem().toString().equals("TODOS"))
    {
    	codigo_combustible="0";
    }else
    {
    	codigo_combustible=db.scalar("Select  DISTINCT codigo_combustible from vehiculos where   tipo_de_combustible='"+sqlTexto(cmbcombustible.getSelectedItem().toString())+"'");
    }
    
    if(cmbtipo.getSelectedItem().toString().equals("TODOS"))
    {
    	codigo_tipo="0";
    }else
    {
    	codigo_tipo=db.scalar("Select  DISTINCT codigo_tipo from vehiculos where   tipo_de_vehiculo='"+sqlTexto(cmbtipo.getSelectedItem().toString())+"'");
    }
	
    if(cmbanio.getSelectedItem().toString().equals("TODOS"))
    {
    	codigo_anio="-1";
    }else
    {
    	codigo_anio=cmbanio.getSelectedItem().toString();
    }
    
    // Only the five codes are passed, as string extras, and PhotosFragment is started as an
    // activity.
    Intent i=new Intent(Filtros.this,PhotosFragment.class);
    i.putExtra("codigo_marca",codigo_marca);
    i.putExtra("codigo_modelo",codigo_modelo);
    i.putExtra("codigo_combustible",codigo_combustible);
    i.putExtra("codigo_tipo",codigo_tipo);
    i.putExtra("codigo_anio",codigo_anio);
    startActivity(i);
	}


	
}
