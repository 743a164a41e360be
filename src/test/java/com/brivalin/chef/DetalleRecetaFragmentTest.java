/*
 * Drives the recipe detail screen through the MainActivity that PruebaApp starts. Most tests buy
 * recipe book 1 with comprar, which approves test billing, and step to a recipe with abrirReceta;
 * they then read views from main_content, or from favoritos_content for favourites. The tests
 * cover ingredient lines at several portion counts chosen with the SeekBar, the favourite checkbox
 * and the favourites list, the intents that each button starts, and the related-recipes round trip
 * through an activity result. The expected texts come from the recipe data bundled with the app,
 * the same data DataBaseManagerTest reads.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivalin.db.DataBaseHelper;
import com.brivalin.db.DataBaseManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetalleRecetaFragmentTest extends PruebaApp {

	/**
	 * Reads each child's text, collapses runs of whitespace into one space and trims, so the
	 * assertions do not depend on the spacing the row layouts produce. Every child is cast to
	 * TextView, so a child of any other view type would throw ClassCastException.
	 */
	private List<String> textos(ViewGroup grupo) {
		List<String> textos = new ArrayList<String>();
		for (int i = 0; i < grupo.getChildCount(); i++)
			textos.add(((TextView) grupo.getChildAt(i)).getText().toString().replaceAll("\\s+", " ").trim());
		return textos;
	}

	@Test
	public void muestraLaRecetaConSusPorcionesSubrecetasYDetalles() {
		// The purchase unlocks the book's recipes. MainActivityTest shows that ver_receta stays
		// invisible in an unbought book.
		comprar(1);
		abrirReceta(1);
		// The container lists a title row for each recipe or subrecipe, then its ingredients in
		// order, and the equipment last.
		List<String> ingredientes = textos((ViewGroup) en(R.id.main_content, R.id.layout_ingredientes));
		// Título de cada receta, luego sus ingredientes en orden, y el material específico.
		assertEquals("POLLO EN SALSA VERDE", ingredientes.get(0));
		// Recipe 1 has four ingredients at indices 1 to 4 (pollo, cebolla, aceite, caldo de
		// pollo), so the subrecipe title falls at index 5.
		assertEquals("SALSA VERDE", ingredientes.get(5));
		assertEquals("4 piezas de pollo", ingredientes.get(1));
		assertEquals("2 cebollas picadas", ingredientes.get(2));
		assertEquals("Licuadora", ingredientes.get(ingredientes.size() - 1));
		// The detail opens at four portions, the last of the quantity columns for recipe 1.
		assertEquals("4", texto(R.id.main_content, R.id.numero_porciones));

		// Con tres porciones: número mixto en plural.
		((SeekBar) en(R.id.main_content, R.id.barra_porciones)).setProgress(2);
		// The bar's progress is zero-based. Progress 2 gives three portions and progress 0 gives
		// one, as the next block checks.
		ingredientes = textos((ViewGroup) en(R.id.main_content, R.id.layout_ingredientes));
		// Aceite stores "1/2", "1", "1 1/2", "2" for one to four portions. The third value is a
		// mixed number above one, so the plural unit "cucharadas" is used.
		assertEquals("1 1/2 cucharadas de aceite", ingredientes.get(3));
		// Index 7 is the second subrecipe ingredient: the title is at 5, tomate verde at 6, and
		// chile serrano at 7.
		assertEquals("1 1/2 chiles serranos", ingredientes.get(7));

		// Con una porción: entero, decimal, fracción y gramos.
		((SeekBar) en(R.id.main_content, R.id.barra_porciones)).setProgress(0);
		ingredientes = textos((ViewGroup) en(R.id.main_content, R.id.layout_ingredientes));
		assertEquals("1", texto(R.id.main_content, R.id.numero_porciones));
		// The one-portion column gives "1" for pollo (singular "pieza") and "0.5" for cebolla,
		// with "de" and a singular name. It also gives "1/2" for aceite, a fraction that also
		// takes "de" and the singular, and a metric amount in ml for the broth.
		assertEquals("1 pieza de pollo", ingredientes.get(1));
		assertEquals("0.5 de cebolla picada", ingredientes.get(2));
		assertEquals("1/2 de cucharada de aceite", ingredientes.get(3));
		assertEquals("125 ml de caldo de pollo", ingredientes.get(4));

		assertTrue(texto(R.id.main_content, R.id.procedimieto).startsWith("Dora el pollo en el aceite."));
		assertEquals("420", texto(R.id.main_content, R.id.calorias));
		// The expected text keeps its leading space exactly as the view shows it.
		assertEquals(" 45 mins", texto(R.id.main_content, R.id.tiempo));
		assertEquals("Picante", texto(R.id.main_content, R.id.contraindicaciones));
		// The image is checked through the drawable resource the background was created from,
		// which Robolectric's shadow records.
		assertEquals(R.drawable.recetario_1_foto_1_medium,
				shadowOf(en(R.id.main_content, R.id.imagen_de_receta).getBackground()).getCreatedFromResId());
	}

	@Test
	public void recetaDeUnaPorcionMuestraSusIngredientes() {
		// The test edits the bundled database before the screen loads so that recipe 4 becomes a
		// one-portion recipe.
		SQLiteDatabase bd = new DataBaseHelper(actividad).getDataBase(false);
		// Drops the quantities stored for two portions of recipe 4's ingredient rows. This keeps
		// the Serve rows consistent with the serves value set next.
		bd.execSQL("DELETE FROM Serve WHERE serves = 2 AND idRecipeHasIngredient IN"
				+ " (SELECT idRecipeHasIngredient FROM RecipeHasIngredient WHERE idRecipe = 4);");
		bd.execSQL("UPDATE Recipe SET serves = 1 WHERE idRecipe = 4;");
		comprar(1);
		// abrirReceta(4) clicks next four times from the book cover before opening.
		abrirReceta(4);
		List<String> ingredientes = textos((ViewGroup) en(R.id.main_content, R.id.layout_ingredientes));
		// With a single portion, index 0 holds the ingredient itself rather than a recipe title
		// row as in the four-portion recipe.
		assertEquals("1 nopal picado", ingredientes.get(0));
		assertEquals("1", texto(R.id.main_content, R.id.numero_porciones));
	}

	@Test
	public void marcaListaAbreYQuitaFavoritos() {
		comprar(1);
		abrirReceta(1);
		((CheckBox) en(R.id.main_content, R.id.cb_favoritos)).setChecked(true);
		// Going home first means the favourites section is opened fresh from the menu.
		clic(actividad.findViewById(R.id.menu_home));

		clic(actividad.findViewById(R.id.menu_favoritos));
		ListView lista = en(R.id.favoritos_content, R.id.lista_favoritos);
		assertEquals(1, lista.getAdapter().getCount());
		// The row is built straight from the adapter with no convertView. Clicks on its children
		// reach the listeners the adapter attached.
		View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals("Pollo en salsa verde", ((TextView) fila.findViewById(R.id.nombre_recetario)).getText().toString());

		// Opening from the thumbnail pushes the detail into favoritos_content, which arriba reads
		// as the top fragment.
		clic(fila.findViewById(R.id.thumb_recetario));
		assertEquals("POLLO EN SALSA VERDE", ((TextView) arriba(R.id.favoritos_content).findViewById(R.id.titulo_receta)).getText().toString());
		assertTrue(((CheckBox) arriba(R.id.favoritos_content).findViewById(R.id.cb_favoritos)).isChecked());
		clic(actividad.findViewById(R.id.menu_regresar));
		// menu_regresar pops the detail, so no titulo_receta remains in the favourites container.
		assertEquals(null, actividad.findViewById(R.id.favoritos_content).findViewById(R.id.titulo_receta));

		// The row built earlier is reused. Its remove button deletes the favourite, and the shared
		// adapter's count drops to zero.
		clic(fila.findViewById(R.id.boton_favoritos));
		assertEquals(0, lista.getAdapter().getCount());
	}

	@Test
	public void cadaBotonDeLaRecetaAbreSuPantalla() {
		comprar(1);
		abrirReceta(1);
		// The shadow queues each started intent, and getNextStartedActivity takes them in order,
		// so each click is checked against its own intent.
		ShadowActivity sombra = shadowOf(actividad);
		clic(en(R.id.main_content, R.id.boton_compartir));
		Intent intent = sombra.getNextStartedActivity();
		assertEquals(CompartirActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Pollo en salsa verde", intent.getStringExtra("nombreReceta"));

		clic(en(R.id.main_content, R.id.boton_video));
		intent = sombra.getNextStartedActivity();
		assertEquals(VideoReproductorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("como_picar_cebolla.mp4", intent.getStringExtra("nombreVideo"));

		clic(en(R.id.main_content, R.id.boton_notas));
		intent = sombra.getNextStartedActivity();
		assertEquals(NotasActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("idReceta", 0));

		clic(en(R.id.main_content, R.id.btn_agregar_lista_compras));
		intent = sombra.getNextStartedActivity();
		assertEquals(AgregaListaComprasActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(11, intent.getIntArrayExtra("idsRecetas")[2]);
		assertEquals(3, intent.getIntExtra("porciones", 0));
	}

	@Test
	public void abreUnaRecetaRelacionadaDeUnRecetarioComprado() {
		comprar(1);
		abrirReceta(1);
		clic(en(R.id.main_content, R.id.boton_recetas_relacionadas));
		// The button starts RelacionadasActivity for a result. Robolectric does not launch it, so
		// the test builds it from the requested intent.
		Intent pedida = shadowOf(actividad).getNextStartedActivityForResult().intent;

		// Sólo se listan las del recetario comprado: las de los otros dos no.
		RelacionadasActivity relacionadas = Robolectric.buildActivity(RelacionadasActivity.class, pedida).setup().get();
		ListView lista = (ListView) relacionadas.findViewById(R.id.recetas_relacionadas);
		// Only book 1 is bought, so only its other recipe, id 2, is listed; DataBaseManagerTest
		// shows the same rule.
		assertEquals(1, lista.getAdapter().getCount());
		// Choosing row 0 sets RESULT_OK with the chosen recipe id in "id_receta".
		lista.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(relacionadas).getResultCode());
		Intent resultado = shadowOf(relacionadas).getResultIntent();
		assertEquals(2, resultado.getIntExtra("id_receta", 0));

		// Feeds the result back to MainActivity. The idle lets the resulting fragment change run
		// before its views are read.
		shadowOf(actividad).receiveResult(pedida, Activity.RESULT_OK, resultado);
		idle();
		View receta = arriba(R.id.main_content);
		assertEquals("ARROZ ROJO", ((TextView) receta.findViewById(R.id.titulo_receta)).getText().toString());
		// A recipe opened from the related list hides its own related button and shows the back
		// menu item.
		assertEquals(View.INVISIBLE, receta.findViewById(R.id.boton_recetas_relacionadas).getVisibility());
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.menu_regresar).getVisibility());
	}
}
