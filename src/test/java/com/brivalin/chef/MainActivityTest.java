/*
 * Tests the main screen that PruebaApp starts. It covers the book list in lista_recetarios and the
 * book and recipe pager in main_content: arrows, swipes on the image switcher and the expanding
 * description. It also checks purchases with test billing refused or approved, and the side menu's
 * sections and launched activities. PruebaApp resets the static MainActivity.mSelectedItem to 0
 * before each test, so every test starts on the first book.
 */
package com.brivalin.chef;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalin.db.DataBaseManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends PruebaApp {

	private ListView lista() {
		return (ListView) actividad.findViewById(R.id.lista_recetarios);
	}

	private View fila(int posicion) {
		// Builds a fresh row through the adapter on every call, so assertions see the state after
		// purchases.
		return lista().getAdapter().getView(posicion, null, lista());
	}

	@Test
	public void muestraLosRecetariosDeLaBaseDeDatos() {
		// The list shows the three books in the database.
		assertEquals(3, lista().getAdapter().getCount());
		assertEquals("Cocina de todos los días", ((TextView) fila(0).findViewById(R.id.nombre_recetario)).getText().toString());
		assertEquals("$49", ((TextView) fila(0).findViewById(R.id.precio_recetario)).getText().toString());
		// El primero se abre al iniciar.
		assertEquals("Cocina de todos los días", texto(R.id.main_content, R.id.nombre_recetario));
	}

	@Test
	public void recorreElRecetarioConFlechasYDeslizando() {
		// The click passes the adapter's item id. The idle lets the book's content replace the
		// first one.
		lista().performItemClick(null, 1, lista().getAdapter().getItemId(1));
		idle();
		assertEquals(1, MainActivity.mSelectedItem);
		assertEquals("Sopas y caldos", texto(R.id.main_content, R.id.nombre_recetario));
		assertEquals("3 recetas", texto(R.id.main_content, R.id.cantidad_recetas));
		assertEquals("$39 MXN", texto(R.id.main_content, R.id.precio_recetario));

		// From the book cover, next goes to the first recipe. The counter "1/3" is the position
		// among the book's three recipes.
		clic(en(R.id.main_content, R.id.next_button));
		assertEquals("Sopa de tortilla", texto(R.id.main_content, R.id.nombre_recetario));
		assertEquals("1/3", texto(R.id.main_content, R.id.receta_actual));
		// isShown also requires every ancestor to be visible.
		assertTrue(en(R.id.main_content, R.id.contraindicacion).isShown());
		assertEquals("Picante", texto(R.id.main_content, R.id.contraindicacion));
		assertEquals(View.VISIBLE, en(R.id.main_content, R.id.previous_button).getVisibility());

		// Deslizar de derecha a izquierda avanza; de izquierda a derecha regresa.
		deslizar(300, 50);
		assertEquals("2/3", texto(R.id.main_content, R.id.receta_actual));
		deslizar(50, 300);
		clic(en(R.id.main_content, R.id.previous_button));
		assertEquals("Sopas y caldos", texto(R.id.main_content, R.id.nombre_recetario));
		assertEquals(View.INVISIBLE, en(R.id.main_content, R.id.previous_button).getVisibility());
		// La advertencia es de la receta: la portada no la muestra.
		assertFalse(en(R.id.main_content, R.id.contraindicacion).isShown());

		// La descripción se oculta y se vuelve a mostrar.
		View descripcion = en(R.id.main_content, R.id.descripcion);
		// Compares against whatever the starting visibility is, so the test does not depend on the
		// default.
		int inicial = descripcion.getVisibility();
		clic(en(R.id.main_content, R.id.boton_expandir));
		assertTrue(descripcion.getVisibility() != inicial);
		clic(en(R.id.main_content, R.id.boton_expandir));
		assertEquals(inicial, descripcion.getVisibility());
	}

	/**
	 * Sends down, move and up events sharing one downTime, 10 ms apart, at y=100, with the move at
	 * the x midpoint. It idles afterwards so the resulting page change runs.
	 */
	private void deslizar(float desde, float hasta) {
		View imagen = en(R.id.main_content, R.id.imageSwitcher);
		long t = SystemClock.uptimeMillis();
		imagen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, desde, 100, 0));
		imagen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (desde + hasta) / 2, 100, 0));
		imagen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, hasta, 100, 0));
		idle();
	}

	@Test
	public void laCompraRechazadaDejaElRecetarioBloqueado() {
		// Without comprar, the billing flag is false because sinPago resets it after every test,
		// so the purchase is refused with a toast.
		clic(en(R.id.main_content, R.id.boton_comprar));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Compra no disponible"));
		assertEquals(View.VISIBLE, en(R.id.main_content, R.id.boton_comprar).getVisibility());
		DataBaseManager db = new DataBaseManager(actividad);
		assertFalse(db.getRecetarios().get(0).fueComprado());
		db.close();
		clic(en(R.id.main_content, R.id.next_button));
		// In an unbought book, a recipe page keeps ver_receta invisible.
		assertEquals(View.INVISIBLE, en(R.id.main_content, R.id.ver_receta).getVisibility());
	}

	@Test
	public void laCompraPagadaDesbloqueaElRecetarioYSusRecetas() {
		comprar(1);
		assertEquals(View.INVISIBLE, en(R.id.main_content, R.id.boton_comprar).getVisibility());
		// The purchased book's row hides its price layout.
		assertEquals(View.INVISIBLE, fila(0).findViewById(R.id.lay_precio).getVisibility());

		abrirReceta(1);
		assertEquals("POLLO EN SALSA VERDE", texto(R.id.main_content, R.id.titulo_receta));
		// Opening a recipe hides the list wrapper entirely (GONE) and shows the home menu item.
		assertEquals(View.GONE, actividad.findViewById(R.id.list_wrapper).getVisibility());
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.menu_home).getVisibility());

		// Inicio regresa al recetario.
		clic(actividad.findViewById(R.id.menu_home));
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.list_wrapper).getVisibility());
		assertEquals(null, actividad.findViewById(R.id.main_content).findViewById(R.id.titulo_receta));
		// Home drops the detail, and the pager stays on the recipe it was at.
		assertEquals("Pollo en salsa verde", texto(R.id.main_content, R.id.nombre_recetario));
	}

	@Test
	public void elMenuAbreCadaSeccion() {
		clic(actividad.findViewById(R.id.menu_buscar));
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.buscar_content).getVisibility());
		assertNotNull(en(R.id.buscar_content, R.id.spinner_ingrediente));

		clic(actividad.findViewById(R.id.menu_favoritos));
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.favoritos_content).getVisibility());
		// Opening favourites hides the search section, so one section shows at a time.
		assertEquals(View.GONE, actividad.findViewById(R.id.buscar_content).getVisibility());

		clic(actividad.findViewById(R.id.menu_lista_compras));
		// The shopping list and the converter start their own activities instead of sections.
		assertEquals(ListaComprasActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
		clic(actividad.findViewById(R.id.menu_convertidor));
		assertEquals(ConvertidorActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
	}
}
