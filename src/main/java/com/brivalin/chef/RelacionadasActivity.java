/*
 * Shows the recipes related to one recipe and hands back the one the user picks. onCreate reads
 * the recipe id from the launching intent, loads the related list through DataBaseManager, closes
 * the manager, and then shows either the list or a "no related" label depending on the list size.
 * Tapping a row returns that recipe's id to the caller as an activity result and finishes. The
 * close button and the back key both leave with the same fade transition used on entry.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalin.adapters.RecetaRelacionadasAdapter;
import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Receta;

import java.util.ArrayList;

public class RelacionadasActivity extends Activity {

    public static final String RECETA_RELACIONADA = "recetaRelacionada";
    public static final String ID_RECETA = "idReceta";
    /**
     * Loaded once in onCreate and read by the item click listener, which finds the tapped recipe
     * by its position in this list, so the adapter must be given this same list.
     */
    private ArrayList<Receta> lista_relacionadas;

    private int idReceta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
        setContentView(R.layout.activity_relacionadas);
        // The launching intent must carry extras, and the id is read under the key "receta";
        // Bundle.getInt yields 0 when that key is missing.
        idReceta = getIntent().getExtras().getInt("receta");
        DataBaseManager mBaseManager = new DataBaseManager(this);
        lista_relacionadas = mBaseManager.getRecetasRelacinadas(idReceta);
        // The manager is closed right after the single query, so the list must already be fully
        // built; nothing later in this screen touches the database.
        mBaseManager.close();

        ListView recetasRelaciadas = (ListView)findViewById(R.id.recetas_relacionadas);
        TextView noRelacionados = (TextView)findViewById(R.id.label_no_hay_relacionados);
        ImageButton btn_cerrar = (ImageButton) findViewById(R.id.btn_cerrar_relacionadas);
        if(lista_relacionadas.size()==0){
            recetasRelaciadas.setVisibility(View.GONE);
            noRelacionados.setVisibility(View.VISIBLE);
        }else{
            noRelacionados.setVisibility(View.GONE);
            recetasRelaciadas.setVisibility(View.VISIBLE);
        }

        recetasRelaciadas.setAdapter(new RecetaRelacionadasAdapter(this, lista_relacionadas));

        recetasRelaciadas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int idReceta = lista_relacionadas.get(position).getIdReceta();

                // Hand the chosen recipe id back to the calling activity
                Bundle conData = new Bundle();
                conData.putInt("id_receta", idReceta);
                Intent intent = new Intent();
                intent.putExtras(conData);
                // The caller gets RESULT_OK with the id under "id_receta"; leaving through back or
                // the close button never calls setResult, so no id is returned that way.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);


    }

}
