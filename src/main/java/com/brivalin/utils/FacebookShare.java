package com.brivalin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivalin.chef.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Comparte la receta en Facebook con su página web para compartir (sin SDK) y termina.
 * Recibe "nombreReceta" y "descripcionReceta" de CompartirActivity.
 */
public class FacebookShare extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String nombreReceta = getIntent().getStringExtra("nombreReceta");
		String link = getString(R.string.link_de_descarga);

		String urlFacebook = null;
		try {
			urlFacebook = String.format("https://www.facebook.com/sharer/sharer.php?u=%s&quote=%s",
					URLEncoder.encode(link, "UTF-8"), URLEncoder.encode(nombreReceta, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (urlFacebook != null) {
			Intent mIntent = new Intent(Intent.ACTION_VIEW);
			mIntent.setData(Uri.parse(urlFacebook));
			startActivity(mIntent);
		}
		finish();
	}
}
