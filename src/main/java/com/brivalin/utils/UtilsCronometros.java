package com.brivalin.utils;

import android.os.SystemClock;

/**
 * Clase encargada de ayudar a administrar los cronómetros del app brivalin
 */
public class UtilsCronometros {

	/**
	 * Convierte una cantidad de milisegundos en formato HH:MM
	 *
	 * @param tiempoTotal
	 * @return
	 */
	public static String formatearTiempo(int tiempoTotal) {

		// Whole minutes; any seconds are dropped. 5_400_000 ms gives 90, so "01:30".
		int totalMinutos = tiempoTotal / 60000;
		int horas = totalMinutos / 60;
		String horasGuardar;
		if (horas >= 0 && horas < 10) {
			horasGuardar = "0" + horas;
		} else {
			horasGuardar = horas + "";
		}
		int min = totalMinutos % 60;
		String minutosGuardar;
		if (min >= 0 && min < 10) {
			minutosGuardar = "0" + min;
		} else {
			minutosGuardar = min + "";
		}

		return horasGuardar + ":" + minutosGuardar;
	}

	/**
	 * Formatea el tiempo en milisegundos a formato HH:MM:SS
	 *
	 * @param tiempoMilis el tiempo en milis
	 * @return El tiempo formateado
	 */
	public static String formatearTiempo(long tiempoMilis) {
		// 3_725_000 ms gives "01:02:05". Hours do not wrap and may exceed two digits.
		long horas = tiempoMilis / 1000 / 3600;
		long minutes = tiempoMilis / 1000 / 60 % 60;
		long seconds = tiempoMilis / 1000 % 60;

		return (horas < 10 ? "0" + horas : horas) + ":"
				+ (minutes < 10 ? "0" + minutes : minutes) + ":"
				+ (seconds < 10 ? "0" + seconds : seconds);

	}

	/**
	 * Formate el tiempo de una receta para mostrarlo en el detalle de receta
	 *
	 * @param tiempoTotal
	 * @return
	 */
	public static String formatearTiempoDetalleReceta(int tiempoTotal) {

		String tiempo = "";

		// 90 minutes gives "1h30'". Under a minute gives "".
		int min = tiempoTotal / (60 * 1000); // minutos
		int horas = (min / 60); // Horas

		min = min % 60;

		if (horas > 0) {
			tiempo += (horas + "h");
		}

		if (min > 0) {
			tiempo += (min + "'");
		}

		return tiempo;
	}

	/**
	 * Formatea el tiempo restante de un cronometro
	 *
	 * @param tiempoTotal el tiempo total del cronometro
	 * @param tiempoBase  el tiempo base con el que inicio
	 * @return el tiempo formateado
	 */
	public static String getTiempoRestanteDetalleReceta(long tiempoTotal, long tiempoBase) {
		String tiempoRestante = "";
		long currentTime = SystemClock.elapsedRealtime();
		// Remaining time is total minus the time elapsed since tiempoBase. tiempoBase must come
		// from SystemClock.elapsedRealtime().
		long hours = (tiempoTotal - (currentTime - tiempoBase)) / 1000 / 3600;
		long mins = (tiempoTotal - (currentTime - tiempoBase)) / 1000 / 60 % 60;
		long segs = (tiempoTotal - (currentTime - tiempoBase)) / 1000 % 60;
		// Leftover seconds round minutes up: 1 min 1 s shows "2'". 59 min 30 s reaches 60 and is
		// shown as "1h".
		if (segs > 0) mins = (mins + 1);
		if (mins == 60) {
			hours += 1;
			mins = 0;
		}

		if (hours > 0) tiempoRestante += (hours + "h");

		if (mins > 0) tiempoRestante += (mins + "'");

		return tiempoRestante;
	}

	/**
	 * Obtiene el tiempo transcurrido en milisegundos desde el tiempo base,
	 * truncado a segundos
	 *
	 * @param tiempoBase El tiempo base
	 * @return
	 */
	public static long getTiempoTranscurrido(long tiempoBase) {

		long tiempoExtra = 0;

		long tiempoActual = SystemClock.elapsedRealtime();

		// Rebuilding from hours, minutes and seconds truncates to whole seconds. 3_725_400 ms
		// elapsed gives 3_725_000.
		long horasCurrent = (tiempoActual - tiempoBase) / 1000 / 3600;
		long minutesCurrent = (tiempoActual - tiempoBase) / 1000 / 60 % 60;
		long secondsCurrent = (tiempoActual - tiempoBase) / 1000 % 60;

		tiempoExtra = horasCurrent * (60 * 60 * 1000) + minutesCurrent * (60 * 1000) + secondsCurrent * 1000;

		return tiempoExtra;
	}

	/**
	 * Obtene un estring con el tiempo restante de un cronometro activo
	 *
	 * @param tiempoTotal El tiempo total del cronometro
	 * @param tiempoBase  El tiempo base con el que inicio
	 */
	public static String getStringTiempoRestante(long tiempoTotal, long tiempoBase) {

		long tiempoActual = SystemClock.elapsedRealtime();

		// tiempoBase must come from the same elapsedRealtime clock as tiempoActual.
		long hours = (tiempoTotal - (tiempoActual - tiempoBase)) / 1000 / 3600;
		long minutes = (tiempoTotal - (tiempoActual - tiempoBase)) / 1000 / 60 % 60;
		long seconds = (tiempoTotal - (tiempoActual - tiempoBase)) / 1000 % 60;

		return (hours < 10 ? "0" + hours : hours) + ":"
				+ (minutes < 10 ? "0" + minutes : minutes) + ":"
				+ (seconds < 10 ? "0" + seconds : seconds);
	}
}
