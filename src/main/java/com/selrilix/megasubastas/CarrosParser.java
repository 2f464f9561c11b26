/*
 * Fetches vehicle listings through a SOAP call and turns the returned JSON array into Item objects
 * for display. getData calls obtener_vehiculos first, and that call also creates the Global later
 * used to pick the currency prefix, so global stays null until it has run. Each element's base
 * price is normalised to comma-grouped whole units and joined with the country's currency prefix.
 * Any network or SOAP failure yields the string "ERROR", which fails JSON parsing and leaves the
 * returned list empty.
 */
package com.selrilix.megasubastas;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CarrosParser {
	Item objItem;
	List<Item> listArray;
	public String codigo_moneda;
	public String precio_base_moneda;
	 DecimalFormat df;
	 Global global;
	 public String accionSoap, namespace, metodo, url;
	 /**
	  * Parsed numeric price of the element being processed; reset to 0 for each element.
	  */
	 double ofertapa=0;
	 
	public List<Item> getData(String codigo_marca,String codigo_modelo,String codigo_combustible,String codigo_tipo,String codigo_anio,String filtros) {
		listArray = new ArrayList<Item>();		
		String resultados=obtener_vehiculos(codigo_marca,codigo_modelo,codigo_combustible,codigo_tipo,codigo_anio,filtros);	
		try
		{
			
			JSONArray jsonvehiculos=new  JSONArray(resultados);
				
			for(int i=0;i<jsonvehiculos.length();i++)
			{
				JSONObject post=jsonvehiculos.getJSONObject(i);
				
				String sin_comas=post.getString("precio_base_autorizado").toString();
				
				ofertapa=0;
				// Commas are stripped before parsing, so "12,345.67" parses to 12345.67, and the
				// pattern, which has no decimal digits, reformats it as "12,346"; if parsing
				// fails, sin_comas keeps the comma-free text.
				try
				{
					sin_comas=sin_comas.replace(",", "");
					ofertapa=Double.parseDouble(sin_comas);
					DecimalFormatSymbols simbolo=new  DecimalFormatSymbols();
	                  simbolo.setDecimalSeparator('.');
	                  simbolo.setGroupingSeparator(',');
	                  
	                 
	                  
	                  df=new DecimalFormat("#,###,###,##0",simbolo);
					sin_comas=df.format(ofertapa);
				}catch(Exception ex){}
									 
			    objItem = new Item();
			    objItem.setId(post.getString("salvamento").toString());
			    objItem.setTitulo("Salvamento: "+post.getString("salvamento").toString());
			    objItem.setDescripcion(post.getString("describecarro").toString());
		    
			    
			    // codigo_moneda is reassigned only for HN, GT and SV, so for any other code the
			    // prefix from the previous element, or null for the first, is used.
			    try
			    {
			    if( global.getPais().toString().equals("HN")){
			    	codigo_moneda="LP.";
			    }
			    if( global.getPais().toString().equals("GT")){
			    	codigo_moneda="Q.";
			    }
			    if( global.getPais().toString().equals("SV")){
			    	codigo_moneda="USD ";
			    }
			    }catch(Exception ex) {}
			    
			    objItem.setPrecio("PRECIO : "+codigo_moneda+" "+sin_comas);
			    objItem.setLink(post.getString("foto").toString());
			      
			    objItem.setNoFoto(post.getString("no_fotos").toString());
			    
			    listArray.add(objItem);
           }
	      
		}catch(JSONException jsoex) {
	        jsoex.printStackTrace();
	    }
		
		return listArray;
		  
	}	

  
  
  public String obtener_vehiculos(String codigo_marca,String codigo_modelo,String codigo_combustible,String codigo_tipo,String codigo_anio,String filtros)
  {
  	// Stays "ERROR" when any step of the call throws; getData relies on this text failing as JSON.
  	String recibe="ERROR";
  	
   	try
   	{
   		metodo="vehiculos";
   		namespace = "http://tempuri.org/";
   	  	 // The endpoint comes from the system property megas.url, falling back to a built-in
   	  	 // default.
   	  	 url=System.getProperty("megas.url", "http://203.0.113.10:91/megas/Service1.asmx");
   		 accionSoap ="http://tempuri.org/vehiculos";
   		global=new Global();
   		 
   		SoapObject request = new SoapObject(namespace, metodo);
   		request.addProperty("codigo_marca", codigo_marca);
   		request.addProperty("codigo_modelo", codigo_modelo);
   		request.addProperty("codigo_combustible", codigo_combustible);
   		request.addProperty("codigo_tipo", codigo_tipo);
   		request.addProperty("codigo_anio", codigo_anio);
   		request.addProperty("filtro", filtros);
   		// The country code from Global is sent as codpai; if getPais throws, the request is never
   		// sent and "ERROR" comes back.
   		request.addProperty("codpai", global.getPais().toString());
  	  
  	    SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
  	    // dotNet makes ksoap2 encode the envelope the way .NET ASMX services expect.
  	    sobre.dotNet = true;
  	    sobre.setOutputSoapObject(request);
  	    HttpTransportSE transporte = new HttpTransportSE(url);
  	    
  	    transporte.call(accionSoap, sobre);
  	    // The response must be a single primitive holding the JSON text; any other response type
  	    // throws a ClassCastException, which the catch below swallows.
  	    SoapPrimitive resultado = (SoapPrimitive)sobre.getResponse();

  	    recibe= resultado.toString();
   	    
   	}catch(Exception exs){ }
   	
  	return recibe;
  	
  }
}
