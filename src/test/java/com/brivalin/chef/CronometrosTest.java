package com.brivalin.chef;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.Chronometer;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CronometrosTest extends PruebaApp {

	/** Adelanta el reloj de golpe y corre lo que ya toca (sin cuadro por cuadro). */
	private void avanzar(int segundos) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(segundos));
		idle();
	}

	private String etiqueta() {
		return ((Chronometer) en(R.id.main_content, R.id.crono_Detalle1)).getText().toString();
	}

	@Test
	public void cuentaPausaReanudaYAvisaAlTerminar() {
		comprar(1);
		abrirReceta(1);
		// Receta 1: dos minutos en el cronómetro 1.
		assertEquals("2'", etiqueta());
		clic(actividad.btn_playCrono1);
		assertTrue(actividad.timer1);
		assertSame(actividad.animationTimer1.getFrame(0), actividad.animationTimer1.getCurrent());
		avanzar(61);
		assertEquals("1'", etiqueta());
		assertNotSame(actividad.animationTimer1.getFrame(0), actividad.animationTimer1.getCurrent());

		// En pausa no corre; al reanudar sigue desde el mismo punto.
		clic(actividad.btn_playCrono1);
		assertFalse(actividad.timer1);
		avanzar(300);
		assertEquals("1'", etiqueta());
		clic(actividad.btn_playCrono1);
		assertTrue(actividad.timer1);
		avanzar(50);
		assertEquals("1'", etiqueta());
		avanzar(10);

		// En cero se detiene, la etiqueta vuelve al total y se publica la notificación.
		assertFalse(actividad.timer1);
		assertEquals("2'", etiqueta());
		NotificationManager manager = (NotificationManager) actividad.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aviso = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Cronometro 1 ha terminado", aviso.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void sigueCorriendoAlCerrarYAbrirLaReceta() {
		comprar(1);
		abrirReceta(1);
		clic(actividad.btn_playCrono2);
		avanzar(30);
		clic(actividad.btn_playCrono2);
		avanzar(30);
		clic(actividad.btn_playCrono2);
		avanzar(30);
		clic(actividad.findViewById(R.id.menu_home));
		avanzar(30);
		// Van 90 s de 300: la pausa no cuenta.
		clic(actividad.findViewById(R.id.menu_cronometros));
		assertTrue(ShadowToast.getTextOfLatestToast().matches("Cronómetro 2: 00:03:(30|29)"));

		// Inicio dejó la página de la receta: se vuelve a abrir desde ahí.
		clic(en(R.id.main_content, R.id.ver_receta));
		assertTrue(actividad.timer2);
		assertEquals("4'", ((Chronometer) en(R.id.main_content, R.id.crono_Detalle2)).getText().toString());
		assertTrue(actividad.animationTimer2.isRunning());
	}

	@Test
	public void terminaSinRecetaAbiertaUnaSolaVez() {
		comprar(1);
		abrirReceta(1);
		clic(actividad.btn_playCrono2);
		clic(actividad.findViewById(R.id.menu_home));
		avanzar(300);
		// Receta cerrada: la pantalla principal avisa al acabarse los 5 minutos.
		assertEquals("Tiempo 2 concluido", ShadowToast.getTextOfLatestToast());
		NotificationManager manager = (NotificationManager) actividad.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aviso = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Cronometro 2 ha terminado", aviso.extras.getString(Notification.EXTRA_TEXT));
		clic(actividad.findViewById(R.id.menu_cronometros));
		assertEquals("No hay cronómetros activos", ShadowToast.getTextOfLatestToast());

		// Al volver a abrir la receta está listo con su tiempo total y no avisa otra vez.
		int avisos = ShadowToast.shownToastCount();
		clic(en(R.id.main_content, R.id.ver_receta));
		avanzar(5);
		assertFalse(actividad.timer2);
		assertEquals("5'", ((Chronometer) en(R.id.main_content, R.id.crono_Detalle2)).getText().toString());
		assertEquals(R.drawable.detalle_receta_cronometro_play,
				shadowOf(actividad.btn_playCrono2.getBackground()).getCreatedFromResId());
		assertEquals(avisos, ShadowToast.shownToastCount());
	}
}
