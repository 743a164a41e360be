package com.brivalin.model;

/**
 * Renglón de una lista de compras: el texto del artículo y si está marcado.
 */
public class ItemListaCompras {
	private String articulo;
	private int idArticulo;
	private boolean checked;

	public String getArticulo() {
		return articulo;
	}

	public void setArticulo(String articulo) {
		this.articulo = articulo;
	}

	public int getIdArticulo() {
		return idArticulo;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
