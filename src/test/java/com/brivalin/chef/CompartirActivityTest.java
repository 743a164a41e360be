/*
 * Builds CompartirActivity with a recipe name and description, presses one share button and
 * inspects the intent it started: email goes through a chooser wrapping a message/rfc822 send,
 * Twitter opens twitter.com carrying the download link, and Facebook hands off to FacebookShare.
 */
package com.brivalin.chef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivalin.utils.FacebookShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompartirActivityTest {

	private static final String RECETA = "Chiles en nogada";

	// Pulsa un botón de compartir y devuelve el intent que lanzó
	private Intent pulsar(int idBoton) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompartirActivity.class)
				.putExtra("nombreReceta", RECETA).putExtra("descripcionReceta", "Platillo de temporada");
		Activity activity = Robolectric.buildActivity(CompartirActivity.class, intent).setup().get();
		activity.findViewById(idBoton).performClick();
		// Robolectric returns null here when the click started nothing, so a missing intent shows
		// up as a NullPointerException in the calling test.
		return shadowOf(activity).getNextStartedActivity();
	}

	private String link() {
		return RuntimeEnvironment.getApplication().getString(R.string.link_de_descarga);
	}

	@Test
	public void correoOfreceEnviarElLink() {
		Intent selector = pulsar(R.id.boton_correo);
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("message/rfc822", envio.getType());
		assertTrue(envio.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(link()));
	}

	@Test
	public void twitterAbreLaWebConElLink() {
		Intent intent = pulsar(R.id.boton_twitter);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("twitter.com", intent.getData().getHost());
		assertTrue(intent.getData().getQueryParameter("text").contains(link()));
	}

	@Test
	public void facebookPasaLaRecetaYAbreLaWebDeFacebook() {
		Intent intent = pulsar(R.id.boton_facebook);
		assertEquals(FacebookShare.class.getName(), intent.getComponent().getClassName());
		assertEquals(RECETA, intent.getStringExtra("nombreReceta"));

		// Launches FacebookShare with the exact intent CompartirActivity produced, so the extras
		// travel as they would in a real launch.
		Activity facebook = Robolectric.buildActivity(FacebookShare.class, intent).setup().get();
		Intent web = shadowOf(facebook).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		Uri uri = web.getData();
		assertEquals("www.facebook.com", uri.getHost());
		// getQueryParameter decodes the value, so equality with the raw link and recipe name shows
		// both were URL-encoded and survive the round trip.
		assertEquals(link(), uri.getQueryParameter("u"));
		assertEquals(RECETA, uri.getQueryParameter("quote"));
		// FacebookShare finishes right after starting the browser view.
		assertTrue(facebook.isFinishing());
	}
}
