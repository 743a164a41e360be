package com.brivalin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivalin.chef.R;
import com.brivalin.model.Filtro;
import com.brivalin.model.Ingrediente;
import com.brivalin.model.Receta;
import com.brivalin.model.Recetario;
import com.brivalin.utils.ChefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataBaseManager {
	// Attributes
	protected DataBaseHelper myDbHelper;
	protected SQLiteDatabase db;
	protected Context context;

	// Methods
	public DataBaseManager(Context context) {

		this.context = context;
		myDbHelper = new DataBaseHelper(context);
		db = myDbHelper.getDataBase(false);
	}

	// HELPER METHODS
	/**
	 * retorna un arreglo con los resultados de la consulta Este metodo retorna
	 * un ArrayList con los resultados, del nombre de los ingredientes.. este
	 * metodo solo es para uso especifico y fines de testeo
	 */
	public ArrayList<String> consultaPrueba() {

		ArrayList<String> resultado = new ArrayList<String>();
		Cursor mCursor = db.rawQuery("SELECT  singular FROM Ingredient; ", null);

		while (mCursor.moveToNext()) {
			resultado.add(mCursor.getString(0));
		}
		mCursor.close();
		return resultado;
	}

	// FIN HELPER METHODS

	// RECIPE BOOK SERVICES

	/**
	 * Recibe . retorna un ArrayList con los ldetalles del recetario. este
	 * metodo es usado para rellenar el grid que muestra los recetarios
	 */
	public ArrayList<Recetario> getRecetarios() {
		
		ArrayList<Recetario> recetariosArrayList = new ArrayList<Recetario>();
		String consulta = "SELECT * FROM RecipeBook;";
		Cursor mCursor = db.rawQuery(consulta, null);		
		while (mCursor.moveToNext()) {
			Recetario mRecetario = new Recetario();
			// Columns are read by position, so these indices follow the RecipeBook column order,
			// and adding or reordering columns shifts them. Only isBought = 1 counts as bought;
			// any other value reads as not bought.
			mRecetario.setIdRecetario(mCursor.getInt(0));
			mRecetario.setTitulo(mCursor.getString(1));
			mRecetario.setAutor(mCursor.getString(2));
			mRecetario.setCantidadRecetas(mCursor.getInt(3));
			// Price is stored as a float and rounded to the nearest whole number, e.g. 2.5 becomes
			// 3 and 1.49 becomes 1.
			mRecetario.setPrecio(Math.round(mCursor.getFloat(4)));

			mRecetario.setDescripcion(mCursor.getString(5));
			mRecetario.setImagenGrande(mCursor.getString(7));
			// Drops the last four characters of the thumbnail name, so "libro.png" becomes
			// "libro". The value must be at least four characters long.
			mRecetario.setImagenThumb(mCursor.getString(9).substring(0,
					mCursor.getString(9).length() - 4));
			mRecetario.setSku(mCursor.getString(11));
			// pregunta si esta comprado
			if (mCursor.getInt(6) == 1) {
				mRecetario.setFueComprado(true);
			} else {
				mRecetario.setFueComprado(false);
			}
			recetariosArrayList.add(mRecetario);
		}
		mCursor.close();
		return recetariosArrayList;
	}

	

	/**
	 * Recibe id del Recetario. retorna el los detalles del recetario.
	 */
	public Recetario getDetalleRecetario(int idRecetario) {
		// Stays null when no recipe book has this id. With several rows, the last one wins.
		Recetario mRecetario = null;
		String consulta = "SELECT * FROM RecipeBook WHERE idRecipeBook = "
				+ idRecetario + ";";

		Cursor mCursor = db.rawQuery(consulta, null);
		while (mCursor.moveToNext()) {
			mRecetario = new Recetario();
			mRecetario.setIdRecetario(mCursor.getInt(0));
			mRecetario.setTitulo(mCursor.getString(1));
			mRecetario.setAutor(mCursor.getString(2));
			mRecetario.setCantidadRecetas(mCursor.getInt(3));
			mRecetario.setPrecio(Math.round(mCursor.getFloat(4)));
			// Newlines become <br> so the text can be shown as HTML.
			mRecetario.setDescripcion(mCursor.getString(5).replace("\n",
					"<br>"));
			mRecetario.setImagenGrande(mCursor.getString(7));
			mRecetario.setImagenThumb(mCursor.getString(9));

			// pregunta si esta comprado
			if (mCursor.getInt(6) == 1)
				mRecetario.setFueComprado(true);

			else
				mRecetario.setFueComprado(false);

		}

		mCursor.close();
		return mRecetario;
	}

	/**
	 * Recibe . pobla la propiedad isBought
	 * 
	 * @param comprado
	 * 			: establece el valor de recetario comprado
	 */
	public void setRecetarioComprado(int comprado ,int IdRecetario) {
		// Readers treat only isBought = 1 as bought, so pass 1 to mark a book as purchased.
		String consulta = "UPDATE RecipeBook SET isBought = "+comprado+" WHERE idRecipeBook = "+IdRecetario+";";		
		db.execSQL(consulta);		
	}

	// FIN RECIPE BOOK SERVICES

	// RECIPE SERVICES

	/**
	 * obtiene los preambulos de las recetas pertenecientes al idRecetario
	 * pasado como parametro
	 */
	public ArrayList<Receta> getPreambulosRecetas(int idRecetario) {
		ArrayList<Receta> recetasArrayList = new ArrayList<Receta>();
		// Only top-level recipes are listed here; subrecipes are fetched through getSubrecetas.
		String consulta = "SELECT * FROM Recipe WHERE idRecipeBook = "
				+ idRecetario + " AND isSubrecipe = 0;";

		Cursor mCursor = db.rawQuery(consulta, null);

		while (mCursor.moveToNext()) {
			Receta mReceta = new Receta();
			mReceta.setIdReceta(mCursor.getInt(0));
			mReceta.setTitulo(mCursor.getString(2));
			mReceta.setDescripcion(mCursor.getString(6).replace("\n",
					"<br>"));
			mReceta.setCalorias(mCursor.getInt(7));
			mReceta.setCosto(mCursor.getInt(8));
			mReceta.setDificultad(mCursor.getInt(9));
			mReceta.setTiempoCoccion(mCursor.getInt(10));
			mReceta.setContraindicaciones(mCursor.getString(11));
			mReceta.setImagenGrande(mCursor.getString(26));

			recetasArrayList.add(mReceta);
		}

		mCursor.close();
		return recetasArrayList;
	}

	/**
	 * obtiene todos los detalles de la receta retorna un objeto receta con los
	 * datos cargados excepto las sub recetas
	 */
	public Receta getDetalleReceta(int idReceta) {

		Receta mReceta = null;
		// The count aggregate makes this return a single row. cantidadIngredientes and idFavorites
		// come right after the Recipe columns, at positions 30 and 31.
		String consulta = "SELECT Recipe.*,count(RHI.idIngredient) AS cantidadIngredientes,Favorites.idFavorites FROM Recipe "
				+ "LEFT JOIN RecipeHasIngredient AS RHI ON Recipe.idRecipe = RHI.idRecipe "
				+ "LEFT JOIN Favorites ON Recipe.idRecipe = Favorites.idRecipe WHERE Recipe.idRecipe = "
				+ idReceta + ";";
		Cursor mCursor = db.rawQuery(consulta, null);
		while (mCursor.moveToNext()) {
			mReceta = new Receta();
			mReceta.setIdReceta(mCursor.getInt(0));
			mReceta.setTitulo(mCursor.getString(2));
			mReceta.setDescripcion(mCursor.getString(6));
			mReceta.setCalorias(mCursor.getInt(7));
			mReceta.setCosto(mCursor.getInt(8));
			mReceta.setDificultad(mCursor.getInt(9));
			mReceta.setTiempoCoccion(mCursor.getInt(10));
			mReceta.setContraindicaciones(mCursor.getString(11));
			mReceta.setNumeroPorciones(mCursor.getInt(12));
			mReceta.setProcedimiento(mCursor.getString(13).replace("\n",
					"<br>"));
			mReceta.setMaterialEspecifico(mCursor.getString(14));
			mReceta.setCronometro1(mCursor.getInt(16));
			mReceta.setNombreCronometro1(mCursor.getString(17));
			mReceta.setCronometro2(mCursor.getInt(18));
			mReceta.setNombreCronometro2(mCursor.getString(19));
			mReceta.setCronometro3(mCursor.getInt(20));
			mReceta.setNombreCronometro3(mCursor.getString(21));
			mReceta.setNotas(mCursor.getString(22));
			mReceta.setVideo(mCursor.getString(23));
			// replace changes every occurrence of "big", e.g. "big_sopa.jpg" becomes
			// "medium_sopa.jpg".
			String nombreImagen = mCursor.getString(26).replace("big", "medium");
			mReceta.setImagenChica(nombreImagen);
			mReceta.setCantidadIngredientes(mCursor.getInt(30));
			// A recipe without a Favorites row gives NULL here, which reads as 0 and so as not
			// favorite.
			if (mCursor.getInt(31) != 0) {
				mReceta.setEsFavorito(true);
			} else {
				mReceta.setEsFavorito(false);
			}

		}

		mCursor.close();
		return mReceta;
	}

	/**
	 * retorna el arreglo con las sub recetas de la receta padre
	 * */
	public ArrayList<Receta> getSubrecetas(int idReceta) {
		ArrayList<Receta> subrecetas = new ArrayList<Receta>();

		// The list holds the parent recipe itself as well as its subrecipes. The singular <> ''
		// test drops ingredients with an empty name. It also drops rows where the LEFT JOIN found
		// no ingredient, since NULL never passes the comparison, so a recipe with no named
		// ingredient is left out.
		String consulta = "SELECT Recipe.idRecipe,Recipe.title,count(*) AS ingredientesDeSubreceta FROM Recipe "
				+ "LEFT JOIN RecipeHasIngredient AS RHI ON Recipe.idRecipe = RHI.idRecipe "
				+ "LEFT JOIN Ingredient ON RHI.idIngredient = Ingredient.idIngredient WHERE (idParentRecipe = "
				+ idReceta
				+ " OR Recipe.idRecipe = "
				+ idReceta
				+ ") AND Ingredient.singular <> '' GROUP BY Recipe.idRecipe;";
		Cursor mCursor = db.rawQuery(consulta, null);
		while (mCursor.moveToNext()) {

			Receta mReceta = new Receta();
			mReceta.setIdReceta(mCursor.getInt(0));
			mReceta.setTitulo(mCursor.getString(1));
			mReceta.setCantidadIngredientes(mCursor.getInt(2));
			subrecetas.add(mReceta);

		}
		mCursor.close();
		return subrecetas;
	}

	// FIN Recipe SERVICES

	// SEARCH SERVICES

	public ArrayList<Receta> getResultadosBusqueda(
			HashMap<Integer, Filtro> mapaFiltrosActivos) {
		ArrayList<Receta> recetasArrayList = new ArrayList<Receta>();
		ArrayList<String> filtrosIngrediente = new ArrayList<String>();
		// valores de texto que se enlazan a los "?" de la consulta, en orden
		ArrayList<String> parametros = new ArrayList<String>();
				

		String consultaFinal = "SELECT Recipe.idRecipe,Recipe.idRecipeBook,Recipe.title,Recipe.complexity, "
				+ "Recipe.cost,Recipe.calories,Recipe.cookingTime,Recipe.detailImageIpad, "
				+ "RB.author,RB.title,RB.recipesContained,RB.isBought,RHI.idRecipeHasIngredient "
				+ "FROM Recipe "
				+ "LEFT JOIN RecipeHasIngredient AS RHI ON Recipe.idRecipe = RHI.idRecipe "
				+ "LEFT JOIN RecipeBook AS RB ON Recipe.idRecipeBook = RB.idRecipeBook "
				+ "WHERE Recipe.isSubrecipe = 0 ";

		// condiciones de los filtros que no son ingredientes
		String filtros = "";

		// separo los mapas con los ingredientes de los otros filtros

		for (Map.Entry<Integer, Filtro> e : mapaFiltrosActivos.entrySet()) {

			Filtro mfiltro = e.getValue();

			// HashMap iteration order is not fixed, so the order of conditions can change between
			// calls. Only the pairing of each "?" with its value matters.
			switch (mfiltro.getClaseDeFiltro()) {

			case R.id.spinner_ingrediente:
				filtrosIngrediente.add(mfiltro.getValorFiltro());
				break;
			case R.id.spinner_receta:
				filtros += " AND Recipe.title = ? ";
				parametros.add(mfiltro.getValorFiltro());
				break;
			case R.id.spinner_recetario:
				filtros += " AND RB.title = ? ";
				parametros.add(mfiltro.getValorFiltro());
				break;
			case R.id.spinner_origen:
				filtros += " AND trim(origen) = trim(?) ";
				parametros.add(mfiltro.getValorFiltro());
				break;
			case R.id.spinner_tiempo:
				filtros += " AND cookingTime = " + mfiltro.getValorFiltro()
						+ " ";
				break;
			case R.id.spinner_caracteristicas:
				filtros += " AND trim (warnings) = trim(?) ";
				parametros.add(mfiltro.getValorFiltro());

				break;
			case R.id.spinner_dificultad:
				filtros += " AND complexity = " + mfiltro.getValorFiltro()
						+ " ";

				break;

			case R.id.spinner_costo:
				filtros += " AND cost = " + mfiltro.getValorFiltro() + " ";

				break;

			}

		}

		// si hay filtros de ingredientes los agrego al filtro "filtros"
		if (filtrosIngrediente.size() > 0) {
			if (filtrosIngrediente.size() == 1) {
				// The CASE maps an ingredient of a subrecipe to its parent recipe, so a recipe
				// matches when the ingredient appears in it or in any of its subrecipes. Only the
				// column is lowercased, so the value must already be lowercase, as
				// getListaIngredientes supplies it.
				filtros += "AND Recipe.idRecipe IN (SELECT CASE WHEN idParentRecipe == 0 THEN Recipe.idRecipe ELSE idParentRecipe END	AS idRecipe "
						+ "FROM RecipeHasIngredient AS rhi "
						+ " LEFT JOIN Ingredient ON Ingredient.idIngredient = rhi.idIngredient "
						+ "LEFT JOIN Recipe ON rhi.idRecipe = Recipe.idRecipe "
						+ "WHERE lower(trim(singular)) = trim (?)) ";
				parametros.add(filtrosIngrediente.get(0));

			} else {
				// With several ingredients, each one gets its own subquery t_i, inner-joined on
				// idRecipe to t_0, so only recipes containing every ingredient survive. Two
				// ingredients give t_0 INNER JOIN t_1 and two "?" values.
				String subConIngredientes = " SELECT t_0.idRecipe "
						+ "FROM (SELECT CASE WHEN idParentRecipe == 0 THEN Recipe.idRecipe ELSE idParentRecipe END	AS idRecipe "
						+ "FROM RecipeHasIngredient AS rhi "
						+ "LEFT JOIN Ingredient ON Ingredient.idIngredient = rhi.idIngredient "
						+ "LEFT JOIN Recipe ON rhi.idRecipe = Recipe.idRecipe "
						+ "WHERE lower(trim(singular)) = trim(?)) t_0 ";
				parametros.add(filtrosIngrediente.get(0));
				int i;
				for (i = 1; i < filtrosIngrediente.size(); i++) {

					subConIngredientes += "INNER JOIN (SELECT CASE WHEN idParentRecipe == 0 THEN Recipe.idRecipe ELSE idParentRecipe END	AS idRecipe "
							+ "FROM RecipeHasIngredient AS rhi  "
							+ "LEFT JOIN Ingredient ON Ingredient.idIngredient = rhi.idIngredient "
							+ "LEFT JOIN Recipe ON rhi.idRecipe = Recipe.idRecipe "
							+ "WHERE lower(trim(singular)) = trim(?)) t_"
							+ i
							+ " ON t_0.idRecipe = t_" + i + ".idRecipe ";
					parametros.add(filtrosIngrediente.get(i));

				}
				filtros += "AND Recipe.idRecipe IN (" + subConIngredientes
						+ ") ";
			}

		}

		// GROUP BY folds the one-row-per-ingredient output of the RecipeHasIngredient join back to
		// one row per recipe.
		consultaFinal += filtros + " GROUP BY (Recipe.idRecipe);";

		// parametros must list values in the same order as the "?" marks in consultaFinal.
		// Non-ingredient filters add theirs while the map is walked. The ingredient values follow
		// because their subqueries are appended to filtros afterwards. Time, difficulty and cost
		// are written into the SQL text and add no parameter.
		Cursor mCursor = db.rawQuery(consultaFinal,
				parametros.toArray(new String[parametros.size()]));
		while (mCursor.moveToNext()) {
			Receta mReceta = new Receta();
			mReceta.setIdReceta(mCursor.getInt(0));
			mReceta.setIdRecetario(mCursor.getInt(1));
			mReceta.setTitulo(mCursor.getString(2));
			mReceta.setDificultad(mCursor.getInt(3));
			mReceta.setCosto(mCursor.getInt(4));
			mReceta.setCalorias(mCursor.getInt(5));
			mReceta.setTiempoCoccion(mCursor.getInt(6));
			String nombreImagen = mCursor.getString(7).replace("big", "medium");
			mReceta.setImagenChica(nombreImagen);
			mReceta.setAutorRecetario(mCursor.getString(8));
			mReceta.setNombreRecetario(mCursor.getString(9));
			mReceta.setCantidadRecetas(mCursor.getInt(10));
			if (mCursor.getInt(11) == 1) { // fuecomprado
				mReceta.setFueComprada(true);
			} else {
				mReceta.setFueComprada(false);
			}
			recetasArrayList.add(mReceta);
		}
		mCursor.close();
		return recetasArrayList;
	}

	// FIN SEARCH SERVICES

	public String getSkuRecetario(int idRecetario) {
		String consulta = "SELECT sku FROM RecipeBook WHERE idRecipeBook = "
				+ idRecetario + ";";
		// Returns an empty string when no recipe book has this id.
		String sku = "";
		Cursor mCursor = db.rawQuery(consulta, null);
		if (mCursor.moveToFirst()) {
			sku = mCursor.getString(0);
		}
		mCursor.close();
		return sku;

	}

	// ingredientes de reserta
	/**
	 * obtiene todos los ingrdientes de la lista de recetas pasada como
	 * parametro
	 * 
	 * @param idsRecetas
	 * 
	 * @return un ArrayList con los detalles de todos los ingredientes. en la
	 *         propiedad porciones del objeto ingrediente se hacen los calculos
	 *         segun cantidad de porciones necesarias
	 */
	public ArrayList<Ingrediente> getIngredientesReceta(int[] idsRecetas) {
		ArrayList<Ingrediente> mArrayIngredientes = new ArrayList<Ingrediente>();

		short contadorPorciones = 0;
		int totalPorciones = 0;

		String recetasIds = "";

		// Builds " 3, 7" from {3, 7}, and the trailing comma is cut off below. idsRecetas must
		// hold at least one id, or the substring call throws.
		for (int i = 0; i < idsRecetas.length; i++) {
			recetasIds += " " + idsRecetas[i] + ",";
		}
		recetasIds = recetasIds.substring(0, recetasIds.length() - 1);

		String[] porciones = null;

		// se carga todos los detalles de los ingredientes exceptuando las
		// porciones
		String consulta = "SELECT Recipe.idRecipe,RHI.idIngredient,RHI.preparationPlural,RHI.preparationSingular,"
				+ "Ingredient.plural,Ingredient.singular,Measure.plural,Measure.singular,Serve.serves,Serve.quantity,RHI.idRecipeHasIngredient "
				+ "FROM RecipeHasIngredient AS RHI "
				+ "LEFT JOIN Recipe ON Recipe.idRecipe = RHI.idRecipe "
				+ "LEFT JOIN Ingredient ON RHI.idIngredient = Ingredient.idIngredient "
				+ "LEFT JOIN Measure ON RHI.idMeasure = Measure.idMeasure "
				+ "LEFT JOIN Serve ON RHI.idRecipeHasIngredient = Serve.idRecipeHasIngredient "
				+ "WHERE RHI.idRecipe IN (" + recetasIds
				+ ") AND Ingredient.singular <> '' "
				+ "ORDER BY Recipe.idRecipe,RHI.'order',RHI.idRecipeHasIngredient;";

		// se obtiene la cantidad maxima de porciones
		String consultaTotalPorciones = "SELECT max(Serve.serves) "
				+ "FROM RecipeHasIngredient AS RHI "
				+ "INNER JOIN Serve ON RHI.idRecipeHasIngredient = Serve.idRecipeHasIngredient "
				+ "WHERE RHI.idRecipe IN (" + recetasIds + ") ;";
		Cursor mCursor = db.rawQuery(consulta, null);
		// The run length is the largest serves value among the requested recipes. The grouping
		// below assumes every ingredient has exactly that many Serve rows.
		Cursor mCursor2 = db.rawQuery(consultaTotalPorciones, null);

		if (mCursor2.moveToFirst()) {
			totalPorciones = mCursor2.getInt(0);
		}

		// Each ingredient arrives as a run of totalPorciones consecutive rows, one per Serve
		// entry, and the ORDER BY keeps each run together. Position 0 starts a fresh array and the
		// middle rows fill it. The last row of the run builds the Ingrediente from that row's
		// fields and resets the counter. With totalPorciones = 4, rows 1 to 4 fill porciones[0..3]
		// and row 4 emits one ingredient.
		while (mCursor.moveToNext()) {

			if (contadorPorciones == 0) {

				// A new array is made for each run, so every Ingrediente keeps its own quantities
				// instead of sharing one buffer.
				porciones = new String[totalPorciones];

			}
			// With totalPorciones = 1 the first row is also the last and emits at once.
			if (contadorPorciones == totalPorciones - 1) {

				porciones[contadorPorciones] = mCursor.getString(9);

				contadorPorciones = 0;

				Ingrediente mIngrediente = new Ingrediente();
				mIngrediente.setIdIngrediente(mCursor.getInt(1));
				mIngrediente.setPreparacionPlural(mCursor.getString(2));
				mIngrediente.setPreparacionSingular(mCursor.getString(3));
				mIngrediente.setNombrePlural(mCursor.getString(4));
				mIngrediente.setNombreSingular(mCursor.getString(5));
				mIngrediente.setUnidadPlural(mCursor.getString(6));
				mIngrediente.setUnidadSingular(mCursor.getString(7));
				mIngrediente.setPorciones(porciones);
				mIngrediente.setIdRecipeHasIngredient(mCursor.getInt(10));
				mArrayIngredientes.add(mIngrediente);
			}

			else {

				porciones[contadorPorciones] = mCursor.getString(9);
				contadorPorciones++;

			}

		}

		mCursor.close();
		mCursor2.close();
		return mArrayIngredientes;

	}

	// fin ingredientes de reserta

	/**
	 * Recibe id del la receta . setea el valor de notas de la receta pasada
	 * como parametro.
	 * 
	 * @param nota
	 *            : establece nota para laa receta
	 */
	public void setNotaReceta(String nota, int idReceta) {
		String consultaUpdate = "UPDATE Recipe SET notes = ? WHERE idRecipe = ?;";
		// The note is bound as a parameter, so quotes or other characters in it need no escaping.
		db.execSQL(consultaUpdate, new Object[] { nota, idReceta });

	}

	/**
	 * Recibe id del la receta . agrega la receta pasada como parametro a las
	 * recetas favoritas
	 */
	public void agregarFavorito(int idReceta) {
		String consulta = "INSERT INTO Favorites (idRecipe) VALUES ("
				+ idReceta + ")";
		db.execSQL(consulta);
	}

	/**
	 * Recibe id del la receta . elimina la receta pasada como parametro. quita
	 * receta de las recetas favoritas
	 */
	public void quitarFavorito(int idReceta) {
		String consulta = "DELETE FROM Favorites WHERE idRecipe = " + idReceta
				+ ";";
		db.execSQL(consulta);

	}

	// LISTA DE COMPRAS
	/**
	 * Recibe .agrega el arreglo de ingredientes a la tabla de
	 * listacompras(ShoppinList)
	 */
	public void agregarAlistaCompras(ArrayList<Integer> ingredientes,
			int porciones, int[] idsRecetas) {
		// id regetas de ingredientes con espacion entre cada coma.

		int idRecetaPadre = idsRecetas[0];

		// idsRecetas[0] is stored as the parent recipe of every inserted row. The ids are joined
		// as " 3, 7" for the IN list, so at least one id is required or the substring call throws.
		String recetasIds = "";
		int i;
		for (i = 0; i < idsRecetas.length; i++) {
			recetasIds += " " + idsRecetas[i] + ",";
		}
		recetasIds = recetasIds.substring(0, recetasIds.length() - 1);

		// se borra los elementos previos que se van a actualizar
		String consultaBorrar = "DELETE FROM ShoppingList "
				+ "WHERE idRecipeHasIngredient IN (SELECT idRecipeHasIngredient"
				+ " FROM RecipeHasIngredient WHERE idRecipe IN (" + recetasIds
				+ ")); ";

		// Deleting first makes a repeated call replace the earlier rows for these recipes instead
		// of duplicating them.
		db.execSQL(consultaBorrar);

		for (i = 0; i < ingredientes.size(); i++) {
			ContentValues nuevoRegistro = new ContentValues();
			nuevoRegistro.put("quantity", 0);
			nuevoRegistro.put("idRecipeHasIngredient", ingredientes.get(i));
			// idServe holds the number of portions. getListaCompras matches it against
			// Serve.serves to pick the quantity.
			nuevoRegistro.put("idServe", porciones);
			nuevoRegistro.put("idParentRecipe", idRecetaPadre);
			db.insert("ShoppingList", null, nuevoRegistro);
		}

	}

	/**
	 * Recibe .retorna los elementos de la lista de compras que pertenezcan al
	 * arreglo de recetas y a las porciones indicadas
	 * 
	 * @param idsRecetas
	 * @return mapa de idShoppingList a idRecipeHasIngredient
	 */
	public HashMap<Integer, Integer> getListaComprasDeReceta(int[] idsRecetas,
			int porciones) {
		String recetasIds = "";
		HashMap<Integer, Integer> resultado = new HashMap<Integer, Integer>();

		for (int i = 0; i < idsRecetas.length; i++) {
			recetasIds += " " + idsRecetas[i] + ",";
		}
		recetasIds = recetasIds.substring(0, recetasIds.length() - 1);

		String query = "SELECT ShoppingList.idShoppingList,ShoppingList.idRecipeHasIngredient,RHI.idRecipe "
				+ "FROM ShoppingList "
				+ "INNER JOIN RecipeHasIngredient AS RHI ON ShoppingList.idRecipeHasIngredient = RHI.idRecipeHasIngredient "
				+ "WHERE RHI.idRecipe IN ("
				+ recetasIds
				+ ") AND idServe = " + porciones + ";";

		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {

			// Keyed by idShoppingList, so each shopping row appears once even when several share
			// an idRecipeHasIngredient.
			resultado.put(mCursor.getInt(0), mCursor.getInt(1));
		}

		mCursor.close();
		return resultado;

	}

	/**
	 * Recibe .retorna la lista de compras o elementos de la tabla SHOPPINGLIST
	 * 
	 * @return un arrayList de ingredientes con las cantidaes necesarias del
	 *         ingrediente especificada en la propiedad
	 */
	public ArrayList<Ingrediente> getListaCompras() {

		// crear lista de ingredientes donde se guardaran los elementos en la
		// lista de compras
		ArrayList<Ingrediente> mArrayIngredientes = new ArrayList<Ingrediente>();

		// query a ejecutar
		String query = "SELECT Recipe.idRecipe,RHI.idIngredient,RHI.preparationPlural,RHI.preparationSingular,"
				+ " Ingredient.plural,Ingredient.singular,Measure.plural,"
				+ "Measure.singular,Serve.serves,Serve.quantity,RHI.idRecipeHasIngredient "
				+ "FROM ShoppingList AS ShopL "
				+ "LEFT JOIN RecipeHasIngredient AS RHI ON RHI.idRecipeHasIngredient = ShopL.idRecipeHasIngredient "
				+ "LEFT JOIN Recipe ON Recipe.idRecipe = RHI.idRecipe  "
				+ "LEFT JOIN Ingredient ON RHI.idIngredient = Ingredient.idIngredient "
				+ "LEFT JOIN Measure ON RHI.idMeasure = Measure.idMeasure "
				+ "LEFT JOIN Serve ON RHI.idRecipeHasIngredient = Serve.idRecipeHasIngredient "
				+ "AND Serve.serves = ShopL.idServe "
				+ "ORDER BY ShopL.idShoppingList,Serve.serves;";
		// The Serve join is limited to serves = idServe, so each shopping row carries only the
		// quantity for the portions it was saved with. The porciones array therefore has one
		// element.
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {

			Ingrediente mIngrediente = new Ingrediente();

			mIngrediente.setIdIngrediente(mCursor.getInt(1));
			mIngrediente.setPreparacionPlural(mCursor.getString(2));
			mIngrediente.setPreparacionSingular(mCursor.getString(3));
			mIngrediente.setNombrePlural(mCursor.getString(4));
			mIngrediente.setNombreSingular(mCursor.getString(5));
			mIngrediente.setUnidadPlural(mCursor.getString(6));
			mIngrediente.setUnidadSingular(mCursor.getString(7));
			mIngrediente.setPorciones(new String[] { mCursor.getString(9) });
			mIngrediente.setIdRecipeHasIngredient(mCursor.getInt(10));
			
			mArrayIngredientes.add(mIngrediente);

		}// end while

		mCursor.close();
		return mArrayIngredientes;
	}

	/**
	 * Recibe .quita de la tabla SHOPPINGLIST los elementos con los
	 * idRecipeHasIngredient pasados como parametro
	 * 
	 * @param ingredientes
	 *            ids de RecipeHasIngredient a quitar
	 */
	public void quitarIngredientesDeListaCompras(
			ArrayList<Integer> ingredientes) {

		String idsRecipeHasIngredient = "";

		// Builds " 4, 9" from the list and trims the final comma. An empty list makes the
		// substring call throw.
		for (int i = 0; i < ingredientes.size(); i++) {
			idsRecipeHasIngredient += " " + String.valueOf(ingredientes.get(i))
					+ ",";
		}
		// recorto la ultima coma
		idsRecipeHasIngredient = idsRecipeHasIngredient.substring(0,
				idsRecipeHasIngredient.length() - 1);

		String query = "DELETE FROM ShoppingList WHERE idRecipeHasIngredient IN ("
				+ idsRecipeHasIngredient + ");";

		db.execSQL(query);
	}

	/**
	 * Recibe . retorna las recetas y la cantidad de ingredientes que se estan
	 * en la la tabla SHOPPINGLIST
	 * 
	 * @return un arrayList de recetas con las cantidades de ingredientes
	 */
	public ArrayList<Receta> getRecetasDeListaCompras() {

		ArrayList<Receta> resultado = new ArrayList<Receta>();
		// Rows are grouped by parent recipe, so totalIngredientes is the number of shopping rows
		// saved under that recipe.
		String query = "SELECT ShoppingList.idShoppingList,Recipe.title,count(*) AS totalIngredientes,ShoppingList.idParentRecipe "
				+ "FROM ShoppingList "
				+ "LEFT JOIN Recipe ON Recipe.idRecipe=ShoppingList.idParentRecipe "
				+ "GROUP BY ShoppingList.idParentRecipe ORDER BY ShoppingList.idShoppingList;";
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			Receta mReceta = new Receta();
			mReceta.setTitulo(mCursor.getString(1));
			mReceta.setCantidadIngredientes(mCursor.getInt(2));
			resultado.add(mReceta);
		}

		mCursor.close();
		return resultado;
	}

	// FIN LISTA DE COMPRAS

	// listados EN LOS DROPDOWNLIST
	/**
	 * Obtiene la lista de ingredientes existentes para alimentar el spiner del
	 * formulario de busqueda s
	 * 
	 * @return Listado de ingredientes para alimentar el spiner del
	 *         formulario de busqueda
	 */
	public ArrayList<String> getListaIngredientes() {

		ArrayList<String> ingredientes = new ArrayList<String>();

		// Element 0 is a prompt for the spinner, not a value. Names are lowercased to match the
		// lowercase comparison in the ingredient search.
		ingredientes.add("Selecciona Ingrediente");
		String query = "SELECT lower (singular) FROM Ingredient WHERE singular <>'' ORDER BY lower(singular);";		
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			if (mCursor.getString(0).length() > 0)
				ingredientes.add(mCursor.getString(0));
		}
		mCursor.close();
		return ingredientes;

	}

	/**
	 * Obtiene la lista de recetas que no son subrecetas y que puedan ser listadas existentes
	 * para alimentar el spiner del formulario de busqueda s
	 * 
	 * @return Listado de recetas para alimentar el spiner del formulario de
	 *         busqueda
	 */
	public ArrayList<String> getListaRecetas() {

		ArrayList<String> recetas = new ArrayList<String>();

		recetas.add("Selecciona Receta");
		String query = "SELECT title FROM Recipe WHERE isSubrecipe = 0 ORDER BY title;";
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			
			if (mCursor.getString(0).length() > 0)
				recetas.add(mCursor.getString(0));
		}
		

		mCursor.close();
		return recetas;
	}

	/**
	 * Obtiene la lista de recetarios existentes para alimentar el spiner del
	 * formulario de busqueda
	 * 
	 * @return Listado de recetario o recetarios para alimentar el spiner del
	 *         formulario de busqueda
	 */
	public ArrayList<String> getListaRecetarios() {

		ArrayList<String> recetarios = new ArrayList<String>();
		recetarios.add("Selecciona Recetario");
		String query = "SELECT title FROM RecipeBook ORDER BY title;";
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			recetarios.add(mCursor.getString(0));
		}

		mCursor.close();
		return recetarios;
	}

	/**
	 * Obtiene la lista de origenes de todas las recetas
	 * 
	 * @return Listado de Origenes para alimentar el spiner del formulario de
	 *         busqueda
	 */
	public ArrayList<String> getListaOrigenes() {

		ArrayList<String> origenes = new ArrayList<String>();
		origenes.add("Selecciona Origen");
		// trim in GROUP BY merges values that differ only by surrounding spaces. The search
		// compares with trim on both sides for the same reason.
		String query = "SELECT trim(origen) FROM Recipe GROUP BY trim(origen);";
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			if (mCursor.getString(0).length() > 0)
				origenes.add(mCursor.getString(0));
		}

		mCursor.close();
		return origenes;
	}

	/**
	 * Obtiene la lista de tiempos de todas las recetas paara formatearlo a un
	 * tiempo ezztendible
	 * 
	 * @return Listado de tiempos de las recetass para alimentar el spiner del
	 *         formulario de busqueda
	 */
	public ArrayList<String> getListaTiempos() {

		ArrayList<String> tiempos = new ArrayList<String>();
		tiempos.add("Selecciona Tiempo");
		String query = "SELECT cookingTime FROM Recipe GROUP BY cookingTime;";
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			if (mCursor.getString(0).length() > 0)
				tiempos.add(ChefUtils.convertirAminutos(mCursor.getInt(0))
						+ context.getString(R.string.acento));

		}

		mCursor.close();
		return tiempos;
	}

	/**
	 * Obtiene la lista warnings (caracteristicas) de todas las recetas
	 * 
	 * @return Listado de caracteristicas especiales de las recetass para
	 *         alimentar el spiner del formulario de busqueda
	 */
	public ArrayList<String> getListaCaracEspeciales() {

		ArrayList<String> caracEspeciales = new ArrayList<String>();
		caracEspeciales.add("Selecciona Caracteristica");
		String query = "SELECT trim(warnings) FROM Recipe GROUP BY trim(warnings);";
		Cursor mCursor = db.rawQuery(query, null);

		while (mCursor.moveToNext()) {
			if (mCursor.getString(0).length() > 0)
				caracEspeciales.add(mCursor.getString(0));
		}

		mCursor.close();
		return caracEspeciales;
	}

	// FIN listados EN LOS DROPDOWNLIST

	// conidas favoritas
	/**
	 * Obtiene la lista de recetas favoritas de la pagina indicada (8 por
	 * pagina)
	 * 
	 * @return Listado de recetas favoritas
	 */
	public ArrayList<Recetario> getRecetasFavoritas(int pagina) {

		// pagina starts at 1. Page 1 gives offset 0 and page 3 gives offset 16, with each page
		// holding 8 rows.
		int paginaPrev = (pagina - 1) * 8;

		ArrayList<Recetario> list_favorito = new ArrayList<Recetario>();

		String consulta = "SELECT idRecipe,title,detailImageIpad FROM Recipe  "
				+ "WHERE idRecipe in(SELECT idRecipe FROM Favorites) limit "+paginaPrev+",8;";

		Cursor mCursor = db.rawQuery(consulta, null);

		while (mCursor.moveToNext()) {
			Recetario mRecetario = new Recetario();
			mRecetario.setIdRecetario(mCursor.getInt(0));
			mRecetario.setTitulo(mCursor.getString(1));
			String nombreImagen = mCursor.getString(2).replace("big", "medium");
			// After "big" becomes "medium", the last four characters are dropped, e.g.
			// "big_pan.jpg" becomes "medium_pan".
			mRecetario.setImagenThumb(nombreImagen.substring(0, nombreImagen
					.length() - 4));
			list_favorito.add(mRecetario);
		}

		mCursor.close();
		return list_favorito;
	}

	
	// conidas favoritas
		/**
		 * Obtiene la lista de recetas favoritas
		 * 
		 * @return Listado de recetas favoritas
		 */
		public ArrayList<Recetario> getFavoritos() {

			
			ArrayList<Recetario> list_favorito = new ArrayList<Recetario>();

			String consulta = "SELECT idRecipe,title,detailImageIpad FROM Recipe  "
					+ "WHERE idRecipe in(SELECT idRecipe FROM Favorites) ;";

			Cursor mCursor = db.rawQuery(consulta, null);

			while (mCursor.moveToNext()) {
				Recetario mRecetario = new Recetario();
				mRecetario.setIdRecetario(mCursor.getInt(0));
				mRecetario.setTitulo(mCursor.getString(1));
				String nombreImagen = mCursor.getString(2).replace("big",
						"medium");
				mRecetario.setImagenThumb(nombreImagen);
				list_favorito.add(mRecetario);
			}

			mCursor.close();
			return list_favorito;
		}

		
	// fin comidas favoritas

	// Comidas relacionadas de una receta
	public ArrayList<Receta> getRecetasRelacinadas(int idReceta) {

		ArrayList<Receta> list_relacinados = new ArrayList<Receta>();
		// Only top-level recipes from bought recipe books are listed.
		String consulta = "SELECT Recipe.*,RecipeBook.isBought FROM Recipe LEFT JOIN RecipeBook ON Recipe.idRecipeBook = RecipeBook.idRecipeBook "
				+ "WHERE idRecipe in(SELECT idRRecipe FROM RelatedRecipe WHERE idRecipe="
				+ idReceta + " ) AND isSubrecipe = 0 AND RecipeBook.isBought =1;";

		Cursor mCursor = db.rawQuery(consulta, null);

		while (mCursor.moveToNext()) {

			Receta mReceta = new Receta();
			mReceta.setIdReceta(mCursor.getInt(0));
			mReceta.setTitulo(mCursor.getString(2));
			mReceta.setCalorias(mCursor.getInt(7));
			mReceta.setCosto(mCursor.getInt(8));
			mReceta.setDificultad(mCursor.getInt(9));
			mReceta.setTiempoCoccion(mCursor.getInt(10));
			String nombreImagen = mCursor.getString(26).replace("big", "medium");
			mReceta.setImagenChica(nombreImagen);
			if (mCursor.getInt(30) != 0) { // RecipeBook.isBought, after Recipe's 30 columns
				mReceta.setFueComprada(true);
			} else {
				mReceta.setFueComprada(false);
			}

			list_relacinados.add(mReceta);
		}
		mCursor.close();
		return list_relacinados;
	}

	// numero de paginas de recetas favoritas (8 por pagina)
	public int getPaginasRecetasFavoritas() {

		int numFavoritos = 0;
		String consulta = "SELECT count(*) FROM Recipe  "
				+ "WHERE idRecipe in(SELECT idRecipe FROM Favorites);";

		Cursor mCursor = db.rawQuery(consulta, null);

		if (mCursor.moveToNext()) {
			numFavoritos = mCursor.getInt(0);

		}

		// Rounds the page count up: 17 favorites give 2.125, so 3 pages; 16 give exactly 2; none
		// give 0.
		float paginaDecimal = numFavoritos / 8.0F;
		int num_pag = numFavoritos / 8;

		if (paginaDecimal > num_pag) {

			num_pag++;
		}
		mCursor.close();
		return num_pag;
	}

	// Conexion Manager Methods (STANDARD)
	public void close() {
		// release resources and close conections
		if (db.isOpen()) {
			// The helper is closed along with the database. The isOpen check makes a second close
			// do nothing.
			db.close();
			myDbHelper.close();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// close of conections before obj is released
		if (db.isOpen()) {

			this.close();
		}

		super.finalize();
	}

}
