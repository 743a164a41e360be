package com.brivalin.model;

/**
 * Filtro activo de la búsqueda: el id del spinner del que proviene y el valor elegido.
 */
public class Filtro {
	private int claseDeFiltro;
	private String valorFiltro;

	public int getClaseDeFiltro() {
		return claseDeFiltro;
	}

	public void setClaseDeFiltro(int claseDeFiltro) {
		this.claseDeFiltro = claseDeFiltro;
	}

	public String getValorFiltro() {
		return valorFiltro;
	}

	public void setValorFiltro(String valorFiltro) {
		this.valorFiltro = valorFiltro;
	}
}
