/*
 * Lists auction vehicles and lets the user narrow them with five spinners: brand, model, fuel,
 * type and year. ProgresObtener fetches rows through CarrosParser using the codigo_* fields and
 * the filtros flag, then binds them to the list. Tapping a row opens DetalleVehiculo with that
 * row's fields. Opening the filter panel runs ProgresObtener_datos, which downloads the vehicles
 * as JSON from the SOAP service, rewrites the local SQLite vehiculos table and fills the spinners
 * from it; picking a brand or model then narrows the other spinners with queries on that table.
 * The panel button turns the chosen names back into codes and reruns ProgresObtener.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenledex.megasubastas.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotosFragment extends Activity {

	public String metodo;
	public String namespace;
	public String url;
	public String accionSoap;
	//   VARIABLES DE USO GENERAL *******
	ListView listView;
	Spinner cmbmarca,cmbcombustible,cmbtipo,cmbanio,cmbmodelo;
	Button btnocultar;
	TextView txtmuestratodos,txtbusqueda;
	RelativeLayout divVehiculos,divFiltros;
	/**
	 * error holds the outcome of the last download for mostrar_msj: 0 when rows were loaded, 1 for
	 * an ERROR reply, 2 for a VACIO reply. pasada_marca and pasada_modelo count selection
	 * callbacks so the one caused by refilling a spinner is skipped.
	 */
	int error,pasada_marca,pasada_modelo;
	String resultado_datos;
	String codigo_marca,codigo_modelo,codigo_combustible,codigo_tipo,codigo_anio,filtros,texto_mostar;
	/**
	 * Rows from the last ProgresObtener run; assigned on the background thread and read in
	 * onPostExecute.
	 */
	List<Item> arrayOfList;
	Global global;
	/**
	 * Dialog of the most recently started task, kept so onDestroy can close it if the screen goes
	 * away mid-request.
	 */
	ProgressDialog dialogo;
	//   PARA DATOS PREVIOS
    ExpandableListView expListView;
     List<String> listDataHeader;
     HashMap<String, List<String>> listDataChild;
     ExpandableListAdapter listAdapter;
     List<String> top250;
     List<String> nowShowing;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.fragment_photos);
	        // If getPais throws, the user is sent to Principal and onCreate ends there.
	        global = new Global();
	        // Sin pais seleccionado se vuelve a la pantalla principal
	        try{global.getPais();}catch(Exception err){Intent i = new Intent(this,Principal.class);startActivity(i);finish();return;}
	        listView = (ListView)findViewById(R.id.listavehiculos);
	        txtbusqueda=(TextView)findViewById(R.id.lbltitulosubasta);
	        divVehiculos=(RelativeLayout)findViewById(R.id.divtodos);
	        divFiltros=(RelativeLayout)findViewById(R.id.layoutfiltros);
	        
	        ///-----FILTROS-----------
	        cmbmarca = (Spinner) findViewById(R.id.combomarca);
	        cmbcombustible= (Spinner) findViewById(R.id.combocombustrible);
	        cmbtipo= (Spinner) findViewById(R.id.combotipo);
	        cmbanio= (Spinner) findViewById(R.id.comboanio);
	        cmbmodelo= (Spinner) findViewById(R.id.cmbmodelos);
	        btnocultar=(Button)findViewById(R.id.btnfirma);
	        txtmuestratodos=(TextView)findViewById(R.id.txtmuestrafiltros);

			// Hides the filter panel, shows the list again and applies the spinner choices.
			// filtros is set in both branches of the block below, so it is not null by the time a
			// click arrives.
			View.OnClickListener oyente_filtros = new View.OnClickListener(){
				public void onClick(View v){
					if(filtros.equals("True")){divVehiculos.setVisibility(View.VISIBLE);divFiltros.setVisibility(View.INVISIBLE);}
					vehiculos_filtros();
				}
			};
			btnocultar.setOnClickListener(oyente_filtros);
			try{
				// With no extras, getExtras returns null and the getString call throws, so the
				// catch switches to unfiltered mode. If extras exist but a key is missing, that
				// code is null and filtros stays "True".
				Bundle parametros = this.getIntent().getExtras();
				codigo_marca=parametros.getString("codigo_marca");
				codigo_modelo=parametros.getString("codigo_modelo");
				codigo_combustible=parametros.getString("codigo_combustible");
				codigo_tipo=parametros.getString("codigo_tipo");
				codigo_anio=parametros.getString("codigo_anio");
				 filtros="True";
		    }catch(Exception err){filtros="False";codigo_marca="0";codigo_modelo="0";codigo_combustible="0";codigo_tipo="0";codigo_anio="0";}
	        
			 // Sends the tapped row's fields to DetalleVehiculo. position indexes the list on screen.
			 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        	@Override
		        	public void onItemClick(AdapterView<?> parent, final View view, int position, 
		        	long id) {
		        		
		        	 	Item item = (Item) parent.getItemAtPosition(position);
		        	 	//BUSCARMOS DATOS DEL DE LA FILA ********
		        	 	
		        	 	Intent intent = new Intent(PhotosFragment.this, DetalleVehiculo.class);
		        	 	intent.putExtra("id", item.getId());
		        	 	intent.putExtra("url", item.getLink());
		        	 	intent.putExtra("title", item.getTitulo());
		        	 	intent.putExtra("desc", item.getDescripcion());
		        	 	intent.putExtra("no_fotos", item.getNoFoto());
		        	 	
		        	 	
		        	 	
		        	 	startActivity(intent);
		        	}
		        });
			 // First load uses the codes from the extras, or all "0" with filtros "False".
			 new ProgresObtener().execute();
	    }
	    
	    // Al destruirse la pantalla se cierra el dialogo de la consulta en curso
	    @Override
	    protected void onDestroy(){
	    	super.onDestroy();
	    	if(dialogo!=null){dialogo.dismiss();}
	    }
	    
	    public boolean onCreateOptionsMenu(android.view.Menu menu) {
		getMenuInflater().inflate(R.menu.imagenes_title, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The filters action opens the panel. Any other item is ignored but still reported as
		// handled by the return true below.
		case R.id.action_filters:
			levantar_filtros();
			break;
		}
		return true;
	}
	
	//   CARGAR EL ADAPTADOR A LA LISTA ************************************
	
	public void setAdapterToListview() 
	{ 
	// A new adapter is built over the current arrayOfList on each non-empty load, replacing
	// whatever the list showed before.
	NewsRowAdapter objAdapter = new NewsRowAdapter(PhotosFragment.this, R.layout.activity_fila, arrayOfList);
	listView.setAdapter(objAdapter);
	}
	
	/**
	 * Swaps to the filter panel and reloads the data behind the spinners. pasada_marca is reset so
	 * the first brand callback after the refill is skipped.
	 */
	public void levantar_filtros(){
		divVehiculos.setVisibility(View.INVISIBLE);
		divFiltros.setVisibility(View.VISIBLE);
		 filtros="True";
		 pasada_marca=0;
		 new ProgresObtener_datos().execute();
	}
	
	// Duplica las comillas simples para usar el texto dentro de una consulta SQL
	private static String escapar_sql(String texto){
		// Example: the name a'b becomes a''b, so the quote stays inside the SQL string literal.
		return texto.replace("'", "''");
	}
	
	public void vehiculos_filtros(){
		///OBTENGO EL TEXTO A MOSTRAR ***********
		DBvehiculos admin = new DBvehiculos(this, "TablaVehiculos", null, 1);
		texto_mostar="";
		if(cmbmarca.getSelectedItem().toString().equals("TODOS"))
		  {codigo_marca="0";texto_mostar=texto_mostar+"<b>Marca</b> -Todos";}
		else{codigo_marca=admin.scalar ( "Select  DISTINCT codigo_marca from vehiculos where   nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		   texto_mostar=texto_mostar+" <b>Marca</b> -"+cmbmarca.getSelectedItem().toString();}
		
		if(cmbmodelo.getSelectedItem().toString().equals("TODOS"))
		  {codigo_modelo="0";}
		else{codigo_modelo=admin.scalar ( "Select  DISTINCT codigo_modelo from vehiculos where   nombre_modelo='"+escapar_sql(cmbmodelo.getSelectedItem().toString())+"'");
			texto_mostar=texto_mostar+" <b>Modelo</b> -"+cmbmodelo.getSelectedItem().toString();}
		
		if(cmbcombustible.getSelectedItem().toString().equals("TODOS"))
		  {codigo_combustible="0";}
		else{codigo_combustible=admin.scalar ( "Select  DISTINCT codigo_combustible from vehiculos where   tipo_de_combustible='"+escapar_sql(cmbcombustible.getSelectedItem().toString())+"'");
		   texto_mostar=texto_mostar+" <b>Combustible</b> -"+cmbcombustible.getSelectedItem().toString();}
		
		
		if(cmbtipo.getSelectedItem().toString().equals("TODOS"))
		  {codigo_tipo="0";}
		else{codigo_tipo=admin.scalar ( "Select  DISTINCT codigo_tipo from vehiculos where   tipo_de_vehiculo='"+escapar_sql(cmbtipo.getSelectedItem().toString())+"'");
		   texto_mostar=texto_mostar+" <b>Tipo</b> -"+cmbtipo.getSelectedItem().toString();}
		
		if(cmbanio.getSelectedItem().toString().equals("TODOS"))
		  {codigo_anio="-1";}
		else{codigo_anio=cmbanio.getSelectedItem().toString();
		   texto_mostar=texto_mostar+" <b>Año</b> -"+cmbanio.getSelectedItem().toString();}
		
		txtmuestratodos.setText(Html.fromHtml(texto_mostar));
		// Marks the request as filtered, so an empty result shows the filter-specific message.
		filtros="True";
		new ProgresObtener().execute(); 

	}
	
	//*************************** AGREGAR AREGGLO A SQLITE  **************
	public void agregar_vehiculos(){
	// resultado_datos is the raw service reply. The strings ERROR and VACIO are checked first; any
	// other reply is parsed as a JSON array.
	if(resultado_datos.equals("ERROR"))
      {   error=1; }
	else if(resultado_datos.equals("VACIO"))
	      {   error=2;}
	     else
	       {   
	    	error=0;
	    	//LIMPIAMOS LA BASE DE DATOS ************** 
	 		DBvehiculos cabecera = new DBvehiculos(this, "TablaVehiculos", null, 1);
	 		SQLiteDatabase bd = cabecera.getWritableDatabase();
	 		// Every previous row is removed before inserting, so the table holds only the latest
	 		// download. If parsing fails after this point, the table is left empty or partly
	 		// filled.
	 		bd.delete("vehiculos","",null);
	       //************* INICIAMOS A DECODIFICAR Y LLENAR LA TABLA ***************
	 		ContentValues registro = new ContentValues();
	 		try{
	 		JSONArray jsonvehiculos = new JSONArray(resultado_datos);
	        for (int i = 0; i < jsonvehiculos.length(); i++) {
	            // A missing key makes getString throw JSONException, which ends the loop. Rows
	            // inserted before that stay in the table.
	            JSONObject post = jsonvehiculos.getJSONObject(i);        	                        	
	        	registro.put("salvamento",post.getString("salvamento").toString());
	        	registro.put("describecarro",post.getString("describecarro").toString());
	        	registro.put("foto",post.getString("foto").toString());
	        	registro.put("tipo_de_combustible",post.getString("tipo_de_combustible").toString());
	        	registro.put("tipo_de_vehiculo",post.getString("tipo_de_vehiculo").toString());
	        	registro.put("precio_base_autorizado",post.getString("precio_base_autorizado").toString());
	        	registro.put("codigo_marca",post.getString("codigo_marca").toString());
	        	registro.put("nombre_marca",post.getString("nombre_marca").toString());
	        	registro.put("codigo_modelo",post.getString("codigo_modelo").toString());
	        	registro.put("nombre_modelo",post.getString("nombre_modelo").toString());
	        	registro.put("codigo_combustible",post.getString("codigo_combustible").toString());
	        	registro.put("anio",post.getString("anio").toString());
	        	registro.put("codigo_tipo",post.getString("codigo_tipo").toString());
	        	bd.insert("vehiculos", null,registro);         	  
	        }   	 		
	       } catch (JSONException e) {e.printStackTrace();		
	     }	 	   		
	 		cabecera.close();
	}
}
	
	//************************ MENSAJE  ******************
	
	public void mostrar_msj(){
		// Only codes 1 and 2 show a message; 0 after a successful load shows nothing.
		switch (error) {
		case 1:
		   Toast.makeText(PhotosFragment.this, "No existe conexion", Toast.LENGTH_SHORT).show();
			break;
		case 2:
		   Toast.makeText(PhotosFragment.this, "No existen vehiculos", Toast.LENGTH_SHORT).show();
		  break;	
		}
	}
	
	/**
	 * Loads the vehicle list off the UI thread. doInBackground reads the codigo_* fields and
	 * filtros, so they must be set before execute is called.
	 */
	private class ProgresObtener extends AsyncTask <Void, Void, Void>
    {
	ProgressDialog  barra=null;
	

	    protected void onPreExecute()
		{
    		// Also stored in dialogo so onDestroy can close it. A later task replaces that
    		// reference.
    		barra=ProgressDialog.show(PhotosFragment.this, "MegaSubastas", "Consultando datos de Servidor...");
    		dialogo=barra;
		}
		 
		protected Void doInBackground(Void... Params)
		{
			arrayOfList = new CarrosParser().getData(codigo_marca,codigo_modelo,codigo_combustible,codigo_tipo,codigo_anio,filtros);
			return null;
		}
		 
		protected void onPostExecute(Void obj)
		{
			barra.dismiss();
			// A null or empty result keeps the previous adapter and only shows a toast, whose
			// wording depends on filtros.
			if(arrayOfList == null || arrayOfList.size() == 0){if(filtros.equals("True")){Toast.makeText(PhotosFragment.this, "No hay vehículos con los filtros Seleccionados", Toast.LENGTH_LONG).show();}
			     else{Toast.makeText(PhotosFragment.this, "No hay vehículos disponibles", Toast.LENGTH_LONG).show();}
			}
			else{setAdapterToListview();}
		}
    }
	
	//**************** OBTENGO LOS DATOS DEL WEBSERVICES ******************
	
	private class ProgresObtener_datos extends AsyncTask <Void, Void, Void>
    {
	ProgressDialog  barra=null;
	

	    protected void onPreExecute()
		{
    		barra=ProgressDialog.show(PhotosFragment.this, "MegaSubastas", "Consultando datos de Servidor...");
    		dialogo=barra;
		}
		 
		/**
		 * Request 1 asks the service for the vehicles of the country stored in Global. The reply
		 * is kept as text for agregar_vehiculos.
		 */
		protected Void doInBackground(Void... Params)
		{
			consumir_web web = new consumir_web();
			resultado_datos=web.consumir_web(1,"","","","","","").toString();
			return null;
		}
		 
		protected void onPostExecute(Void obj)
		{
			barra.dismiss();
			// Order matters: the table is refilled first, the message is then chosen from error,
			// and the spinners are finally loaded from the table. On an ERROR or VACIO reply the
			// table is not touched, so the spinners show the previously stored data.
			agregar_vehiculos();
			mostrar_msj();
			datosdefault();
		}
    }
	
	//********************  IMPLEMENTACION DEL SPINER funcion *****************************************
	
	private void datosdefault(){
		//OBTENER DATOS PARA LAS MARCAS *****************************
		
		 DBvehiculos admin = new DBvehiculos(this, "TablaVehiculos", null, 1);
		 // Fills every spinner from the whole local table, undoing any brand or model narrowing.
		 // Each run also attaches new brand and model listeners.
		 List<String> lista=admin.ListaInicio("nombre_marca","");
		 
		   ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   // Reset just before setAdapter. The listener sees 0 on the next callback, skips it and
		   // adds 2; from then on pasada_marca is 2 and real picks are handled.
		   pasada_marca=0;
		   cmbmarca.setAdapter(dataAdapter);
		   //OBTENER DATOS PARA LOS MODELOS *****************************
		   lista=admin.ListaInicio("tipo_de_combustible","where nombre_marca='jujujujuju' ");
		   ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   pasada_modelo=0;
		   cmbmodelo.setAdapter(dataAdapter2);
		   //OBTENER DATOS PARA LOS COMBUSTIBLES *****************************
		   lista=admin.ListaInicio("tipo_de_combustible","");
		   ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbcombustible.setAdapter(dataAdapter3);
		   
		   
		   //OBTENER DATOS PARA LOS TIPOS *****************************
		   lista=admin.ListaInicio("tipo_de_vehiculo","");
		   ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbtipo.setAdapter(dataAdapter4);
		
		   
		 //OBTENER DATOS PARA LOS AÑOS *****************************
		   lista=admin.ListaInicio("anio","");
		   ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbanio.setAdapter(dataAdapter5);
		   
		   // Brand position 0 restores the full lists through datosdefault, which also resets
		   // pasada_marca so its own refill callback is skipped. Any other position narrows the
		   // other spinners to that brand.
		   cmbmarca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
			    	// Las primeras selecciones al cargar el adaptador se ignoran
			    	if(pasada_marca>1){
			    	if(position==0)
			    	 {  datosdefault();	  	}
			        else {cambio_marca();}
			     }else{pasada_marca=pasada_marca+2;} 
			  }
			    @Override
			    public void onNothingSelected(AdapterView<?> parentView) {
			    }});
		   // Same for the model: the callback after each setAdapter of the code is skipped.
		   cmbmodelo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
			    	// Model position 0 restores the brand-only lists. Other positions narrow fuel,
			    	// type and year to the chosen brand and model.
			    	if(pasada_modelo>1){
			    	if(position==0)
			    	 {  datosdefault_modelo();	  	}
			        else {cambio_mondelo();}
			     }else{pasada_modelo=pasada_modelo+2;} 
			  }
			    @Override
			    public void onNothingSelected(AdapterView<?> parentView) {
			    }});
	}
	
	/**
	 * Narrows fuel, type, year and model to rows of the selected brand. Each query embeds the
	 * brand name after passing it through escapar_sql.
	 */
	private void cambio_marca(){
		 DBvehiculos admin = new DBvehiculos(this, "TablaVehiculos", null, 1);
		 //********************* COLOCAR LA MARCA SELECCIONADA **************************** 
		 List<String> lista=admin.ListaInicio("tipo_de_combustible"," where  nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbcombustible.setAdapter(dataAdapter);
		   
		   lista=admin.ListaInicio("tipo_de_vehiculo"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbtipo.setAdapter(dataAdapter2);
		   
		   //OBTENER DATOS PARA LOS AÑOS *****************************
		   lista=admin.ListaInicio("anio"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbanio.setAdapter(dataAdapter3);
		   	   
		   lista=admin.ListaInicio("nombre_modelo"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   // Reset before refilling the model spinner, so the callback this triggers is skipped
		   // instead of running cambio_mondelo on the new first entry.
		   pasada_modelo=0;
		   cmbmodelo.setAdapter(dataAdapter6);
	
	}
	
	//****************************** COLOCANDO LOS COMBOS SEGUN MARCA Y MODELO
	
	private void cambio_mondelo(){
		 // Narrows fuel, type and year to rows matching both the selected brand and model. The
		 // model spinner itself is left alone, so pasada_modelo is not reset here.
		 DBvehiculos admin = new DBvehiculos(this, "TablaVehiculos", null, 1);
		 List<String> lista=admin.ListaInicio("tipo_de_combustible"," where  nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"' and nombre_modelo='"+escapar_sql(cmbmodelo.getSelectedItem().toString())+"'");
		 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbcombustible.setAdapter(dataAdapter);
		   
		   lista=admin.ListaInicio("tipo_de_vehiculo"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"' and nombre_modelo='"+escapar_sql(cmbmodelo.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbtipo.setAdapter(dataAdapter2);
		   
		   //OBTENER DATOS PARA LOS AÑOS *****************************
		   lista=admin.ListaInicio("anio"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"' and nombre_modelo='"+escapar_sql(cmbmodelo.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbanio.setAdapter(dataAdapter3);
	}
	
	//****************************** COLOCANDO EL COMBO MODELO
	
	private void datosdefault_modelo(){
		 // Runs the same three queries as the start of cambio_marca, restoring brand-only lists
		 // without refilling the model spinner.
		 DBvehiculos admin = new DBvehiculos(this, "TablaVehiculos", null, 1);
		 //********************* COLOCAR LA MARCA SELECCIONADA **************************** 
		 List<String> lista=admin.ListaInicio("tipo_de_combustible"," where  nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbcombustible.setAdapter(dataAdapter);
		   
		   lista=admin.ListaInicio("tipo_de_vehiculo"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbtipo.setAdapter(dataAdapter2);
		   
		   //OBTENER DATOS PARA LOS AÑOS *****************************
		   lista=admin.ListaInicio("anio"," where nombre_marca='"+escapar_sql(cmbmarca.getSelectedItem().toString())+"'");
		   ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(PhotosFragment.this, android.R.layout.simple_spinner_item,lista);
		   dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   cmbanio.setAdapter(dataAdapter3);
	}
}
