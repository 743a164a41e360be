/*
 * Carries one recipe with everything the screens show about it: text content, image names,
 * nutrition and cost numbers, up to three named timers, a video file name, and the cookbook it
 * belongs to with that cookbook's author and recipe count. It is a plain mutable bean with no
 * logic beyond storing and returning fields, so anything not set keeps Java's default of null, 0
 * or false. Two booleans use predicate-style readers, esFavorito() and fueComprada(), instead of
 * get methods.
 */
package com.brivalin.model;

public class Receta {

    /**
     * RelacionadasActivity reads this id from the tapped related recipe and returns it as its
     * activity result.
     */
    private int idReceta;
    private String titulo;
    private String descripcion;
    private int calorias;
    private int costo;
    private int dificultad;
    private String imagenGrande;
    private String imagenChica;
    private String contraindicaciones;
    private int tiempoCoccion;
    private int numeroPorciones;
    private String materialEspecifico;
    /**
     * Three timer durations, each paired with one of the name fields below; this class fixes no
     * unit for them.
     */
    private int cronometro1;
    private int cronometro2;
    private int cronometro3;
    private String nombreCronometro1;
    private String nombreCronometro2;
    private String nombreCronometro3;
    private String procedimiento;
    private String notas;
    private String video;
    /**
     * A stored count that is not derived from any ingredient list here, so whoever fills the
     * object must keep it in step.
     */
    private int cantidadIngredientes;
    private boolean esFavorito;
    /**
     * These cookbook fields are set independently of any Recetario object, and nothing here keeps
     * them matching one.
     */
    private int idRecetario;
    private String nombreRecetario;
    private String autorRecetario;
    private int cantidadRecetas;
    /**
     * Read through fueComprada() and written through setFueComprada, so the accessor names differ
     * from the field name.
     */
    private boolean estaComprada;




    public int getIdReceta() {
        return idReceta;
    }

    public void setIdReceta(int idReceta) {
        this.idReceta = idReceta;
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

    public int getCalorias() {
        return calorias;
    }

    public void setCalorias(int calorias) {
        this.calorias = calorias;
    }

    public int getCosto() {
        return costo;
    }

    public void setCosto(int costo) {
        this.costo = costo;
    }

    public int getDificultad() {
        return dificultad;
    }

    public void setDificultad(int dificultad) {
        this.dificultad = dificultad;
    }

    public String getImagenGrande() {
        return imagenGrande;
    }

    public void setImagenGrande(String imagenGrande) {
        this.imagenGrande = imagenGrande;
    }


    public String getImagenChica() {
        return imagenChica;
    }

    public void setImagenChica(String imagenChica) {
        this.imagenChica = imagenChica;
    }

    public String getContraindicaciones() {
        return contraindicaciones;
    }

    public void setContraindicaciones(String contraindicaciones) {
        this.contraindicaciones = contraindicaciones;
    }

    public int getTiempoCoccion() {
        return tiempoCoccion;
    }

    public void setTiempoCoccion(int tiempoCoccion) {
        this.tiempoCoccion = tiempoCoccion;
    }

    public int getNumeroPorciones() {
        return numeroPorciones;
    }

    public void setNumeroPorciones(int numeroPorciones) {
        this.numeroPorciones = numeroPorciones;
    }

    public String getMaterialEspecifico() {
        return materialEspecifico;
    }

    public void setMaterialEspecifico(String materialEspecifico) {
        this.materialEspecifico = materialEspecifico;
    }

    /**
     * The field is an int but the getter returns float, so the value is widened: a stored 90 comes
     * back as 90.0f. The setter takes int, so a float read back must be cast before storing it
     * again.
     */
    public float getCronometro1() {
        return cronometro1;
    }

    public void setCronometro1(int cronometro1) {
        this.cronometro1 = cronometro1;
    }

    /**
     * Same int-to-float widening as getCronometro1.
     */
    public float getCronometro2() {
        return cronometro2;
    }

    public void setCronometro2(int cronometro2) {
        this.cronometro2 = cronometro2;
    }

    /**
     * Same int-to-float widening as getCronometro1.
     */
    public float getCronometro3() {
        return cronometro3;
    }

    public void setCronometro3(int cronometro3) {
        this.cronometro3 = cronometro3;
    }

    public String getNombreCronometro1() {
        return nombreCronometro1;
    }

    public void setNombreCronometro1(String nombreCronometro1) {
        this.nombreCronometro1 = nombreCronometro1;
    }

    public String getNombreCronometro2() {
        return nombreCronometro2;
    }

    public void setNombreCronometro2(String nombreCronometro2) {
        this.nombreCronometro2 = nombreCronometro2;
    }

    public String getNombreCronometro3() {
        return nombreCronometro3;
    }

    public void setNombreCronometro3(String nombreCronometro3) {
        this.nombreCronometro3 = nombreCronometro3;
    }

    public String getProcedimiento() {
        return procedimiento;
    }

    public void setProcedimiento(String procedimiento) {
        this.procedimiento = procedimiento;
    }

    public String getNotas() {
        return notas;
    }

    public void setNotas(String notas) {
        this.notas = notas;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getCantidadIngredientes() {
        return cantidadIngredientes;
    }

    public void setCantidadIngredientes(int cantidadIngredientes) {
        this.cantidadIngredientes = cantidadIngredientes;
    }

    /**
     * Predicate-style reader for the favourite flag, while the setter keeps the set prefix.
     */
    public boolean esFavorito() {
        return esFavorito;
    }

    public void setEsFavorito(boolean esFavorito) {
        this.esFavorito = esFavorito;
    }

    public int getIdRecetario() {
        return idRecetario;
    }

    public void setIdRecetario(int idRecetario) {
        this.idRecetario = idRecetario;
    }

    public String getNombreRecetario() {
        return nombreRecetario;
    }

    public void setNombreRecetario(String nombreRecetario) {
        this.nombreRecetario = nombreRecetario;
    }

    public String getAutorRecetario() {
        return autorRecetario;
    }

    public void setAutorRecetario(String autorRecetario) {
        this.autorRecetario = autorRecetario;
    }

    public int getCantidadRecetas() {
        return cantidadRecetas;
    }

    public void setCantidadRecetas(int cantidadRecetas) {
        this.cantidadRecetas = cantidadRecetas;
    }

    public boolean fueComprada() {
        return estaComprada;
    }

    public void setFueComprada(boolean estaComprada) {
        this.estaComprada = estaComprada;
    }
}
