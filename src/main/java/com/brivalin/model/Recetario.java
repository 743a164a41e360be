/*
 * Holds one cookbook as a plain mutable bean: id, title, author, two image names, price, recipe
 * count, a store sku, a purchase flag and a description. The getters and setters only store and
 * return values with no checks, so fields that are never set keep null, 0 or false.
 */
package com.brivalin.model;

public class Recetario {

    private int idRecetario;
    private String titulo;
    private String autor;
    private String imagenGrande;
    private String imagenThumb;
    /**
     * Price is kept as an int, and this class fixes no currency or scale for it.
     */
    private int precio;
    private int cantidadRecetas;
    /**
     * Kept exactly as given; nothing here checks its format.
     */
    private String sku;
    private boolean fueComprado;
    private String descripcion;


    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * The purchase flag is read through fueComprado() rather than a get method.
     */
    public boolean fueComprado() {
        return fueComprado;
    }

    public void setFueComprado(boolean fueComprado) {
        this.fueComprado = fueComprado;
    }

    public int getIdRecetario() {
        return idRecetario;
    }

    public void setIdRecetario(int idRecetario) {
        this.idRecetario = idRecetario;
    }

    public int getPrecio() {
        return precio;
    }

    public void setPrecio(int precio) {
        this.precio = precio;
    }

    public int getCantidadRecetas() {
        return cantidadRecetas;
    }

    public void setCantidadRecetas(int cantidadRecetas) {
        this.cantidadRecetas = cantidadRecetas;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getImagenGrande() {
        return imagenGrande;
    }

    public void setImagenGrande(String imagenGrande) {
        this.imagenGrande = imagenGrande;
    }


    public String getImagenThumb() {
        return imagenThumb;
    }

    public void setImagenThumb(String imagenThumb) {
        this.imagenThumb = imagenThumb;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
