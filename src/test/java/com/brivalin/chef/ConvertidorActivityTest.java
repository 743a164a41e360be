/*
 * Exercises the weight, volume and temperature converters of ConvertidorActivity: unit radio
 * buttons, switching between sections, the close button, and the keyboard Done action, which
 * converts only when the quantity field has text.
 */
package com.brivalin.chef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConvertidorActivityTest {

	/**
	 * JUnit makes a new instance per test method, so each test starts from a freshly created
	 * activity.
	 */
	private final Activity activity = Robolectric.buildActivity(ConvertidorActivity.class,
			new Intent(RuntimeEnvironment.getApplication(), ConvertidorActivity.class)).setup().get();

	private String texto(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The assertions after each call show the activity converts on the checked change alone, with
	 * no click needed.
	 */
	private void marcar(int id) {
		((RadioButton) activity.findViewById(id)).setChecked(true);
	}

	private int visible(int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void conviertePesoYVolumenCambiaDeSeccionYCierra() {
		// al abrir ya convierte lo que trae el layout: 1 Kg = 2.2 lb
		assertEquals("2.2", texto(R.id.resultado_peso));

		((EditText) activity.findViewById(R.id.cantidad_peso)).setText("2");
		marcar(R.id.btn_libra);
		marcar(R.id.btn_kilogramo_2);
		assertEquals("lb", texto(R.id.unidad_peso));
		// 2 lb gives 0.91 kg, as 2 × 0.4536 ≈ 0.907; together with 1 kg giving 2.2 lb and 3 kg
		// giving 6.61 lb, the results fit rounding to two decimals with trailing zeros dropped.
		assertEquals("0.91", texto(R.id.resultado_peso));
		assertEquals("Kg", texto(R.id.unidad_peso_resul));

		marcar(R.id.rb_volumen);
		assertEquals(View.VISIBLE, visible(R.id.frame_convertidor_volumen));
		// The hidden section is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, visible(R.id.frame_convertidor_peso));
		((EditText) activity.findViewById(R.id.cantidad_vol)).setText("1");
		marcar(R.id.btn_taza);
		marcar(R.id.btn_cucharada2);
		// One cup converts to 16 tablespoons, shown with the cdas. label.
		assertEquals("16", texto(R.id.resultado_volumen));
		assertEquals("cdas.", texto(R.id.unidad_volumen_resul));

		marcar(R.id.rb_temperatura);
		assertEquals(View.VISIBLE, visible(R.id.frame_convertidor_temperatura));
		assertEquals(View.INVISIBLE, visible(R.id.frame_convertidor_volumen));

		activity.findViewById(R.id.btn_cerrar_convertidores).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listoConvierteSoloSiHayTexto() {
		EditText cantidad = (EditText) activity.findViewById(R.id.cantidad_peso);
		// Robolectric guarda el foco aparte; Listo oculta el teclado de la vista con foco
		shadowOf(activity).setCurrentFocus(cantidad);
		cantidad.setText("3");
		// escribir no convierte; la accion Listo si
		assertEquals("2.2", texto(R.id.resultado_peso));
		// Done converts the typed 3 kg to 6.61 lb.
		cantidad.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("6.61", texto(R.id.resultado_peso));

		cantidad.setText("");
		cantidad.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Done on an empty field leaves the last result, 6.61, untouched.
		assertEquals("6.61", texto(R.id.resultado_peso));
		// sin cantidad, cambiar de unidad convierte 0
		marcar(R.id.btn_gramo);
		assertEquals("0", texto(R.id.resultado_peso));
		assertEquals("g", texto(R.id.unidad_peso));

		EditText volumen = (EditText) activity.findViewById(R.id.cantidad_vol);
		shadowOf(activity).setCurrentFocus(volumen);
		// A lone decimal point is accepted and converts to 0.
		volumen.setText(".");
		volumen.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("0", texto(R.id.resultado_volumen));
	}
}
