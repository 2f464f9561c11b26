/*
 * Holds the data of one vehicle row as strings, set one field at a time with no checks. The price
 * is kept as text that is already formatted. The photo count is also text. ReglasTest shows
 * CarrosParser copying id, photo count and link from the service's JSON.
 */
package com.selrilix.megasubastas;

/**
 * One vehicle row: CarrosParser fills it and PhotosFragment and NewsRowAdapter read it.
 */
public class Item {

	private String id;
	private String titulo;
	private String descripcion;
	private String precio;
	private String link;
	/**
	 * A count as text. For a count of "4", the detail screen builds three photo URLs, one fewer
	 * than the count.
	 */
	private String no_fotos;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getPrecio() {
		return precio;
	}

	public void setPrecio(String precio) {
		this.precio = precio;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getNoFoto() {
		return no_fotos;
	}

	public void setNoFoto(String no_fotos) {
		this.no_fotos = no_fotos;
	}
}
