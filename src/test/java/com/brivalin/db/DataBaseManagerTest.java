/*
 * Tests DataBaseManager queries on the bundled recipe database. The queries covered are search by
 * filters keyed by spinner view ids, ingredient quantities per portion count, and shopping-list
 * saving, replacing and removal. They also include favourites, book purchase and related recipes,
 * and the option lists for the search spinners. A manager is opened before and closed after each
 * test. Some tests write rows, mark books bought or add favourites, and then read the changed
 * results back through other queries.
 */
package com.brivalin.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivalin.chef.R;
import com.brivalin.model.Filtro;
import com.brivalin.model.Ingrediente;
import com.brivalin.model.Receta;
import com.brivalin.model.Recetario;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {

	// receta 1 (recetario 1) y su subreceta 11
	private static final int[] POLLO_EN_SALSA = { 1, 11 };

	private DataBaseManager db;

	@Before
	public void setUp() {
		db = new DataBaseManager(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		db.close();
	}

	// pares (clase de filtro, valor) -> recetas encontradas
	private List<Receta> resultados(Object... claseYValor) {
		// Builds one Filtro per pair. The keys 0, 2, 4 only keep the entries distinct.
		HashMap<Integer, Filtro> mapa = new HashMap<Integer, Filtro>();
		// Expects an even argument count; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < claseYValor.length; i += 2) {
			Filtro filtro = new Filtro();
			// The filter class is the id of the spinner the value would come from.
			filtro.setClaseDeFiltro((Integer) claseYValor[i]);
			filtro.setValorFiltro((String) claseYValor[i + 1]);
			mapa.put(i, filtro);
		}
		return db.getResultadosBusqueda(mapa);
	}

	private List<Integer> buscar(Object... claseYValor) {
		return ids(resultados(claseYValor));
	}

	private static List<Integer> ids(List<Receta> recetas) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Receta receta : recetas) {
			ids.add(receta.getIdReceta());
		}
		return ids;
	}

	/**
	 * Takes the ids of the first cuantos rows in getIngredientesReceta order.
	 */
	private ArrayList<Integer> idsRecipeHasIngredient(int[] recetas, int cuantos) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Ingrediente ingrediente : db.getIngredientesReceta(recetas).subList(0, cuantos)) {
			ids.add(ingrediente.getIdRecipeHasIngredient());
		}
		return ids;
	}

	@Test
	public void cadaFiltroSoloEncuentraSusRecetas() {
		// Pollo appears in recipes 1 and 6.
		assertEquals(Arrays.asList(1, 6), buscar(R.id.spinner_ingrediente, "pollo"));
		// solo esta en la subreceta 11: se encuentra la receta padre
		assertEquals(Arrays.asList(1), buscar(R.id.spinner_ingrediente, "tomate verde"));
		assertEquals(Arrays.asList(2), buscar(R.id.spinner_receta, "Arroz rojo"));
		// Filtering by book returns that book's three recipes.
		assertEquals(Arrays.asList(5, 6, 7), buscar(R.id.spinner_recetario, "Sopas y caldos"));
		// la receta 9 guarda "España " con espacio final
		assertEquals(Arrays.asList(3, 8, 9), buscar(R.id.spinner_origen, "España"));
		assertEquals(Arrays.asList(8, 10), buscar(R.id.spinner_tiempo, "3600"));
		assertEquals(Arrays.asList(7, 9), buscar(R.id.spinner_caracteristicas, "Contiene lácteos"));
		assertEquals(Arrays.asList(8), buscar(R.id.spinner_dificultad, "4"));
		assertEquals(Arrays.asList(6, 7), buscar(R.id.spinner_costo, "3"));
	}

	@Test
	public void filtrosCombinadosExigenTodos() {
		// Combined filters intersect: recipes with pollo are {1, 6} and recipes with tomate verde
		// are {1}, giving [1].
		assertEquals(Arrays.asList(1), buscar(R.id.spinner_ingrediente, "pollo",
				R.id.spinner_ingrediente, "tomate verde"));
		assertEquals(Arrays.asList(1, 6), buscar(R.id.spinner_ingrediente, "pollo",
				R.id.spinner_ingrediente, "cebolla"));
		assertEquals(Arrays.asList(1, 5), buscar(R.id.spinner_origen, "México",
				R.id.spinner_tiempo, "2700"));
		// valores de texto e ingredientes enlazados en su orden
		assertEquals(Arrays.asList(6), buscar(R.id.spinner_ingrediente, "cebolla",
				R.id.spinner_recetario, "Sopas y caldos"));
		// No recipe matches both filters, so the result is empty.
		assertEquals(Arrays.asList(), buscar(R.id.spinner_receta, "Arroz rojo",
				R.id.spinner_dificultad, "3"));
		// los resultados dicen si su recetario fue comprado
		db.setRecetarioComprado(1, 2);
		// Book 2 is now bought, so recipe 5 in "Sopas y caldos" reports bought and recipe 1 does
		// not.
		List<Receta> costo2 = resultados(R.id.spinner_costo, "2");
		assertEquals(Arrays.asList(1, 3, 5), ids(costo2));
		assertFalse(costo2.get(0).fueComprada());
		assertTrue(costo2.get(2).fueComprada());
		assertEquals("Sopas y caldos", costo2.get(2).getNombreRecetario());
	}

	@Test
	public void ingredientesAgrupadosPorPorciones() {
		ArrayList<Ingrediente> ingredientes = db.getIngredientesReceta(POLLO_EN_SALSA);
		List<String> nombres = new ArrayList<String>();
		for (Ingrediente ingrediente : ingredientes) {
			nombres.add(ingrediente.getNombreSingular());
		}
		// los de la receta en su orden y despues los de la subreceta
		assertEquals(Arrays.asList("pollo", "cebolla", "aceite", "caldo de pollo",
				"tomate verde", "chile serrano", "ajo", "cilantro"), nombres);
		// Each ingredient holds one quantity string per portion count, from one up to the recipe's
		// serves.
		assertArrayEquals(new String[] { "1", "2", "3", "4" }, ingredientes.get(0).getPorciones());
		assertArrayEquals(new String[] { "0.5", "1", "1.5", "2" }, ingredientes.get(1).getPorciones());
		assertArrayEquals(new String[] { "1/2", "1", "1 1/2", "2" }, ingredientes.get(2).getPorciones());
		// Gram quantities scale 100 per portion and carry the unit "g"; chile serrano has an empty
		// unit.
		assertArrayEquals(new String[] { "100", "200", "300", "400" }, ingredientes.get(4).getPorciones());
		assertEquals("g", ingredientes.get(4).getUnidadSingular());
		assertEquals("", ingredientes.get(5).getUnidadSingular());
		// receta de 6 porciones
		assertEquals(6, db.getIngredientesReceta(new int[] { 10 }).get(0).getPorciones().length);
		// receta de una porcion: cada fila es un ingrediente
		db.db.execSQL("INSERT INTO RecipeHasIngredient VALUES (900, 12, 11, 1, '', '', 1);");
		db.db.execSQL("INSERT INTO Serve (idRecipeHasIngredient, serves, quantity) VALUES (900, 1, '2');");
		ArrayList<Ingrediente> unaPorcion = db.getIngredientesReceta(new int[] { 12 });
		// One row gives one Ingrediente whose porciones array has a single value.
		assertEquals(1, unaPorcion.size());
		assertArrayEquals(new String[] { "2" }, unaPorcion.get(0).getPorciones());

		List<Receta> subrecetas = db.getSubrecetas(1);
		// getSubrecetas returns the recipe itself first and then its subrecipe.
		assertEquals(Arrays.asList(1, 11), ids(subrecetas));
		assertEquals("Salsa verde", subrecetas.get(1).getTitulo());
		assertEquals(4, subrecetas.get(1).getCantidadIngredientes());
	}

	@Test
	public void listaDeComprasAgregaReemplazaYQuita() {
		// All eight ingredient rows of the recipe and its subrecipe.
		ArrayList<Integer> todos = idsRecipeHasIngredient(POLLO_EN_SALSA, 8);
		db.agregarAlistaCompras(todos, 2, POLLO_EN_SALSA);
		// getListaComprasDeReceta looks up the saved rows by recipe ids and portion count.
		assertEquals(8, db.getListaComprasDeReceta(POLLO_EN_SALSA, 2).size());

		// guardar otra vez las mismas recetas reemplaza lo anterior
		db.agregarAlistaCompras(new ArrayList<Integer>(todos.subList(0, 3)), 3, POLLO_EN_SALSA);
		// Saving the same recipes again replaces the earlier rows, so none remain at two portions.
		assertTrue(db.getListaComprasDeReceta(POLLO_EN_SALSA, 2).isEmpty());
		HashMap<Integer, Integer> guardados = db.getListaComprasDeReceta(POLLO_EN_SALSA, 3);
		assertEquals(3, guardados.size());
		// The map's values are the saved idRecipeHasIngredient ids.
		assertTrue(guardados.values().containsAll(todos.subList(0, 3)));
		// la subreceta sola tambien encuentra sus filas, y otra receta no
		assertTrue(db.getListaComprasDeReceta(new int[] { 6 }, 3).isEmpty());

		// Recipe 6's first two rows are saved at four portions: three earlier rows plus two gives
		// five.
		db.agregarAlistaCompras(idsRecipeHasIngredient(new int[] { 6 }, 2), 4, new int[] { 6 });
		ArrayList<Ingrediente> lista = db.getListaCompras();
		assertEquals(5, lista.size());
		// cantidad de las porciones guardadas
		assertArrayEquals(new String[] { "3" }, lista.get(0).getPorciones());
		assertArrayEquals(new String[] { "1 1/2" }, lista.get(2).getPorciones());
		assertArrayEquals(new String[] { "2000" }, lista.get(4).getPorciones());

		List<Receta> recetas = db.getRecetasDeListaCompras();
		assertEquals(2, recetas.size());
		assertEquals("Pollo en salsa verde", recetas.get(0).getTitulo());
		assertEquals(3, recetas.get(0).getCantidadIngredientes());
		assertEquals("Caldo de pollo", recetas.get(1).getTitulo());
		assertEquals(2, recetas.get(1).getCantidadIngredientes());

		// Removing two of recipe 1's three rows leaves three rows in total and one for that
		// recipe.
		db.quitarIngredientesDeListaCompras(new ArrayList<Integer>(todos.subList(0, 2)));
		assertEquals(3, db.getListaCompras().size());
		assertEquals(1, db.getRecetasDeListaCompras().get(0).getCantidadIngredientes());
	}

	@Test
	public void favoritosSeAgreganYSeQuitan() {
		Receta receta = db.getDetalleReceta(1);
		assertFalse(receta.esFavorito());
		// The ingredient count covers recipe 1's own four rows, not its subrecipe's.
		assertEquals(4, receta.getCantidadIngredientes());
		assertEquals("receta_1_medium.jpg", receta.getImagenChica());

		db.agregarFavorito(3);
		assertTrue(db.getDetalleReceta(3).esFavorito());
		// Favourites come back as Recetario objects carrying the recipe's title and thumbnail.
		List<Recetario> favoritos = db.getFavoritos();
		assertEquals(1, favoritos.size());
		assertEquals("Tortilla de papa", favoritos.get(0).getTitulo());
		assertEquals("receta_3_medium.jpg", favoritos.get(0).getImagenThumb());

		db.quitarFavorito(3);
		assertFalse(db.getDetalleReceta(3).esFavorito());
		assertTrue(db.getFavoritos().isEmpty());
	}

	@Test
	public void compraDeRecetarioYRelacionadasDeLibrosComprados() {
		List<Recetario> recetarios = db.getRecetarios();
		assertEquals(3, recetarios.size());
		assertFalse(recetarios.get(1).fueComprado());
		assertEquals("recetario_2_thumb", recetarios.get(1).getImagenThumb());
		// Before any purchase, recipe 1 has no related recipes.
		assertTrue(db.getRecetasRelacinadas(1).isEmpty());

		db.setRecetarioComprado(1, 2);
		recetarios = db.getRecetarios();
		assertTrue(recetarios.get(1).fueComprado());
		assertFalse(recetarios.get(0).fueComprado());
		// Buying book 2 makes its recipe 5 appear as related and marked bought.
		List<Receta> relacionadas = db.getRecetasRelacinadas(1);
		assertEquals(Arrays.asList(5), ids(relacionadas));
		assertTrue(relacionadas.get(0).fueComprada());

		db.setRecetarioComprado(1, 1);
		// Buying book 1 as well adds recipe 2 from the same book.
		assertEquals(Arrays.asList(2, 5), ids(db.getRecetasRelacinadas(1)));
	}

	@Test
	public void listasDelBuscador() {
		// Each time label ends with the acento string resource, after a prompt entry.
		String acento = RuntimeEnvironment.getApplication().getString(R.string.acento);
		assertEquals(Arrays.asList("Selecciona Tiempo", "20" + acento, "30" + acento,
				"45" + acento, "60" + acento, "90" + acento), db.getListaTiempos());
		// Only one "España" is listed, although recipe 9 stores it with a trailing space.
		assertEquals(Arrays.asList("Selecciona Origen", "España", "Francia", "México"),
				db.getListaOrigenes());
		assertEquals(Arrays.asList("Selecciona Caracteristica", "Contiene huevo",
				"Contiene lácteos", "Picante", "Vegetariano"), db.getListaCaracEspeciales());
		// sin subrecetas
		List<String> recetas = db.getListaRecetas();
		// Eleven entries with subrecipes left out, as the missing "Salsa verde" shows.
		assertEquals(11, recetas.size());
		assertFalse(recetas.contains("Salsa verde"));
		assertEquals("Selecciona Recetario", db.getListaRecetarios().get(0));
		// Three books plus the prompt entry.
		assertEquals(4, db.getListaRecetarios().size());
		List<String> ingredientes = db.getListaIngredientes();
		assertEquals("aceite", ingredientes.get(1));
		assertTrue(ingredientes.contains("tomate verde"));
	}
}
