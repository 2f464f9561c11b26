/*
 * Builds the photo URL list for one vehicle and defines the intent-extra keys used to hand that
 * list to the image viewer.
 */
package com.selrilix.megasubastas;

public class Constants {

	
	public String[] IMAGES;
	Global global;
	
	

	
	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}

	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}


	/**
	 * For fotos=5 the array holds 4 URLs numbered 1 to 4, and fotos=0 gives an empty array; the
	 * country from Global picks the image folder, and any other code or a getPais failure leaves
	 * the entry null.
	 */
	public String[] regresar_array(String salvamento,int fotos) {
				
		if(fotos==0)
		{
			IMAGES = new String[fotos];
		}
		else
		{
			IMAGES = new String[fotos-1];
		}

		global=new Global();
		for(int i=0;i<IMAGES.length;i++)
		{	
		try
		{
		if( global.getPais().toString().equals("HN")){
			
			IMAGES[i]="http://vehiculos.auctions.example/imgvehhn/"+salvamento+"/"+Integer.toString(i+1)+".JPG";
		}
		if( global.getPais().toString().equals("GT")){
			IMAGES[i]="http://vehiculos.auctions.example/imgveh/"+salvamento+"/"+Integer.toString(i+1)+".JPG";
			
		}
		if( global.getPais().toString().equals("SV")){
			
			IMAGES[i]="http://vehiculos.auctions.example/imgvehsv/"+salvamento+"/"+Integer.toString(i+1)+".JPG";
		}
				
		
		}catch(Exception ex) {}
	}
		return IMAGES;
	
	}
}
