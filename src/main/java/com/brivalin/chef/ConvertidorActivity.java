/*
 * Hosts three converter panels, for temperature, volume and weight, stacked in one layout. It
 * shows one panel at a time according to the checked radio button. Views are found once in
 * onCreate. The close button goes through onBackPressed, so it shares the back key's fade
 * transition.
 */
package com.brivalin.chef;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;

public class ConvertidorActivity extends FragmentActivity {
	FrameLayout frameTemperatura,frameVolumen,framePeso;
	ImageButton btn_cerrar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_convertidor);
		// Called in onCreate, this replaces the default entry animation with a fade.
		overridePendingTransition(R.anim.fadein,android.R.anim.fade_out);
		
		RadioGroup secciones= (RadioGroup)findViewById(R.id.rg_unidades);
		
		frameTemperatura = (FrameLayout)findViewById(R.id.frame_convertidor_temperatura);
		frameVolumen=(FrameLayout)findViewById(R.id.frame_convertidor_volumen);
		framePeso=(FrameLayout)findViewById(R.id.frame_convertidor_peso);
		btn_cerrar=(ImageButton)findViewById(R.id.btn_cerrar_convertidores);
		secciones.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// All three panels are hidden first so a switch never leaves two of them visible.
				// An unrecognised id leaves every panel hidden.
				frameTemperatura.setVisibility(FrameLayout.INVISIBLE);
				frameVolumen.setVisibility(FrameLayout.INVISIBLE);
				framePeso.setVisibility(FrameLayout.INVISIBLE);
				switch (checkedId) {
				case R.id.rb_temperatura:
					frameTemperatura.setVisibility(FrameLayout.VISIBLE);
					break;

				case R.id.rb_volumen:
					frameVolumen.setVisibility(FrameLayout.VISIBLE);
					break;
				case R.id.rb_peso:
					framePeso.setVisibility(FrameLayout.VISIBLE);
					break;			
				default:
					break;
				}
			}
		});
		
		btn_cerrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
	
		super.onBackPressed();
		// Applied after super.onBackPressed so the fade is used as the activity finishes.
		overridePendingTransition(R.anim.fadein,android.R.anim.fade_out);
		
	}
	
	
}
