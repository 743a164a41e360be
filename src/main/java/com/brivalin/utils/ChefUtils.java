package com.brivalin.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Funcions más usadas en vista de datos
 */
public class ChefUtils {


	/**
	 * Da formato a una cantidad recibida en formato 1/2 o dos 1 1/2.
	 * 
	 * @param fraccion
	 *            - Fracción baja
	 * @return la cantidad en html, o la misma cadena si no es una fracción
	 */
	public static String getFraccionHtml(String fraccion) {
		// Input without "/" comes back unchanged, and so does any input that throws (null gives
		// null).
		String result = fraccion;
		try {
			if (fraccion.contains("/")) {
				String[] partes = fraccion.split("/");
				// Only the text before the slash is checked for a space. "1 1/2" gives "1
				// <small><sup>1</sup>/<sub>2</sub></small>". "1/" has no second part and comes
				// back unchanged.
				if (partes[0].contains(" ")) {
					// Formato número mixto
					String[] mixta = partes[0].split("\\s+");
					result = mixta[0]
							+ " <small><sup>"
							+ mixta[1]
							+ "</sup>/<sub>"
							+ partes[1] + "</sub></small>";
				} else {
					// Formato común 1/2...
					result = "<small><sup>" + partes[0] + "</sup>"
							+ "/<sub>" + partes[1] + "</sub></small>";
				}
			}
		} catch (Exception e) {
			// No se ha ingresado una cantidad correcta
			return fraccion;
		}
		
		return result;
	}
	
	/**
	 * Convierte una cantidad escrita en formato fraccción al correspondiente valor
	 * flotante. En caso de no poderse procesar, retorna 1 como valor por defecto.
	 * @param fraccion
	 * @return
	 */
	public static float getFlotante(String fraccion){
		// Returns 1 for null or unparseable input. Example: "1 1/2" gives 1 + 1/2 = 1.5. Float
		// division by zero does not throw, so "3/0" gives Infinity.
		float result = 1;
		try {
			if (fraccion.contains("/")) {
				String[] partes = fraccion.split("/");
				if (partes[0].contains(" ")) {
					// Formato número mixto
					String[] mixta = partes[0].split("\\s+");
					result = Float.parseFloat(mixta[0]) + (Float.parseFloat(mixta[1]) / Float.parseFloat(partes[1]));
				} else {
					// Formato común 1/2...
					result = Float.parseFloat(partes[0]) / Float.parseFloat(partes[1]);
				}
			} else {
				// No se trata de una fracción
				result = Float.parseFloat(fraccion);
			}
		} catch (Exception e) {
			// No se ha ingresado una cantidad correcta
			return 1;
		}
		
		return result;
	}
	
	
	/**
	 * Método alternativo para parsear una cantidad, sumando las partes separadas
	 * por espacios. Retorna 0 si no se puede procesar.
	 * @param cantidad
	 * @return
	 */
	public static float parseFloat(String cantidad) {
		// Only the first two space-separated pieces are added. "1 0.5" gives 1.5, while "1 1/2"
		// fails to parse and gives 0.
		float result = 0;
		
		try {
			if (cantidad.contains(" ")) {
				// Formato número mixto
				String[] partes = cantidad.split("\\s+");
				result = Float.parseFloat(partes[0]) + Float.parseFloat(partes[1]);
				
			}else
				result = Float.parseFloat(cantidad);
			
		} catch (Exception e) {
			return 0;
		}
		return result;
	}
	

	
	/**
	 * Función para agregar doble salto de línea desde una cadena de texto
	 * para usar en vistas html.
	 * @param cadena
	 * @return
	 */
	public static String setDobleSaltoLinea(String cadena){
		String resul="";
		// An empty string gives an empty string. Null throws here because no catch is present.
		if(cadena.length()>0){
			resul = cadena.replace("<br>", "<br><br>");
		}
		return resul;
	}
	
	/**
	 * Convierte Segundos en una cadena de MINUTOS.
	 * @param tiempo
	 * @return
	 */
	public static String convertirAminutos(int tiempo){
		String resultado= "0";
		if(tiempo!=0){
			//Tiempo en minutos y cadena a mostrar
			int tiempoResul = tiempo/60;
			resultado = String.valueOf(tiempoResul);
		}
		return resultado;
	}
	
	
	public static String convertirAhorasYMin(int tiempo){
		String resultado= "";
		if(tiempo!=0){
			// Example: 3725 s is 1 hour and 2 minutes, giving "1 h 2 mins". Below 60 s the result
			// is "". Minutes without hours start with a space, e.g. " 2 mins".
			int min = (tiempo / 60) % 60;
			int horas = (tiempo / 3600);
			if (horas > 0) {
				resultado = String.valueOf(horas) + " h"; // Horas
				if (horas > 1) {
					resultado = resultado + "rs"; // Don't forget the 's'
				}
			}
			if (min > 0) {
				resultado = resultado + " " + String.valueOf(min) + " min"; // minutos
				if (min > 1) {
					resultado = resultado + "s"; // Don't forget the 's'
				}
			}
		}else
			resultado="0 min";
		
		return resultado;
	}
	
	/**
	 * Convierte Minutos en una cadena de SEGUNDOS.
	 * @param tiempo
	 * @return
	 */
	public static String convertirASegundos(int tiempo){
		String resultado= "0";
		if(tiempo!=0){
			//Tiempo en segundos y cadena a mostrar
			int tiempoResul = tiempo*60;
			resultado = String.valueOf(tiempoResul);
		}
		
		return resultado;
	}
	
	
	/**
	 * Define si el dispositivo está en modo tablet
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context){
		// Size constants are ordered, so both large and xlarge screens count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; 
	}
	
	
	
	public static float convertDpToPixel(float dp, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // 160 dpi is the baseline density. At 480 dpi, 1 dp is 3 px.
	    float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	    return px;
	}
	

}
