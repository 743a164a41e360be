/*
 * Offers three ways to share a recipe promotion: an email chooser, a tweet composer opened through
 * a web intent, and a separate FacebookShare activity. FacebookShare receives the recipe name and
 * description that this activity got as intent extras. onCreate wires every button to the single
 * onClick dispatcher, which routes by view identity. The close button and the back key both finish
 * with the same fade animation.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.brivalin.utils.FacebookShare;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Actividad para compartir lo texto por distintos canales de distribución
 *
 */
public class CompartirActivity extends Activity implements View.OnClickListener{
	/**
	 * onClick compares each button by reference, so these fields must hold the exact views found
	 * in onCreate.
	 */
	ImageButton btn_correo, btn_facebook, btn_twitter, btn_cerrar;
	String imagen;
	String nombreReceta;
	String descripcion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the platform rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.fadein,android.R.anim.fade_out);
		setContentView(R.layout.activity_compartir);
		
		//Botones
		btn_twitter=(ImageButton)findViewById(R.id.boton_twitter);
		btn_facebook=(ImageButton)findViewById(R.id.boton_facebook);
		btn_correo=(ImageButton)findViewById(R.id.boton_correo);
		btn_cerrar=(ImageButton)findViewById(R.id.cerrar_compartir);
		btn_twitter.setOnClickListener(this);
		btn_facebook.setOnClickListener(this);
		btn_correo.setOnClickListener(this);
		btn_cerrar.setOnClickListener(this);
		
		if(savedInstanceState!=null)
			imagen=savedInstanceState.getString("imagen");
		// These can be null when the launching intent lacks these extras; compartirFacebook passes
		// them on under the same keys unchanged.
		nombreReceta= getIntent().getStringExtra("nombreReceta");
		descripcion=getIntent().getStringExtra("descripcionReceta");

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Called after super so the fade replaces the default transition of the finishing
		// activity.
		overridePendingTransition(R.anim.fadein,android.R.anim.fade_out);
	}
	@Override
	public void onClick(View v) {
		if(v==btn_twitter){
			compartirTwitter();
		}else if(v==btn_facebook){
			compartirFacebook();
		}else if(v==btn_correo){
			compartirCorreo();
		}else if(v==btn_cerrar){
			onBackPressed();
		}

	}
	
	private void compartirCorreo(){
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String texto = getString(R.string.texto_compartir)+" "+getString(R.string.link_de_descarga);
	 
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		emailIntent.setType("message/rfc822");
		
		// The recipient array is empty, so the user fills in the address.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,    new String[]{});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,  "Chef  Larousse");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,     Html.fromHtml(texto));

		startActivity(Intent.createChooser(emailIntent, "Enviar Correo"));
	}

	private void compartirFacebook(){
		Intent intentFB = new Intent(this, FacebookShare.class);
		intentFB.putExtra("nombreReceta", nombreReceta);
		intentFB.putExtra("descripcionReceta", descripcion);
		startActivity(intentFB);

	}

	private void compartirTwitter(){

		String texto = getString(R.string.texto_compartir)+" "+getString(R.string.link_de_descarga);

		String originalMessageEscaped = null;
		try {
			// URLEncoder uses form encoding, so spaces become '+', which the tweet URL reads back
			// as spaces.
			originalMessageEscaped = String.format("https://twitter.com/intent/tweet?text=%s",URLEncoder.encode(texto, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
        // This stays null only if encoding threw, and then nothing is opened.
        if(originalMessageEscaped!=null) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(originalMessageEscaped));
            startActivity(mIntent);
        }
	}
	
}
