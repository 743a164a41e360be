/*
 * Edits the note for one recipe. The screen opens with the note text and recipe id passed in the
 * intent. The save button writes the edited text to the database under that id and closes the
 * screen, while back leaves without saving.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brivalin.db.DataBaseManager;

public class NotasActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notas);
		overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
		
		ImageButton guardaNota = (ImageButton) findViewById(R.id.guardar_nota);
		final EditText ed_nota = (EditText) findViewById(R.id.nota);		
		String notasGuardadas = getIntent().getStringExtra("notas");
		// Without an id extra, the note is saved under id 0.
		final int idReceta = getIntent().getIntExtra("idReceta", 0);
		
		ed_nota.setTypeface(MainActivity.futura_medium);
		ed_nota.append(notasGuardadas);
		
		guardaNota.setOnClickListener(new android.view.View.OnClickListener(){

			public void onClick(View v) {
				
				DataBaseManager manager = new DataBaseManager(NotasActivity.this);
				
				// The manager is opened only for this write and closed before the screen finishes.
				manager.setNotaReceta(ed_nota.getText().toString(), idReceta);
				
				manager.close();
				
				// The transition is set after finish so the closing screen fades the same way the
				// opening one did.
				NotasActivity.this.finish();
				overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
			}			
			
		});
		
	}
	

	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
	}
}
