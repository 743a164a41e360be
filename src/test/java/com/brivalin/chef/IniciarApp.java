package com.brivalin.chef;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Arranque de la app en su anfitrión, Robolectric: resuelve la intención de inicio del manifiesto,
 * lanza esa actividad e imprime los textos de la primera pantalla. No es una prueba: se ejecuta
 * con mvn -q test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> clase = Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class);
		Activity actividad = Robolectric.buildActivity(clase, inicio).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + clase.getSimpleName() + " ==");
		imprimir(actividad.getWindow().getDecorView());
	}

	private void imprimir(View vista) {
		if (vista.getVisibility() != View.VISIBLE)
			return;
		if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
			System.out.println(((TextView) vista).getText());
		if (vista instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
				imprimir(((ViewGroup) vista).getChildAt(i));
	}
}
