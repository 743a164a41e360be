/*
 * Holds one ingredient as used in a recipe: its id, singular and plural forms of its name,
 * preparation and unit, a list of portion strings, and the id of the row that links it to a
 * recipe. It is a plain mutable bean with one getter and one setter per field and no validation,
 * so strings that are never set stay null and ids stay 0.
 */
package com.brivalin.model;

public class Ingrediente {

    private int idIngrediente;
    private String nombreSingular;
    private String nombrePlural;
    private String preparacionSingular;
    private String preparacionPlural;
    private String unidadSingular;
    private String unidadPlural;
    /**
     * setPorciones stores the caller's array itself and getPorciones returns that same array, so a
     * change to its elements made through either side is seen by both.
     */
    private String[] porciones;
    private int idRecipeHasIngredient;

    public int getIdIngrediente() {
        return idIngrediente;
    }

    public void setIdIngrediente(int idIngrediente) {
        this.idIngrediente = idIngrediente;
    }

    public String getNombreSingular() {
        return nombreSingular;
    }

    public void setNombreSingular(String nombreSingular) {
        this.nombreSingular = nombreSingular;
    }

    public String getNombrePlural() {
        return nombrePlural;
    }

    public void setNombrePlural(String nombrePlural) {
        this.nombrePlural = nombrePlural;
    }

    public String getPreparacionSingular() {
        return preparacionSingular;
    }

    public void setPreparacionSingular(String preparacionSingular) {
        this.preparacionSingular = preparacionSingular;
    }

    public String getPreparacionPlural() {
        return preparacionPlural;
    }

    public void setPreparacionPlural(String preparacionPlural) {
        this.preparacionPlural = preparacionPlural;
    }

    public String getUnidadSingular() {
        return unidadSingular;
    }

    public void setUnidadSingular(String unidadSingular) {
        this.unidadSingular = unidadSingular;
    }

    public String getUnidadPlural() {
        return unidadPlural;
    }

    public void setUnidadPlural(String unidadPlural) {
        this.unidadPlural = unidadPlural;
    }

    public String[] getPorciones() {
        return porciones;
    }

    public void setPorciones(String[] porciones) {
        this.porciones = porciones;
    }

    public int getIdRecipeHasIngredient() {
        return idRecipeHasIngredient;
    }

    public void setIdRecipeHasIngredient(int idRecipeHasIngredient) {
        this.idRecipeHasIngredient = idRecipeHasIngredient;
    }
}
