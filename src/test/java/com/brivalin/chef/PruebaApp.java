package com.brivalin.chef;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivalin.utils.IabHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

/** Arranca la app como lo hace su anfitrión y ofrece los pasos que repiten las pruebas. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {
	protected MainActivity actividad;

	@Before
	public void iniciar() {
		MainActivity.mSelectedItem = 0;
		actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		// El anfitrión muestra la ventana (Robolectric la deja como no visible y los cronómetros
		// no correrían). Desde ahí los cuadros sólo avanzan cuando la prueba adelanta el reloj;
		// si no, el marquee de los títulos no dejaría terminar idle().
		ShadowChoreographer.setPaused(true);
		actividad.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		idle();
	}

	@After
	public void sinPago() {
		IabHelper.setCompraAprobadaParaPruebas(false);
	}

	/** Corre lo pendiente y unos cuadros (cada cambio de vista espera a su cuadro). */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T en(int contenedor, int id) {
		return (T) actividad.findViewById(contenedor).findViewById(id);
	}

	/** La vista del fragment que está hasta arriba en el contenedor. */
	protected View arriba(int contenedor) {
		return actividad.getSupportFragmentManager().findFragmentById(contenedor).getView();
	}

	protected String texto(int contenedor, int id) {
		return ((TextView) en(contenedor, id)).getText().toString();
	}

	protected void clic(View vista) {
		vista.performClick();
		idle();
	}

	/** Compra el recetario por el flujo de la app, con la facturación de prueba en pagado. */
	protected void comprar(int idRecetario) {
		IabHelper.setCompraAprobadaParaPruebas(true);
		actividad.comprarRecetario(idRecetario);
		idle();
	}

	/** Desde la portada abierta avanza hasta la receta n (1 es la primera) y la abre. */
	protected void abrirReceta(int n) {
		for (int i = 0; i < n; i++)
			clic(en(R.id.main_content, R.id.next_button));
		clic(en(R.id.main_content, R.id.ver_receta));
	}
}
