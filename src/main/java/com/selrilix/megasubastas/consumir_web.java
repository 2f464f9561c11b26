/*
 * Makes one blocking SOAP 1.1 call to the configured .asmx service and returns the response as
 * text, or "ERROR" when any step throws. llamada selects the operation. 1 calls vehiculos with
 * empty filter codes, filtro "False" and the country from Global. 2 calls activo with no
 * parameters.
 */
package com.selrilix.megasubastas;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class consumir_web {
	
	public String metodo = "";
	public String namespace = "http://tempuri.org/";
	/**
	 * Can be overridden through the megas.url system property; otherwise the built-in address is
	 * used.
	 */
	public String url = System.getProperty("megas.url", "http://203.0.113.10:91/megas/Service1.asmx");
	public String accionSoap = "";
    Global global;
	
	public String consumir_web(int llamada,String parametro1,String parametro2,String parametro3,String parametro4,String parametro5,String parametro6){
		// TRATAR DE CAPTURAR DATOS DEL SERVIDOR
		String recibe="ERROR";
       try{
		    // IDENTIFICACION DE NOMBRE DE METODO Y URL
		  switch (llamada) {
			case 1:
			   metodo="vehiculos";
			   accionSoap = "http://tempuri.org/vehiculos";
				break;
			case 2:
				metodo="activo";
				accionSoap = "http://tempuri.org/activo";
				break;
		  }
		global= new Global();
	    //**************************  PACKETE DE ENVIO **************************
	    SoapObject request = new SoapObject(namespace, metodo);
	    // ****************  AGREGAR PARAMETROS SI SE REQUIERE************
	    switch(llamada){
	        case 1://LLAMADA DE METODO VEHICULOS *************************
	        	// PARAMETROS DE LA LLAMADA AL METODO **********************
	        	request.addProperty("codigo_marca","");
	        	request.addProperty("codigo_modelo","");
	           	request.addProperty("codigo_combustible","");
	           	request.addProperty("codigo_tipo","");
	           	request.addProperty("codigo_anio","");
	           	request.addProperty("filtro","False");
		    //***********IDENTIFICAR EL PAIS que necesitamos ********************
	           	try{
	           			// If Global has no country, the exception is swallowed and the request is
	           			// sent without codpai.
	           			request.addProperty("codpai",global.getPais());
	           	} catch (Exception err) {}
	     	
	    break;}
	    
	    SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    // With dotNet set, ksoap2 encodes the request the way an ASP.NET web service expects.
	    sobre.dotNet = true;

	    sobre.setOutputSoapObject(request);
	    
	    //**************************  TRANSPORTE *****************************
	    //******************  PREPARADO PARA ENVIO AL SERVIDOR **********************
	    HttpTransportSE transporte = new HttpTransportSE(url);
	    //*********** ENVIAR SERVER **************
	    transporte.call(accionSoap, sobre);
	    
	    //********************* RECEPCION **************************************
	    SoapPrimitive resultado = (SoapPrimitive)sobre.getResponse();
	    
		// The response is cast to SoapPrimitive, so a complex reply throws ClassCastException and
		// the method returns ERROR.
		recibe=resultado.toString();
					
		}catch(Exception err){}
	    return recibe;	
	} 

}
