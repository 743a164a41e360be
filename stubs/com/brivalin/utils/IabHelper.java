// Sustituto simple del helper de compras in-app (la facturación no se reconstruye en este proyecto).
package com.brivalin.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Contesta toda compra como no pagada, salvo después de setCompraAprobadaParaPruebas(true).
 */
public class IabHelper {

	private static final int RESPUESTA_OK = 0;
	private static final int RESPUESTA_NO_DISPONIBLE = 3;

	private static boolean compraAprobada = false;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, String sku);
	}

	public IabHelper(Context ctx) {
	}

	/**
	 * Solo para pruebas: hace que las compras siguientes se contesten pagadas.
	 */
	public static void setCompraAprobadaParaPruebas(boolean aprobada) {
		compraAprobada = aprobada;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		IabResult resultado;
		if (compraAprobada)
			resultado = new IabResult(RESPUESTA_OK, "Compra realizada");
		else
			resultado = new IabResult(RESPUESTA_NO_DISPONIBLE, "Compra no disponible");
		listener.onIabPurchaseFinished(resultado, sku);
	}

	public static String getResponseDesc(int code) {
		switch (code) {
			case RESPUESTA_OK:
				return "OK";
			case RESPUESTA_NO_DISPONIBLE:
				return "Facturación no disponible";
			default:
				return "Error desconocido";
		}
	}
}
