package com.selrilix.megasubastas;

/**
 * The fields are static, so every new Global() shares the same country, salvage type and photo
 * count; each stays null until set.
 */
public class Global {
	// Uso de Globales creando Variables Estaticas para pasar valorres
	// de una clase a otra

	public static String Pais;
	public static String Salvamento;
	public static String no_fotos;

	// Retorna el ID del Pais
	public String getPais() {
		return Pais;
	}

	// Asigna el ID del Pais
	public void setPais(String recibePais) {
		Pais = recibePais;
	}

	// Retorna el tipo Salvamento
	public String getSalvamento() {
		return Salvamento;
	}

	// Asigna el tipo Salvamento
	public void setSalvamento(String recibeSalvamento) {
		Salvamento = recibeSalvamento;
	}

	// Retorna el valor de fotos
	public String getFotos() {
		return no_fotos;
	}

	// Asigna el valor de fotos
	public void setFotos(String recibeFotos) {
		no_fotos = recibeFotos;
	}
}
